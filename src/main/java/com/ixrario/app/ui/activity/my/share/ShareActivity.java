/*
 * Shows a QR code with a logo for the app and lets the user share it. initView builds the bitmap
 * once and puts it in iv_ewm. The top bar's right button passes that same bitmap to
 * UiUtils.shareContent, and onDestroy recycles it. onActivityResult forwards results to the share
 * SDK so its share flow can finish.
 */
package com.ixrario.app.ui.activity.my.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.QrCodeUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.umeng.socialize.UMShareAPI;

/**
 * 描述：分享APP页面
 */
public class ShareActivity extends BaseRedNavActivity {

    @Bind(R.id.iv_ewm)
    ImageView iv_ewm;

    /**
     * Owned by this activity: created in initView, read by the share button, then recycled and
     * cleared in onDestroy. The share button does nothing while it is null.
     */
    private Bitmap qrBitmap;


    @Override
    public int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void initTopBar() {
        super.initTopBar();
        setTopBarMode(View.VISIBLE);
        setTopTitle("分享APP");
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        setRightButton(R.drawable.iv_share_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qrBitmap != null) {
                    UiUtils.shareContent(context, "https://assist.example/", "精准云帮扶", "您的扶贫业务管理助手", "", qrBitmap);
                }
            }
        });
    }

    @Override
    public void initView() {
        // 生成带logo的二维码
        qrBitmap = QrCodeUtils.createQrCodeWithLogo("https://assist.example/", 1000, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        iv_ewm.setImageBitmap(qrBitmap);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (qrBitmap != null) {
            // Recycling frees the bitmap's pixel memory at once. The field is then nulled, so a
            // later share tap sees null and skips instead of passing on a recycled bitmap.
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    /**
     * 友盟分享回调数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
