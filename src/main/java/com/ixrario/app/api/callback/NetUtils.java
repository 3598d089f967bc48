package com.ixrario.app.api.callback;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.ixrario.app.R;
import com.ixrario.app.application.HxycApp;

/**
 * 网络状态
 */
public class NetUtils {

    public static boolean isNetworkConnected() {
        return getNetworkType(HxycApp.getAppContext()) != -1;
    }

    /**
     * The type of the connected network (ConnectivityManager.TYPE_WIFI is 1), -1 when offline.
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() ? info.getType() : -1;
    }

    public static boolean checkNetworkOrToast(Context context) {
        boolean connected = getNetworkType(context) != -1;
        if (!connected) {
            Toast.makeText(context, R.string.network_not_connected, Toast.LENGTH_SHORT).show();
        }
        return connected;
    }
}
