/*
 * Turns a laid-out view into a bitmap and writes a bitmap to external storage so the gallery can
 * list it. convertViewToBitmap draws the view at its current size onto a new ARGB_8888 bitmap and
 * returns null when the view has no size. saveBitmap compresses the bitmap as WEBP into an image
 * folder on external storage and then broadcasts a media scan for the new file. A null bitmap is
 * accepted by saveBitmap, which then only logs and shows a toast.
 */
package com.evrorel.shoppingguide.page.detail.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.evrorel.shoppingguide.ui.widget.toast.ToastUtil;
import com.evrorel.shoppingguide.util.common.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * view转换为bitmap工具类
 *
 */
public class ViewToPngUtil {

    /**
     * view 转换为 bitmap
     * @param view 传进来的view
     * @return bitmap 返回bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // The drawing cache is switched on here and destroyed at the end, but the bitmap is
        // produced by draw into a fresh canvas, not read from that cache.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_AUTO);//设置绘图缓存的质量
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);
        //获取宽高
        int w = view.getWidth();
        int h = view.getHeight();
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-w->" + w);
        LogUtil.debug("ViewToPngUtil-convertViewToBitmap-h->" + h);
        Bitmap bmp = null;
        // A view that has not been measured and laid out yet reports 0, so this must run after
        // layout; returning null here avoids createBitmap throwing on a zero size.
        if (w != 0 && h != 0) {//如果宽度或高度为0就直接为空
            bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        if (bmp == null) {
            return null;
        }
         // Drawing transparent first keeps unpainted areas clear; the layout call below puts the
         // view at 0,0 at its own size so it draws from the bitmap's top-left corner, and the view
         // keeps that position until its parent lays it out again.
         Canvas canvas = new Canvas(bmp);
        canvas.drawColor(Color.TRANSPARENT);

        //将View中的视图分配给指定的大小
        view.layout(0, 0, w, h);
        //将View中的布局绘制出来
        view.draw(canvas);
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * 保存bitmap到指定文件夹,并显示在相册
     * @param context 上下文
     * @param bmp bitmap
     * @param quality 质量
     * @param newFileName 新名字
     */
    public static void saveBitmap(Context context, Bitmap bmp, int quality, String newFileName) {
        LogUtil.debug("ViewToPngUtil---saveBitmap-->"+"开始保存");
        if (bmp != null) {
            // The folder is created with any missing parents; if it cannot be made, opening the
            // stream below fails and lands in the FileNotFoundException branch.
            String folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/image";
            File folderFile = new File(folderPath);
            if (!folderFile.exists()) {
                folderFile.mkdirs();
            }
            File file = new File(folderPath, newFileName);
            // An existing file with the same name is deleted first, so a save always replaces it.
            if (file.exists()) {
                file.delete();
            }

            try {
                FileOutputStream out = new FileOutputStream(file);
                // quality goes straight to compress, which expects 0 to 100; newFileName is used
                // unchanged, extension included.
                bmp.compress(Bitmap.CompressFormat.WEBP, quality, out);//质量压缩
                out.flush();
                out.close();
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                context.sendBroadcast(intent);
                ToastUtil.show("");
                LogUtil.debug("ViewToPngUtil---saveBitmap-->"+"保存成功");
            } catch (FileNotFoundException e) {
                LogUtil.debug("ViewToPngUtil---createAndSave-->"+"保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            } catch (IOException e) {
                LogUtil.debug("ViewToPngUtil---createAndSave-->"+"保存失败");
                ToastUtil.show("");
                e.printStackTrace();
            }
        } else {
            ToastUtil.show("");
            LogUtil.debug("ViewToPngUtil---createAndSave-->"+"null");
        }
    }
}
