/*
 * Saves the chosen pictures through SharePicRepo and turns the reply into either onQrCodeLoaded
 * with the share URL or onQrCodeFailed. It also renders a view into a Bitmap for the finished
 * poster.
 */
package com.evrorel.shoppingguide.page.detail.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.dtk.lib_base.mvp.BasePresenter;
import com.evrorel.shoppingguide.page.detail.contract.PosterMakeContract;
import com.evrorel.shoppingguide.page.detail.share.SharePicRepo;
import com.evrorel.shoppingguide.page.detail.util.ViewToPngUtil;

/**
 * Saves the chosen pictures for the goods and hands back the share URL that the poster's QR code
 * carries; a failed save asks the view for its error QR code.
 */
public class PosterMakePresenter extends BasePresenter<PosterMakeContract.PosterMakeView> {

    public void requestQrCode(Context context, String id, String goodsId, String picUrls, String hasQuan, String type) {
        // The subscription is handed to addDisposable so that it is tracked with the presenter's
        // other requests.
        addDisposable(new SharePicRepo().saveSharePic(context, id, goodsId, picUrls, hasQuan, type)
                .subscribe(result -> {
                    // The view may have gone before the reply arrives; in that case the result is
                    // dropped.
                    if (!isViewAttached()) {
                        return;
                    }
                    // Success needs both code 0 and data present; any other code, or code 0 with
                    // no data, counts as a failure.
                    if (result.getCode() == 0 && result.getData() != null) {
                        getView().onQrCodeLoaded(result.getData().getShare_url());
                    } else {
                        getView().onQrCodeFailed();
                    }
                }, throwable -> {
                    // A request error is reported the same way as a failed save, and again only
                    // while a view is attached.
                    if (isViewAttached()) {
                        getView().onQrCodeFailed();
                    }
                }));
    }

    public Bitmap viewToBitmap(View view) {
        return ViewToPngUtil.convertViewToBitmap(view);
    }
}
