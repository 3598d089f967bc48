package com.ixrario.app.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制输入的整数范围: an edit goes in only when the whole text it leaves is a whole number from
 * min to max. Deleting is never held back.
 */
public class InputRangeFilter implements InputFilter {

    private int min;
    private int max;

    public InputRangeFilter(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        try {
            int value = Integer.parseInt(text);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a whole number: the edit is dropped below
        }
        return "";
    }
}
