/*
 * Clears IM session state in one call: the NIM UI kit cache, the local account cache and the login
 * sync observer's status.
 */
package com.ixrario.app.ui.session;

import com.ixrario.app.ui.session.cache.ImAccountHelper;
import com.netease.nim.uikit.LoginSyncDataStatusObserver;
import com.netease.nim.uikit.NimUIKit;

public class SessionCacheUtils {

    /**
     * Runs the three clears in a fixed order and checks none of their results.
     */
    public static void clearSessionCache() {
        NimUIKit.clearCache();

        ImAccountHelper.clearAccountCache();

        LoginSyncDataStatusObserver.getInstance().reset();
    }
}
