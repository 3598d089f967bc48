/*
 * Asks the user to turn on GPS through a dialog. getInstance stores the activity and its
 * LocationManager in static fields, and the static promptEnableGps reads them, so getInstance must
 * run first. Each later call replaces the stored activity.
 */
package com.ixrario.app.core.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

@TargetApi(Build.VERSION_CODES.CUPCAKE)
@SuppressLint("NewApi")
public class GpsHelper {

	private final static String ENABLE_GPS = "GPS未打开，是否打开?";
	private static LocationManager locationManager;
	private static Activity activity;
	private static GpsHelper instance;

	/**
	 * get an instance
	 *
	 * @return an instance of the GpsHelper
	 */
	public static GpsHelper getInstance(Activity act) {
		// The activity and the manager are refreshed on every call, not only when the instance is
		// first created.
		activity = act;
		if (instance == null) {
			instance = new GpsHelper();
		}
		locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		return instance;
	}

	/**
	 * This method will prompt the user to enable the gps 判断GPS是否打开
	 */
	public static void promptEnableGps() {
		// No dialog appears when the GPS provider is already enabled. Confirm opens the system
		// location settings with request code 0, delivered to the activity's onActivityResult.
		// Cancel only dismisses the dialog.
		if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			//判断GPS模块是否开启
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(ENABLE_GPS);
			builder.setPositiveButton("确定",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(
									Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							activity.startActivityForResult(intent, 0);
						}
					});
			builder.setNegativeButton("取消",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			builder.show();
		}
	}

}
