/*
 * Draws the 27 labels in LETTERS as evenly spaced rows down the view and turns touches into label
 * picks. dispatchTouchEvent maps the touch height to a row and stores it in choose. It then
 * notifies the listener and shows the label in the optional dialog TextView. onDraw reads choose
 * to color that row. Lifting or cancelling the touch resets choose to -1 and hides the dialog.
 */
package com.ixrario.app.ui.activity.my.contact;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ixrario.app.core.utils.UiUtils;

/**
 * 通讯录右侧 A-Z 字母索引条。按住或滑过某个字母时回调该字母，并在中间的 TextView 上显示它。
 */
public class SideBar extends View {

    /**
     * The order here is both the drawing order from top to bottom and the index that touch
     * positions map to, with "#" as the last row.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    private TextView textDialog;
    /**
     * Index into LETTERS of the row under the finger, or -1 when nothing is pressed. It stops
     * repeat callbacks while the finger stays inside one row.
     */
    private int choose = -1;
    private final Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Integer division: with a height of 540, each of the 27 rows is 20 px, and any leftover
        // pixels stay blank at the bottom.
        int singleHeight = getHeight() / LETTERS.length;
        paint.setAntiAlias(true);
        paint.setTextSize(UiUtils.spToPx(12));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.parseColor("#666666"));
            // Centers each label by moving half its measured width left of the middle.
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // y is the text baseline at the bottom edge of row i, so row 0 draws with its baseline
            // at singleHeight.
            float y = singleHeight * i + singleHeight;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // 触摸点在索引条高度中的比例对应字母序号
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        // With a height of 540 and a touch at y=100, 100/540*27 = 5.0, which picks "F". Indexes
        // outside 0..26, from drags past the ends, are skipped by the range check below.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) {
                textDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (textDialog != null) {
                textDialog.setText(LETTERS[index]);
                textDialog.setVisibility(View.VISIBLE);
            }
            choose = index;
        }
        // Redraws on every event, so the highlight follows choose. Returning true consumes the
        // gesture, so later MOVE and UP events keep arriving here.
        invalidate();
        return true;
    }
}
