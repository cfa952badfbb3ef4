/*
 * Encodes text as a 300 by 300 QR code with ZXing, then copies the module matrix into an ARGB
 * bitmap one pixel at a time.
 */
package com.evrorel.shoppingguide.util.picload;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtil {

    private static final int SIZE = 300;

    /** The text as a black-on-white QR code, or null where it can't be encoded. */
    public static Bitmap createQrBitmap(String content) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
        } catch (WriterException e) {
            // An encoding failure returns null, so callers must check before showing the bitmap.
            return null;
        }
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // Pixels are stored row by row, so x 5 on row 2 lands at index 2 * 300 + 5 = 605.
                pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, SIZE, 0, 0, SIZE, SIZE);
        return bitmap;
    }
}
