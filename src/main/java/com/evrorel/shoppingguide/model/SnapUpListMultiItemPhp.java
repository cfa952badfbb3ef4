/*
 * A rank-list row whose type is fixed when it is made, and the type decides which field is set. A
 * type-1 row carries the whole SnapUpListItemEntityPhp; a type-2 row carries one NormGoodsBean;
 * the other field stays null.
 */
package com.evrorel.shoppingguide.model;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;

/**
 * A row of a rank list: the top block (type 1) with the first three goods, or one goods from the
 * fourth on (type 2).
 */
public class SnapUpListMultiItemPhp {

    /**
     * Final because the row's kind never changes. With ten goods, a list has one type-1 row for
     * the first three goods and seven type-2 rows, eight rows in all.
     */
    private final int itemType;
    private SnapUpListItemEntityPhp rankTopSnap;
    private NormGoodsBean rankListSnap;

    public SnapUpListMultiItemPhp(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public SnapUpListItemEntityPhp getRankTopSnap() {
        return rankTopSnap;
    }

    public void setRankTopSnap(SnapUpListItemEntityPhp rankTopSnap) {
        this.rankTopSnap = rankTopSnap;
    }

    public NormGoodsBean getRankListSnap() {
        return rankListSnap;
    }

    public void setRankListSnap(NormGoodsBean rankListSnap) {
        this.rankListSnap = rankListSnap;
    }
}
