package com.dtk.lib_view.imageview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import com.dtk.lib_net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a picture over HTTP off the main thread and shows it, with rounded corners, in a view.
 */
public class ImageLoadUtil {

    public static void loadImage(String url, SuperDraweeView view, int cornerRadiusPx) {
        Observable.fromCallable(() -> {
            try (Response response = RetrofitClient.getClient().newCall(new Request.Builder().url(url).build()).execute()) {
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap == null) {
                    throw new IllegalStateException("not a picture: " + url);
                }
                return bitmap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
                    drawable.setCornerRadius(cornerRadiusPx);
                    view.setImageDrawable(drawable);
                }, throwable -> view.setImageDrawable(null));
    }
}
