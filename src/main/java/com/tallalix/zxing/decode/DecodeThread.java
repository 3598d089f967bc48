/*
 * Runs a looper thread for barcode decoding: the constructor builds the decode hints from the
 * chosen mode, and run creates a DecodeHandler on this thread's looper. getHandler blocks on a
 * latch until run has created that handler, so callers must start the thread before asking for it
 * or they wait indefinitely.
 */
package com.tallalix.zxing.decode;

import android.os.Handler;
import android.os.Looper;

import com.tallalix.zxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class DecodeThread extends Thread{
    public static final String BARCODE_BITMAP_KEY = "barcode_bitmap";

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints;
    private Handler handler;
    private final CountDownLatch decodeLatch;
    /**
     * Mode flags as bits; MODE_ALL is 0x100 | 0x200 = 0x300, so it matches its own switch case.
     */
    public static final int MODE_ONE_D = 0x100;
    public static final int MODE_QR = 0x200;
    public static final int MODE_ALL = MODE_ONE_D|MODE_QR;

    public DecodeThread(CaptureActivity activity,int mode) {
        this.activity = activity;
        // Counted down once by run after the handler exists, releasing every waiting getHandler
        // call.
        decodeLatch = new CountDownLatch(1);
        hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        Collection<BarcodeFormat> decodeFormats = new ArrayList<>();
        //识别扩展格式
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.AZTEC));
        // Aztec and PDF 417 are always included; a mode outside the three cases gets only these
        // two formats.
        decodeFormats.addAll(EnumSet.of(BarcodeFormat.PDF_417));
        switch (mode){
            case MODE_ONE_D:
                decodeFormats.addAll(DecodeFormatManager.getOneDFormats());
                break;
            case MODE_QR:
                decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
                break;
            case MODE_ALL:
                decodeFormats.addAll(DecodeFormatManager.getOneDFormats());
                decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
                break;
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
    }

    public Handler getHandler() {
        try {
            // If the wait is interrupted before run has counted down, this returns the handler as
            // it stands then, which may be null.
            decodeLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        // The looper is prepared before the handler is built so the DecodeHandler binds to this
        // thread rather than the caller's.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // Releases the latch before loop() blocks, since loop() only returns after the handler's
        // quit message.
        decodeLatch.countDown();
        Looper.loop();
    }
}
