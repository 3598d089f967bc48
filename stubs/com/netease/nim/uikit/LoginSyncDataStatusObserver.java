// Stand-in for the NetEase IM UI kit's LoginSyncDataStatusObserver: tells when the data sync after a login is done
// (the in-memory cloud has it at once, so right at login).
package com.netease.nim.uikit;

import com.netease.nimlib.ImCloud;
import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

public class LoginSyncDataStatusObserver {
    private static final LoginSyncDataStatusObserver instance = new LoginSyncDataStatusObserver();
    private final List<Observer<Void>> registered = new ArrayList<>();

    public static LoginSyncDataStatusObserver getInstance() {
        return instance;
    }

    /** True when the sync is already done (the observer is then not kept); else the observer hears of it. */
    public boolean observeSyncDataCompletedEvent(Observer<Void> observer) {
        if (ImCloud.synced) {
            return true;
        }
        registered.add(observer);
        ImCloud.observe("synced", observer, true);
        return false;
    }

    /** Drops the observers waiting for a sync (on logout). */
    public void reset() {
        for (Observer<Void> observer : registered) {
            ImCloud.observe("synced", observer, false);
        }
        registered.clear();
    }
}
