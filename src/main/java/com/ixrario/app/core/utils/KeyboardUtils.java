package com.ixrario.app.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 虚拟键盘出现隐藏的修理对应工具类
 */
public class KeyboardUtils {
	private Activity activity;
	/**
	 * Starts at 0, so the first layout with the keyboard open reports it as shown.
	 */
	private int previousHeight = 0;
	private int screenHeight;
	private OnKeyboardHeightListener keyboardListener;
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// 应用可以显示的区域。此处包括应用占用的区域，包括标题栏不包括状态栏
			Rect r = new Rect();
			activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			// The keyboard height is the screen height minus the visible bottom. 1920 - 1200 gives
			// 720 px.
			int keyboardHeight = screenHeight - r.bottom;
			if (keyboardHeight != previousHeight) {
				// Any shrink, e.g. from 720 to 300, reports hidden with the previous height 720,
				// not the new one.
				if (keyboardHeight > previousHeight) {
					if (keyboardListener != null) {
						keyboardListener.onKeyboardShown(keyboardHeight);
					}
				} else {
					if (keyboardListener != null) {
						keyboardListener.onKeyboardHidden(previousHeight);
					}
				}
			}
			previousHeight = keyboardHeight;
		}
	};

	public KeyboardUtils(Activity activity) {
		this.activity = activity;
		// The height is read once here. Portrait is forced below so the value stays valid.
		this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		// ADJUST_RESIZE makes the window shrink for the keyboard, which is what moves r.bottom.
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		//Set the Orientation to portrait mode only
		if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}


	/**
	 * Register the On Global layout listener, i.e. Register the Keyboard observer
	 */
	public void registerLayoutListener() {
		// Must be paired with unregisterLayoutListener on the same instance before the activity
		// goes away.
		activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}

	/**
	 * Unregister the On Global layout listener, i.e. Unregister the Keyboard observer
	 */
	public void unregisterLayoutListener() {
		activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
	}

	/**
	 * Set the Keyboard Height Listener to get notified on the Keyboard Height
	 *
	 * @param keyboardListener {@link OnKeyboardHeightListener}
	 */
	public void setKeyboardListener(OnKeyboardHeightListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}

	/**
	 * Show the keyboard using InputMethodManager
	 *
	 * @param edittext The view which gets focus before the keyboard is shown
	 */
	public void showKeyboard(View edittext) {
		// showSoftInput acts on the focused view, so focus is taken first.
		edittext.requestFocus();
		// 得到InputMethodManager的实例
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(edittext, 0);
	}

	/**
	 * Hides the keyboard using InputMethodManager
	 *
	 * @param view The EditText view on which the keyboard was shown.
	 */
	public void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * 可以调用此方法(全局observer)来监听软键盘显示和隐藏
	 */
	public static void observeKeyboardState(Context context, OnKeyboardStateListener listener) {
		// The context must be an Activity, otherwise the cast throws. This listener is never
		// removed.
		final View content = ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).getChildAt(0);
		content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			private final int minHeight = 100;
			// The threshold is 100 dp, plus 48 dp on API 21+. At density 3, 148 dp is 444 px.
			private final int threshold = minHeight + (Build.VERSION.SDK_INT >= 21 ? 48 : 0);
			private final Rect visibleFrame = new Rect();
			private boolean keyboardVisible;

			@Override
			public void onGlobalLayout() {
				int pixelThreshold = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, threshold, content.getResources().getDisplayMetrics());
				content.getWindowVisibleDisplayFrame(visibleFrame);
				// Root view height minus the visible frame height. A diff at or above the
				// threshold counts as keyboard visible.
				int heightDiff = content.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
				boolean visible = heightDiff < pixelThreshold ? false : true;
				//Call-back only if there is a change
				if (visible != keyboardVisible) {
					keyboardVisible = visible;
					listener.onVisibilityChanged(visible, heightDiff);
				}
			}
		});
	}

	public interface OnKeyboardHeightListener {
		public void onKeyboardShown(int height);

		public void onKeyboardHidden(int height);
	}

	public interface OnKeyboardStateListener {
		void onVisibilityChanged(boolean visible, int heightDiff);
	}
}
