/*
 * Pairs the list view's single callback, which receives a whole ranking entity, with a repository
 * that fetches that entity by page id as an Observable of BaseResult.
 */
package com.evrorel.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.IBaseView;

import io.reactivex.Observable;

public interface SnapUpListContract {
    interface ListView extends IBaseView {
        void showList(SnapUpListItemEntityPhp bean);
    }

    interface ListRepository {
        Observable<BaseResult<SnapUpListItemEntityPhp>> fetchList(Context context, String pageId);
    }
}
