/*
 * Acts only as a hand-off. It reads four coordinates from the extras and builds a driving-route
 * intent. If no app resolves that intent, it uses a destination-only geo intent instead, starts
 * whichever one resolves, and finishes in every path, so it never shows a screen of its own.
 */
package com.ixrario.app.ui.activity.help.mypairing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseActivity;

/**
 * 导航到贫困户家：起点为当前定位，终点为贫困户坐标（extras start_lat/start_lng/end_lat/end_lng，高德坐标）。
 * 路线交给手机上的高德地图规划并导航；没有高德地图时交给任意地图应用打开终点；都没有则提示。
 */
public class GPSNaviActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras nothing is launched and the activity closes at once; a single missing key
        // instead reads as 0.0.
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        double startLat = extras.getDouble("start_lat");
        double startLng = extras.getDouble("start_lng");
        double endLat = extras.getDouble("end_lat");
        double endLng = extras.getDouble("end_lng");

        // dev=0：坐标已是高德坐标，t=0：驾车
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sourceApplication="
                + getPackageName() + "&slat=" + startLat + "&slon=" + startLng
                + "&dlat=" + endLat + "&dlon=" + endLng + "&dev=0&t=0"));
        if (intent.resolveActivity(getPackageManager()) == null) {
            // The geo fallback carries only the destination, so the start point is dropped on this
            // path.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + endLat + "," + endLng
                    + "?q=" + endLat + "," + endLng));
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            UiUtils.showToast("未安装地图应用，无法导航");
        }
        finish();
    }
}
