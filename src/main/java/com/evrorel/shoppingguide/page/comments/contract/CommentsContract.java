/*
 * The contract for the comments page: the presenter hands the view a goods' whole comments
 * response.
 */
package com.evrorel.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.IBaseView;

public interface CommentsContract {

    interface CommentsView extends IBaseView {
        void showComments(GoodsDCommentsResponse goodsComments);
    }
}
