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

public class SupervisingInTownShareActivity extends BaseRedNavActivity {
    @Bind(R.id.iv_ewm) ImageView iv_ewm;
    @Bind(R.id.tv_tip) TextView tv_tip;
    private Bitmap qrCodeBitmap;
    /**
     * These defaults hold only when there is no intent, except townName, which stays empty when its
     * extra is missing. With an intent, a missing townId becomes null.
     */
    String townId = "";
    String townName = "";
    String shareUrl = "https://assist.example/town/";

    @Override
    public int getLayoutResId() {
        return R.layout.activity_supervising_in_town_qrcode;
    }

    @Override
    public void parseIntent() {
        super.parseIntent();

        Intent intent = getIntent();
        if (intent != null) {
            townId = intent.getStringExtra("townId");
            townName = intent.getStringExtra("townName");
            if (townName == null) {
                townName = "";
            }
            // This runs only when there is an intent; without one the link stays the base URL with
            // no town part.
            shareUrl=shareUrl+townId+"/";
        }

        initNavBar(View.VISIBLE);
        setNavTitle(StringUtil.isEmpty(townName) ? "" : townName);
        setLeftButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        tv_tip.setText(townName+"民生公示栏");
        // This must run after parseIntent, because it encodes the shareUrl built there.
        qrCodeBitmap = QrCodeUtils.createQrCodeWithLogo(shareUrl,1000, BitmapFactory.decodeResource(getResources(), R.mipmap.logo));
        iv_ewm.setImageBitmap(qrCodeBitmap);
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (qrCodeBitmap != null) {
            qrCodeBitmap.recycle();
            // Nulling the field after recycling makes onClick skip sharing instead of passing on a
            // recycled bitmap.
            qrCodeBitmap = null;
        }
    }

    @OnClick({R.id.btn_share})
    @Override
    public void onClick(View v) {
        if (qrCodeBitmap != null) {
            // initView sets this text to the town name plus a fixed suffix, so the fallback title
            // is used only if that text is empty.
            String shareTitle = tv_tip.getText().toString();
            UiUtils.shareContent(context,
                    shareUrl,
                    StringUtil.isEmpty(shareTitle) ? "民生公示栏" : shareTitle,
                    "",
                    "",
                    qrCodeBitmap);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the UMeng share API, which needs them to report the outcome of
        // shares started from onClick.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
