// Stand-in for Umeng U-Share's UMShareAPI (com.umeng.socialize; not served). The stand-in's shares never
// leave the app, so no platform answers through onActivityResult.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** A platform app's answer would arrive here; the stand-in's shares report to the listener directly. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Closes a share board still on screen, so it does not outlive its activity. */
    public void release() {
        if (ShareAction.board != null && ShareAction.board.isShowing()) {
            ShareAction.board.dismiss();
        }
        ShareAction.board = null;
    }
}
