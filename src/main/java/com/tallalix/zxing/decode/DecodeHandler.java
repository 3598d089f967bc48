/*
 * Runs barcode decoding on the decode thread's looper: each decode message carries one camera
 * preview frame, which is rotated from landscape to portrait, cropped to the activity's scan
 * rectangle and passed to a MultiFormatReader set up with the hints from DecodeThread. The result
 * goes back to the activity's handler as decode_succeeded, with a JPEG thumbnail in the bundle, or
 * as decode_failed. A quit message stops the handler and ends the looper, after which queued
 * messages are dropped.
 */
package com.tallalix.zxing.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tallalix.zxing.activity.CaptureActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.ixrario.app.R;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class DecodeHandler extends Handler {

    private final CaptureActivity activity;
    /**
     * Cleared by the quit message so frames still queued after quitting are ignored.
     */
    private boolean running = true;
    private final MultiFormatReader reader;

    /**
     * The reader and its hints are created once and reused for every frame this handler decodes.
     */
    public DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        reader = new MultiFormatReader();
        reader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        switch (message.what) {
            case R.id.decode://解码
                // obj is the frame bytes and arg1 and arg2 are passed as width and height.
                decode((byte[]) message.obj, message.arg1, message.arg2);
                break;
            case R.id.quit:
                running = false;
                Looper.myLooper().quit();
                break;
        }
    }

    /**
     * 把相机的nv21数据由横向数据旋转成纵向数据
     */
    private void decode(byte[] data, int width, int height) {
        // The rotation uses the camera's preview size, not the width and height from the message.
        Camera.Size size = activity.getCameraManager().getPreviewSize();
        byte[] rotatedData = new byte[data.length];
        // Rotates the luminance plane 90 degrees clockwise: with width 4 and height 2, the byte at
        // x 1, y 0 (index 1) moves to 1*2+2-0-1 = 3, which is row 1, column 1 of the 2-wide
        // result; bytes past width*height stay zero.
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++)
                rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
        }
        // The size object's width and height are swapped so the luminance source is built with the
        // rotated portrait dimensions.
        int tmp = size.width; // Here we are swapping
        size.width = size.height;
        size.height = tmp;

        Result rawResult = null;
        // The crop rectangle is applied to the rotated image, so its coordinates must fit the
        // portrait width and height.
        PlanarYUVLuminanceSource source = createLuminanceSource(rotatedData, size.width, size.height);
        if (source != null) {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
            try {
                // A ReaderException just means no code was found in this frame, leaving rawResult
                // null so a failure message is sent.
                rawResult = reader.decodeWithState(bitmap);
            } catch (ReaderException re) {
                // continue
            } finally {
                // Resetting in finally clears the reader's state from this frame whether decoding
                // succeeded or threw.
                reader.reset();
            }
        }

        // When the activity has no handler, the result of this frame is dropped without a message.
        Handler handler = activity.getHandler();
        if (rawResult != null) {
            if (handler != null) {
                // The Result travels as the message object and the thumbnail bytes in the
                // message's bundle.
                Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
                Bundle bundle = new Bundle();
                putThumbnail(source,bundle);
                message.setData(bundle);
                message.sendToTarget();
            }
        } else {
            if (handler != null) {
                // Also sent when no crop rectangle exists, because then no decode is attempted.
                Message message = Message.obtain(handler, R.id.decode_failed);
                message.sendToTarget();
            }
        }
    }

    /**
     * 把解码器过滤出来的条码缩略，然后通过bundle回传
     */
    private static void putThumbnail(PlanarYUVLuminanceSource source, Bundle bundle) {
        // Builds an ARGB bitmap from the reader's thumbnail pixels, with the thumbnail width as
        // the row stride.
        int[] pixels = source.renderThumbnail();
        int width = source.getThumbnailWidth();
        Bitmap bitmap = Bitmap.createBitmap(pixels, 0, width, width,
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 50 keeps the byte array in the bundle small; the receiver reads it under
        // BARCODE_BITMAP_KEY.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        bundle.putByteArray(DecodeThread.BARCODE_BITMAP_KEY, out.toByteArray());
    }

    /**
     * 记住，我们没有必要采用整个图像进行解码，它在扫描矩形取景器之外
     */
    public PlanarYUVLuminanceSource createLuminanceSource(byte[] data, int width, int height) {
        // A null crop rectangle yields a null source, which decode treats as a frame with no
        // result.
        Rect rect = activity.getCropRect();
        if (rect == null) {
            return null;
        }
        return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                rect.width(), rect.height(), false);
    }

}
