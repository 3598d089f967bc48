/*
 * Renders text into QR code bitmaps with ZXing's QRCodeWriter, optionally with a logo pasted over
 * the center. The overloads without a size delegate with a 500-pixel square. The encoder's
 * BitMatrix is turned row by row into an ARGB int array, using opaque black for set modules and
 * opaque white otherwise, then copied into a new ARGB_8888 bitmap. The logo variant writes its
 * logo half-size into the static logoSize field on every call, so that field holds the value from
 * the last call. Encoding failures are printed and give a null bitmap.
 */
package com.ixrario.app.core.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

/**
 * 二维码工具类（创建二维码）
 */
public class QrCodeUtils {

    /**
     * Half the side of the logo square, in pixels. Each logo call overwrites it with qrSize / 10,
     * so the starting 50 matches the 500-pixel default.
     */
    private static int logoSize = 50;

    /**
     * 生成普通的二维码
     */
    public static Bitmap createQrCode(String content) {
        return createQrCode(content, 500);
    }

    /**
     * 生成自定义大小的二维码
     */
    public static Bitmap createQrCode(String content, int width) {
        Bitmap qrCodeBitmap = null;
        // The output is always square.
        int height = width;
        try {
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            // No ERROR_CORRECTION hint is given here, so ZXing's default level applies.
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");

            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            BitMatrix matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // Row-major buffer: the pixel at (col, row) lives at row * width + col, the layout
            // setPixels reads with stride width.
            int[] data = new int[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    boolean isBlackPoint = matrix.get(col, row);
                    if (isBlackPoint) {
                        data[row * width + col] = 0xff000000;
                    } else {
                        data[row * width + col] = 0xffffffff;
                    }
                }
            }
            qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(data, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCodeBitmap;
    }

    /**
     * 生成带logo的二维码(默认大小)
     */
    public static Bitmap createQrCodeWithLogo(String content, Bitmap targetLogo){
        return createQrCodeWithLogo(content, 500, targetLogo);
    }

    /**
     * 生成带logo的二维码(自定义大小)
     */
    public static Bitmap createQrCodeWithLogo(String content, int qrSize, Bitmap targetLogo){
        Bitmap qrCodeBitmap = null;

        try {
            int width = qrSize;
            int height = qrSize;
            // Example: a qrSize of 500 gives logoSize 50, so the logo covers roughly a 100-pixel
            // square in the middle.
            logoSize = width / 10;

            //配置绘制二维码参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            //设置字符集
            hints.put(EncodeHintType.CHARACTER_SET,"utf-8");
            //设置容错等级
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            //开始利用二维码数据创建Bitmap图片，分别设为黑白
            QRCodeWriter qrCodeWriter = new QRCodeWriter();
            // Level H keeps the most redundancy, so the code can still be decoded with the center
            // modules hidden under the logo.
            BitMatrix matrix = qrCodeWriter.encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // 构造图像
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            // The center is taken from the requested width and height, the area that is drawn.
            int centerX = width/2;
            int centerY = height/2;

            //设置logo缩放规则
            Matrix matrix_ = new Matrix();
            // Whatever its original size, the logo is scaled to 2 * logoSize on each side, for
            // example 100×100 for a 500-pixel code.
            matrix_.setScale(logoSize*2f/targetLogo.getWidth(), logoSize*2f/targetLogo.getHeight());
            Bitmap newLogo = Bitmap.createBitmap(targetLogo, 0, 0, targetLogo.getWidth(),
                    targetLogo.getHeight(), matrix_, false);

            int[] data = new int[width * height];
            for (int row = 0; row < height; row++) {
                for (int col = 0; col < width; col++) {
                    //处理中间图片部分
                    if ((col > (centerX - logoSize) && col < (logoSize + centerX))
                            && (row > centerY - logoSize && row < (logoSize + centerY))) {
                        // The bounds are strict. With qrSize 500, the center is 250 and columns
                        // and rows 201–299 take logo pixels at offsets 1–99, so the logo's first
                        // row and column are never drawn.
                        int pixel = newLogo.getPixel(col - centerX + logoSize,
                                row - centerY + logoSize);
                        // Logo pixels are copied with their alpha, so transparent parts of the
                        // logo stay transparent instead of turning white.
                        data[row * width + col] = pixel;
                    }else if (matrix.get(col, row)) {
                        data[row * width + col] = 0xff000000;
                    }
                    else {
                        data[row * width + col] = 0xffffffff;
                    }
                }
            }

            qrCodeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrCodeBitmap.setPixels(data, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return qrCodeBitmap;
    }
}
