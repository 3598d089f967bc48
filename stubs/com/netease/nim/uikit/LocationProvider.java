// Stand-in for the NetEase IM UI kit's LocationProvider: what the app plugs in to find the current place and show a
// place on a map (NimUIKit.setLocationProvider).
package com.netease.nim.uikit;

import android.content.Context;

public interface LocationProvider {
    interface Callback {
        void onSuccess(double longitude, double latitude, String address);
    }

    void requestLocation(Context context, Callback callback);

    void openMap(Context context, double longitude, double latitude, String address);
}
