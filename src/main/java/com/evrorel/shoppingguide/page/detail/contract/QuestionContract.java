/*
 * The contract for the share-question view: it shows the content as one string.
 */
package com.evrorel.shoppingguide.page.detail.contract;

import com.dtk.lib_base.mvp.IBaseView;

public interface QuestionContract {

    interface QuestionView extends IBaseView {
        void showQuestionContent(String content);
    }
}
