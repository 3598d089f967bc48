/*
 * Shows a QR code for one village's share link and shares that link with the QR image attached.
 * initView reads the village ID and name from the launching intent and builds the URL. initData
 * then renders the tip text and the QR bitmap from that URL, so the URL must be complete before
 * initData runs. The bitmap is held in a field so the share button can reuse it. It is recycled
 * when the activity is destroyed.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.QrCodeUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.umeng.socialize.UMShareAPI;

public class SupervisingInVillageShareActivity extends BaseRedNavActivity {

    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.iv_ewm)
    ImageView iv_ewm;
    /**
     * Base URL. initView appends the village ID and a trailing slash once.
     */
    String shareUrl = "https://portal.example/village/";
    String villageId = "";
    String villageName = "";
    private Bitmap qrBitmap;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_supervising_in_village_qrcode;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        if(intent != null){
            this.villageId = intent.getStringExtra("villageId");
            this.villageName = intent.getStringExtra("villageName");
            if (villageName == null) {
                villageName = "";
            }
            // For example, a villageId of "12" turns the base into base + "12/". Without an intent
            // the base URL is used unchanged.
            this.shareUrl += villageId+"/";
        }
        setLeftButtonVisibility(View.VISIBLE);
        setNavTitle(StringUtil.isEmpty(villageName)?"":villageName);
        setLeftClickListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
    }

    @Override
    public void initData() {
        tv_tip.setText(villageName+"民生公示栏");
        // The QR code is encoded from the full share URL at size 1000 with the app logo placed in
        // it. Because it is built here, the URL must already be final.
        qrBitmap = QrCodeUtils.createQrCodeWithLogo(shareUrl,1000, BitmapFactory.decodeResource(getResources(),R.mipmap.logo));
        iv_ewm.setImageBitmap(qrBitmap);
    }

    @Override
    public void onLoadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling frees the bitmap's pixel memory. Nulling the field keeps onClick from sharing
        // a recycled bitmap.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }

    @Override
    @OnClick(R.id.btn_share)
    public void onClick(View v) {
        // Sharing runs only once a QR bitmap exists. The title comes from the visible tip text,
        // and "民生公示栏" is used when that text is empty.
        if(qrBitmap!=null){
            String title = tv_tip.getText().toString();
            UiUtils.shareContent(context,shareUrl, StringUtil.isEmpty(title)?"民生公示栏":title, "", "", qrBitmap);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwards every activity result to the UMeng share SDK so it can finish the share flow it
        // started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
