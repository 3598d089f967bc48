/*
 * Tracks open activities in a shared static stack so any code can reach the top screen or finish
 * screens, with a second stack for activities to be closed together later. Activities enter
 * through push or pushTemp and leave through the finish methods, which drop them from the stack
 * and call finish. The static start helpers launch a screen and apply the app's slide animations.
 */
package com.ixrario.app.core.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ixrario.app.R;
import com.ixrario.app.application.HxycApp;
import com.lidroid.xutils.util.LogUtils;

import java.util.Stack;

public class ActivityStack {
	/**
	 * Null until the first push or getTopContext call; finishTop catches the resulting exception,
	 * while finishAll and finishByClass pass it to the caller.
	 */
	public static Stack<Activity> activityStack;
	public static Stack<Activity> tempStack; // 临时处理的一些堆栈管理对象
	private static ActivityStack instance;

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	public void push(Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		}
		// Pushing the same activity twice keeps one entry, so a single finish2 removes it
		// completely.
		if (!activityStack.contains(activity)) {
			activityStack.add(activity);
			LogUtils.i("add_activity_" + activity.getLocalClassName());
		}
	}

	public void pushTemp(Activity activity) {
		if (tempStack == null) {
			tempStack = new Stack<>();
		}
		if (!tempStack.contains(activity)) {
			tempStack.add(activity);
		}
	}

	/**
	 * 返回Top的上下文
	 */
	public Context getTopContext() {
		if (activityStack == null) {
			activityStack = new Stack<Activity>();
		} else {
			if (activityStack.size() > 0) {
				// The most recently pushed activity is the top; an empty or new stack falls back
				// to the application context, so the result is not always an Activity.
				return activityStack.lastElement();
			}
		}
		return HxycApp.getAppContext();
	}

	/**
	 * 结束栈最顶层的Activity
	 */
	public void finishTop() {
		try {
			Activity activity = null;
			if (activityStack.size() > 0) {
				activity = activityStack.lastElement();
				// finish2 removes before finishing, so the stack shrinks at once instead of
				// waiting for the activity to close.
				finish2(activity);
				LogUtils.i("remove_activity_" + activity.getLocalClassName());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void finish2(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
		}
	}

	public void finishActivity(Activity activity) {
		finish2(activity);
	}

	public void finishWithAnimation(Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			activity.finish();
			activity.overridePendingTransition(R.anim.activity_out_from_down,
					R.anim.activity_out_from_down);
		}

	}

	public void finishByClass(Class<?> cls) {
		for (Activity activity : activityStack) {
			if (activity.getClass().equals(cls)) {
				finish2(activity);
				// Stopping at the first match is required: finish2 removes from the stack being
				// iterated, and continuing the for-each would throw
				// ConcurrentModificationException, so only one instance of the class is finished.
				break;
			}
		}
	}

	public void finishAll() {

		int size = activityStack.size();
		// Indexes up to the starting size because finish does not touch the stack here; the clear
		// afterwards then empties it in one step.
		for (int i = 0; i < size; i++) {
			if (activityStack.get(i) != null) {

				activityStack.get(i).finish();

			}

		}
		activityStack.clear();
	}

	public void finishAllQuietly() {
		try {
			finishAll();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 界面跳转
	// 从当前activity开始
	public static void startPageFromLeft(Context context, Class<?> tClass) {
		// If context is not an Activity, the cast throws after the new screen has started; the
		// exception is swallowed, so only the animation is skipped.
		try {
			Intent intent = new Intent(context, tClass);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					R.anim.activity_in_from_left,
					R.anim.activity_out_from_right);
		} catch (Exception e) {
		}
	}

	public static void startPageFromDown(Context context, Class<?> tClass) {
		try {
			Intent intent = new Intent(context, tClass);
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(
					R.anim.activity_in_from_down, R.anim.activity_out_from_down);
		} catch (Exception e) {
		}
	}

	public static void startPage(Activity context, Class<?> targetClass) {
		// Request code 0 is passed, so a result still reaches the caller's onActivityResult with
		// that code.
		startPageForResultWithExtras(context, 0, targetClass, null);
	}

	public static void startPageForResult(Activity context, int requestCode,
			Class<?> targetClass) {
		startPageForResultWithExtras(context, requestCode, targetClass, null);

	}

	public static void startPageForResultWithExtras(Activity context,
			int requestCode, Class<?> targetClass, Bundle extra) {
		try {
			Intent intent = new Intent(context, targetClass);
			if (extra != null) {
				intent.putExtras(extra);
			}
			context.startActivityForResult(intent, requestCode);
			context.overridePendingTransition(
					R.anim.activity_in_from_left,
					R.anim.activity_out_from_right);
		} catch (Exception e) {
		}
	}

	public static void startPageWithBundle(Bundle extra, Context context,
										   Class<?> targetClass) {
		// Unlike the other helpers this has no try block, so any failure, such as a context that
		// is not an Activity, reaches the caller.
		Intent intent = new Intent(context, targetClass);
		intent.putExtras(extra);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.activity_in_from_left,
                R.anim.activity_out_from_right);
	}

	// 结束所有的tempStack 中的activity
	public void finishAllTemp() {
		// Works like finishAll but on tempStack, which pushTemp must have created first.
		int size = tempStack.size();
		for (int i = 0; i < size; i++) {
			if (tempStack.get(i) != null) {
				tempStack.get(i).finish();
			}

		}
		tempStack.clear();
	}
}
