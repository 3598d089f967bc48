/*
 * Bottom action sheet showing a title, a height-limited list of ActionSheetBean names and a cancel
 * button. showSheet stores the title, items and listener in static fields and then shows a new
 * dialog whose onCreate reads them to build its views, so those fields must be set before show().
 * One sheet is tracked at a time, and dismissing it clears the static state unless a newer sheet
 * has taken over. The showSelection helpers fill the list from a string-array resource before
 * calling showSheet.
 */
package com.ixrario.app.widget.actionsheet;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.ui.model.ActionSheetBean;

import java.util.List;

public class ActionSheetDialog extends Dialog {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }


    private MaxHeightListView listView;//  ListView
    private ActionSheetAdapter adapter;// 适配器
    private TextView cancelView;// 取消按钮
    private TextView titleView;//标题
    private static List<ActionSheetBean> items;//数据列表
    private static OnItemClickListener l;
    private static ActionSheetDialog instance;
    private static String title;


    public static void showSheet(Context context, String title,List<ActionSheetBean> items, OnItemClickListener listener) {
        ActionSheetDialog.items = items;
        ActionSheetDialog.l = listener;
        ActionSheetDialog.title = title;
        final ActionSheetDialog dialog = new ActionSheetDialog(context);
        instance = dialog;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Only the current sheet clears the shared state, so an older sheet dismissed
                // after a newer one was shown leaves the newer one's items and listener intact.
                if (instance == dialog) {
                    instance = null;
                    ActionSheetDialog.items = null;
                    ActionSheetDialog.l = null;
                    ActionSheetDialog.title = null;
                }
            }
        });
        instance.setCanceledOnTouchOutside(true);
        instance.show();
    }

    public static void hideSheet() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
    }


    public ActionSheetDialog(Context context) {
        super(context, R.style.ActionSheetDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_action_sheet_view);
        Window w = getWindow();
        w.setWindowAnimations(R.style.help_filing_popupwindow);
        WindowManager.LayoutParams lp = w.getAttributes();
        w.setGravity(Gravity.BOTTOM);
        // With bottom gravity, y lifts the window 20 above the bottom edge.
        lp.y = 20;
        // 设置显示位置
        w.setAttributes(lp);
        initViews();
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        listView = (MaxHeightListView) findViewById(R.id.maxListView);
        cancelView = (TextView) findViewById(R.id.dialog_action_sheet_canle);
        titleView = (TextView) findViewById(R.id.dialog_action_sheet_title);

        // Cancel dismisses whichever sheet is current through the static reference.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSheet();
            }
        });
        // With null or empty items no adapter is set and the list stays empty; the listener is
        // attached only when present, so without one taps do nothing.
        if (items != null && !items.isEmpty()) {
            adapter = new ActionSheetAdapter(getContext(), items);
            listView.setAdapter(adapter);
            if (l != null) {
                adapter.setOnItemClickListener(l);
            }
        }

        // A null or empty title hides the title view.
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }else{
            titleView.setVisibility( View.GONE );
        }
    }

    /**
     * 选择框列表
     * @param items
     * @param context
     * @param selectionResId
     * @param arraysId
     * @param textView
     */
    public static void showSelectionForText(List<ActionSheetBean> items, Context context, int selectionResId, int arraysId,
                                   final TextView textView) {
        final String[] arr = context.getResources().getStringArray(arraysId);
        // Appends to the caller's list without clearing it, using each entry's array index as its
        // id text: an array of "A" and "B" adds ("0","A") and ("1","B").
        for (int i = 0;i<arr.length;i++){
            items.add(new ActionSheetBean(String.valueOf(i),arr[i]));
        }
        ActionSheetDialog.showSheet(context, context.getResources().getString(selectionResId),items, new OnItemClickListener<ActionSheetBean>() {
            @Override
            public void onItemClick(View view, int position, ActionSheetBean data) {
                // Writes the chosen name into the target TextView and closes the sheet.
                textView.setText(data.getName());
                ActionSheetDialog.hideSheet();
            }
        });
    }

    /**
     * 选择框列表
     * @param items
     * @param context
     * @param selectionResId
     * @param arraysId
     * @param listener
     */
    public static void showSelection(List<ActionSheetBean> items, Context context, int selectionResId, int arraysId,
                                     OnItemClickListener<ActionSheetBean> listener) {
        final String[] arr = context.getResources().getStringArray(arraysId);
        // Same filling as showSelectionForText, but the sheet stays open after a tap unless the
        // caller's listener calls hideSheet.
        for (int i = 0;i<arr.length;i++){
            items.add(new ActionSheetBean(String.valueOf(i),arr[i]));
        }
        ActionSheetDialog.showSheet(context, context.getResources().getString(selectionResId),items, listener);
    }

}
