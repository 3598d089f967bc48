// Stand-in for Umeng U-Share's WBShareCallBackActivity (com.umeng.socialize.media; not served). It receives
// the Weibo app's answer to a share; the stand-in shares through no Weibo app, so it just closes.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
