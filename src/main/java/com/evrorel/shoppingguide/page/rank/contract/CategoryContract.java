package com.evrorel.shoppingguide.page.rank.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SnapUpCategoryEntityPhp;
import com.dtk.lib_base.mvp.IBaseView;

import io.reactivex.Observable;

import java.util.List;

/**
 * 分类契约类
 */
public interface CategoryContract {

    /**
     * The view receives the category list on success.
     */
    interface CategoryView extends IBaseView {
        void showCategories(List<SnapUpCategoryEntityPhp> snapUpCategoryEntityPhps);
    }

    /**
     * The repository returns the category list wrapped in BaseResult, as an Observable.
     */
    interface CategoryRepository {
        Observable<BaseResult<List<SnapUpCategoryEntityPhp>>> fetchCategories(Context context);
    }

}
