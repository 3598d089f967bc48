/*
 * Runs a camera scan screen. onResume resets the camera. Once the preview surface exists and
 * camera permission is granted, initCamera opens the camera and builds a CaptureHandler, which
 * starts DecodeThread and the preview and asks for a frame. Each failed decode asks for the next
 * frame; a success opens ZXingActivity with the text and finishes. getCropRect limits decoding to
 * the viewfinder, and onPause stops the handler and closes the camera.
 */
package com.tallalix.zxing.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.zxing.Result;
import com.ixrario.app.R;
import com.ixrario.app.ui.activity.help.activity.ZXingActivity;
import com.tallalix.zxing.camera.CameraManager;
import com.tallalix.zxing.decode.DecodeThread;

import java.io.IOException;

/**
 * 扫一扫：相机预览帧交给 DecodeThread 解码，只解码取景框(capture_crop_view)内的部分；
 * 扫到结果后打开 ZXingActivity（extra "result"）并关闭本页。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {

    private static final int REQUEST_CAMERA = 1;

    private CameraManager cameraManager;
    private CaptureHandler handler;
    private SurfaceView scanPreview;
    private View scanContainer;
    private View scanCropView;
    private Rect cropRect;
    private boolean isHasSurface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on while the preview runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_capture);
        scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
        scanContainer = findViewById(R.id.capture_container);
        scanCropView = findViewById(R.id.capture_crop_view);
        findViewById(R.id.capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Anything left from an earlier run is stopped before a new CameraManager replaces it.
        if (handler != null) {
            handler.quitSynchronously();
        }
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        cameraManager = new CameraManager();
        handler = null;
        // If the surface already exists it is used at once; otherwise surfaceCreated starts the
        // camera when it appears.
        if (isHasSurface) {
            initCamera(scanPreview.getHolder());
        } else {
            scanPreview.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        cameraManager.closeDriver();
        if (!isHasSurface) {
            // While the surface exists the callback stays registered, so surfaceDestroyed can
            // still reset isHasSurface.
            scanPreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated surfaceCreated from opening the camera again.
        if (!isHasSurface) {
            isHasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isHasSurface = false;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        if (cameraManager.isOpen()) {
            return;
        }
        // Without permission the camera stays closed; onRequestPermissionsResult retries
        // initCamera if the surface is still there.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            // The handler is made only after the camera opens, because its constructor starts the
            // preview and asks for the first frame.
            if (handler == null) {
                handler = new CaptureHandler();
            }
        } catch (IOException | RuntimeException e) {
            // Any failure to open closes whatever was opened, then shows the message and leaves
            // the screen.
            cameraManager.closeDriver();
            cameraFailed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result array counts as a refusal and also closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (isHasSurface) {
                initCamera(scanPreview.getHolder());
            }
        } else {
            cameraFailed();
        }
    }

    private void cameraFailed() {
        Toast.makeText(this, "相机打开失败，请检查相机权限", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Returns null until the camera is open, and again after onPause.
     */
    public Handler getHandler() {
        return handler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    /**
     * 取景框在旋转成竖屏后的预览帧中的位置，按取景框在预览区域中的位置等比换算。
     * 布局尚未完成时为 null（此时这一帧解码失败，继续取下一帧）。
     */
    public Rect getCropRect() {
        // Computed once, after layout has given the container a size, then cached. Example: a
        // 1280×720 preview becomes a 720×1280 frame. With a 1080×1920 container and a 600×600
        // viewfinder at (240, 480), left is 240·720/1080 = 160, top is 480·1280/1920 = 320, and
        // width and height are both 400, giving (160, 320, 560, 720). Multiplying before dividing
        // keeps integer division from truncating the ratio to 0.
        if (cropRect == null && scanContainer.getWidth() > 0 && scanContainer.getHeight() > 0) {
            Camera.Size size = cameraManager.getPreviewSize();
            // 解码前帧已旋转 90°，宽高互换
            int frameWidth = size.height;
            int frameHeight = size.width;
            int left = scanCropView.getLeft() * frameWidth / scanContainer.getWidth();
            int top = scanCropView.getTop() * frameHeight / scanContainer.getHeight();
            int width = scanCropView.getWidth() * frameWidth / scanContainer.getWidth();
            int height = scanCropView.getHeight() * frameHeight / scanContainer.getHeight();
            cropRect = new Rect(left, top, left + width, top + height);
        }
        return cropRect;
    }

    /**
     * 扫码成功
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        Intent intent = new Intent(this, ZXingActivity.class);
        // The decoded text goes under the key "result"; the bundle from the decoder is not used.
        intent.putExtra("result", rawResult.getText());
        startActivity(intent);
        finish();
    }

    /**
     * Runs the decode thread while the preview is on: asks for a frame, and on a failed decode
     * asks for the next one.
     */
    private final class CaptureHandler extends Handler {
        private final DecodeThread decodeThread;

        CaptureHandler() {
            decodeThread = new DecodeThread(CaptureActivity.this, DecodeThread.MODE_ALL);
            decodeThread.start();
            cameraManager.startPreview();
            requestFrame();
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case R.id.decode_succeeded:
                    handleDecode((Result) message.obj, message.getData());
                    break;
                case R.id.decode_failed:
                    // After a failure the next preview frame is requested, so scanning continues
                    // until a decode succeeds or the handler quits.
                    requestFrame();
                    break;
            }
        }

        private void requestFrame() {
            // Frames are delivered to the decode thread's handler tagged R.id.decode; another
            // request follows only after a failed result.
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }

        void quitSynchronously() {
            // The preview stops first, so no new frames reach the decode thread while it shuts
            // down.
            cameraManager.stopPreview();
            Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                // Waits at most 500 ms for the thread to end; after a timeout or an interruption,
                // shutdown carries on anyway.
                decodeThread.join(500L);
            } catch (InterruptedException e) {
                // continue
            }
            // Results posted during shutdown are dropped, so a late success cannot open
            // ZXingActivity after the screen has paused.
            removeMessages(R.id.decode_succeeded);
            removeMessages(R.id.decode_failed);
        }
    }
}
