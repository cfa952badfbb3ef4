/*
 * The contract for the questions tab: the presenter hands the view the list of a goods' questions.
 */
package com.evrorel.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsQuestionBean;
import com.dtk.lib_base.mvp.IBaseView;

import java.util.List;

public interface GoodsQuestionListContract {

    interface GoodsQuestionListView extends IBaseView {
        void showQuestions(List<GoodsQuestionBean> questions);
    }
}
