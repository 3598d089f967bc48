package com.ixrario.app.common.utils;

import com.ixrario.app.core.utils.UiUtils;

/**
 * 吐司，以及价格文字用到的尺寸换算。These are UiUtils' toast and size methods under the names the
 * screens call them by.
 */
public class ToastUtils {

    /**
     * 显示吐司（短暂）
     */
    public static void show(String toastMsg) {
        UiUtils.showToast(toastMsg);
    }

    public static void showToast(String toastMsg) {
        UiUtils.showToast(toastMsg);
    }

    public static void showShort(String toastMsg) {
        UiUtils.showToast(toastMsg);
    }

    /**
     * 全局(异步)显示通知吐司
     */
    public static void showToastSafely(String toastMsg) {
        UiUtils.showToastSafely(toastMsg);
    }

    public static int dp2px(int dps) {
        return UiUtils.dpToPx(dps);
    }

    public static int spToPx(int spValue) {
        return UiUtils.spToPx(spValue);
    }

    /**
     * Text sizes of the price spans, in sp like spToPx.
     */
    public static int toPx(int spValue) {
        return UiUtils.spToPx(spValue);
    }
}
