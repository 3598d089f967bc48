/*
 * Clickable text span that colors its text with R.color.all_text and forwards taps to an optional
 * listener; with the two-argument constructor a tap does nothing.
 */
package com.ixrario.app.widget.link;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.ixrario.app.R;

public class LinkSpan extends ClickableSpan {

    String text;
    Context context;
    View.OnClickListener listener;

    public LinkSpan(Context context, String text) {
        this.text = text;
        this.context = context;
    }

    public LinkSpan(Context context, String text, View.OnClickListener listener) {
        this.text = text;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Only the color is set and the base method is not called, so the span is drawn without the
     * default link underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        /**
         * 文本字体颜色
         */
        ds.setColor(context.getResources().getColor(R.color.all_text));
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget);
        }
    }
}
