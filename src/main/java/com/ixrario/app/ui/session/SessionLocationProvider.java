/*
 * Supplies locations to the chat kit. requestLocation takes one location fix, stops listening, and
 * looks up an address for it on the server. The callback always receives the coordinates, with an
 * empty address when the lookup fails or returns nothing. openMap hands the point to any app that
 * handles geo URIs.
 */
package com.ixrario.app.ui.session;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MiscApi;
import com.ixrario.app.ui.session.location.helper.LocationHelper;
import com.ixrario.app.ui.session.location.model.NimLocation;
import com.netease.nim.uikit.LocationProvider;

/**
 * 会话里的位置消息：发送时取一次当前位置并向服务端查地址，查看时用地图应用打开
 */
public class SessionLocationProvider implements LocationProvider {

    @Override
    public void requestLocation(Context context, final Callback callback) {
        // A one-element array lets the anonymous listener reach the helper it was passed to. The
        // local variable cannot be used inside its own initializer.
        final LocationHelper[] holder = new LocationHelper[1];
        holder[0] = new LocationHelper(context, new LocationHelper.LocationListener() {
            @Override
            public void onLocationChanged(NimLocation location) {
                // Destroying on the first fix nulls the helper's listener and removes its updates,
                // so each request yields one reverse-geocode call.
                holder[0].destroy();
                final double lat = location.getLatitude();
                final double lng = location.getLongitude();
                MiscApi.getInstance().reverseGeocode(lat, lng, new ApiCallback() {
                    @Override
                    public void onSuccess(String s) {
                        JSONObject json = JSON.parseObject(s);
                        // Callback.onSuccess takes longitude before latitude. A null parse result
                        // gives an empty address.
                        callback.onSuccess(lng, lat, json == null ? "" : json.getString("address"));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failure is still reported through onSuccess, with the coordinates and
                        // an empty address, so the caller never waits forever.
                        callback.onSuccess(lng, lat, "");
                    }
                });
            }
        });
        // holder[0] is assigned before start, so the listener always finds the helper set when a
        // fix arrives.
        holder[0].start();
    }

    @Override
    public void openMap(Context context, double longitude, double latitude, String address) {
        // The geo URI puts latitude first. For example, lat 31.2, lng 121.5 and address "A B" give
        // "geo:31.2,121.5?q=A%20B".
        Uri uri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + Uri.encode(address));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets a non-Activity context start the map activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
