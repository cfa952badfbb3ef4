/*
 * The contract for the poster page. The view gets either the QR code string or a failure, and
 * SavePicService is the call that saves the chosen pictures for a goods.
 */
package com.evrorel.shoppingguide.page.detail.contract;

import android.content.Context;

import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SaveSharePicResponse;
import com.dtk.lib_base.mvp.IBaseView;

import io.reactivex.Observable;

public interface PosterMakeContract {

    interface PosterMakeView extends IBaseView {
        void onQrCodeFailed();

        void onQrCodeLoaded(String qrCodeStr);
    }

    interface SavePicService {
        /**
         * All arguments are strings; picUrls carries every chosen picture in one string.
         */
        Observable<BaseResult<SaveSharePicResponse>> saveSharePic(Context context, String id, String goodsId,
                                                                  String picUrls, String hasQuan, String type);
    }
}
