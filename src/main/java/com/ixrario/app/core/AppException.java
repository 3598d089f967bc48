package com.ixrario.app.core;

import android.content.Context;
import android.content.Intent;

import com.ixrario.app.api.ApiEnvironment;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.main.MainActivity;
import com.ixrario.app.ui.activity.main.WelcomeActivity;

/**
 * 应用程序异常类：用于捕获异常
 */
public class AppException extends Exception implements
		Thread.UncaughtExceptionHandler {

	private static final long serialVersionUID = 1L;
	private int code;
	private byte type;
	private static ApiEnvironment appConfig;

	private AppException() {
		super();
		Thread.getDefaultUncaughtExceptionHandler();
	}

	private AppException(byte type, int code, Exception excp) {
		super(excp);
		this.type = type;
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public int getType() {
		return this.type;
	}

	/**
	 * 获取APP异常
	 */
	public static AppException create(Context context, ApiEnvironment appConfig) {
		// The appConfig is kept in a static field, so each create call replaces the one seen by all
		// earlier instances.
		AppException.appConfig = appConfig;
		return new AppException();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// On any uncaught exception, unless the top screen is MainActivity, this restarts at
		// WelcomeActivity and finishes every tracked activity. With nothing tracked, the top is
		// the application context, so the restart still happens. Any failure while restarting is
		// swallowed. The process is then killed, so a dead main thread never leaves the app frozen.
		try {
			Context top = ActivityStack.getInstance().getTopContext();
			String str = top.getClass().getName();
			if (!str.equals(MainActivity.class.getName())) {	
				Intent intent = new Intent(ActivityStack.getInstance().getTopContext(), WelcomeActivity.class);
				// NEW_TASK is needed because the launch goes through the application context, not
				// an activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				HxycApp.getAppContext().startActivity(intent);
				ActivityStack.getInstance().finishAllQuietly();
			}
		} catch (Exception e) {
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
