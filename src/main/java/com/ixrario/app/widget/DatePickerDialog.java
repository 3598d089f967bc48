/*
 * Shows a date picker whose sure button saves the picked day as seconds in a static field and then
 * runs the caller's listener, which reads the value through getSelectedTime. The listeners and the
 * current instance are static and shared by every call.
 */
package com.ixrario.app.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import com.ixrario.app.R;

import java.util.Calendar;

/**
 * 选择日期: one at a time, like ConfirmDialog. The sure button first records the picked day, so
 * its listener can read getSelectedTime.
 */
public class DatePickerDialog extends Dialog {

    private static DatePickerDialog instance;
    private static View.OnClickListener sureListener;
    private static View.OnClickListener cancelListener;
    // Start of the picked day, in seconds (DateTimeUtils' date formats take seconds)
    private static long selectedTime;

    private DatePicker datePicker;

    /**
     * A touch outside closes the dialog when cancelable is true.
     */
    public static void showDatePicker(Context context, boolean cancelable, View.OnClickListener sureListener, View.OnClickListener cancelListener) {
        DatePickerDialog.sureListener = sureListener;
        DatePickerDialog.cancelListener = cancelListener;
        instance = new DatePickerDialog(context);
        // setCancelable is never called, so the back key still closes the dialog either way.
        instance.setCanceledOnTouchOutside(cancelable);
        instance.show();
    }

    public static long getSelectedTime() {
        // Keeps the last confirmed pick across dialogs; it is 0 until sure has been pressed once.
        return selectedTime;
    }

    public static void dismissDialog() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }

    public DatePickerDialog(Context context) {
        super(context, R.style.myDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_date_picker);
        datePicker = (DatePicker) findViewById(R.id.date_picker);
        findViewById(R.id.tv_date_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // clear() drops the current time of day, so the result is local midnight of the
                // picked day. The month is zero-based in both DatePicker and Calendar, so it
                // passes straight through.
                calendar.clear();
                calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                // Milliseconds become seconds: 1,500,000,000,000 ms gives 1,500,000,000.
                selectedTime = calendar.getTimeInMillis() / 1000;
                if (sureListener != null) {
                    sureListener.onClick(v);
                }
            }
        });
        // The cancel listener is set as given; when it is null the button gets no listener.
        findViewById(R.id.tv_date_cancel).setOnClickListener(cancelListener);
    }
}
