/*
 * Turns a string into a black-on-white QR code bitmap of the requested size, using ZXing to build
 * the module matrix and then copying it into ARGB pixels.
 */
package com.dalsaria.kklive.launch;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * 根据字符串内容创建二维码
     *
     * @param content       字符串内容
     * @param qrCodeWidth   二维码宽度
     * @param qrCodeHeight  二维码高度
     */
    public static Bitmap createQrCode(String content, int qrCodeWidth, int qrCodeHeight) {
        // Stays null if encoding throws WriterException, so callers must handle a null result.
        Bitmap bitmap = null;
        try {
            //文字编码
            Hashtable<EncodeHintType, Object> hints = new Hashtable<> ();
            // UTF-8 lets non-ASCII text, such as Chinese, be encoded. A margin of 1 keeps the
            // quiet zone around the code narrower than the library default.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            hints.put(EncodeHintType.MARGIN, 1);
            //生成二维码原始矩阵(位矩阵对象)
            BitMatrix qrCodeBitMatrix = new MultiFormatWriter ().encode(content,
                    BarcodeFormat.QR_CODE, qrCodeWidth, qrCodeHeight, hints);
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            int[] pixels = new int[qrCodeWidth * qrCodeHeight];
            // Each pixel (x, y) reads the matrix cell at the same coordinates and is stored row by
            // row at index y*width+x. For a width of 200, cell (3,2) lands at index 403. Set cells
            // become opaque black and clear cells opaque white.
            for (int y = 0; y < qrCodeHeight; y++) {
                for (int x = 0; x < qrCodeWidth; x++) {
                    if (qrCodeBitMatrix.get(x, y)) {
                        pixels[y * qrCodeWidth + x] = 0xff000000;
                    } else {
                        pixels[y * qrCodeWidth + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(qrCodeWidth, qrCodeHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrCodeWidth, 0, 0,
                    qrCodeWidth, qrCodeHeight);
        } catch (WriterException e) {
        }
        return bitmap;
    }
}
