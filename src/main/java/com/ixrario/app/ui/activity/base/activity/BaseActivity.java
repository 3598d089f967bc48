/*
 * Base screen that replaces the window content with a vertical container holding a shared layout,
 * so any layout a subclass sets is added below it instead of replacing it. Toolbar setters look up
 * their views by id on each call and cache them in fields that later getters and visibility
 * methods depend on. onResume and onPause pair analytics page tracking with registering and
 * unregistering a logout broadcast receiver. onDestroy removes the activity from the activity
 * stack and dismisses any dialog or popup it still holds, and clicks sent through onClick are
 * throttled before they reach singleClick.
 */
package com.ixrario.app.ui.activity.base.activity;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.receiver.HxycBroadcastReceiver;
import com.ixrario.app.widget.LoadingPopup;
import com.umeng.analytics.MobclickAgent;

import me.drakeet.materialdialog.MaterialDialog;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and cleared in onDestroy; both loading popups are built
     * from it, so they can only be created between those two calls.
     */
    public Context context;
    private RelativeLayout toolbar;
    private TextView titleText, titleLeft;
    private TextView secondRightText, firstRightText;
    private ImageView backButton;
    private TextView rightSelecterText;
    private ImageView rightIcon;


    private MaterialDialog materialDialog;


    private LinearLayout contentContainer;

    /**
     * wrapLayout must run before any subclass calls setContentView, because the overrides below
     * add into contentContainer, which is null until then; subclasses therefore set their layout
     * after super.onCreate. The toolbar starts hidden and must be shown with setToolbarVisibility.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapLayout(R.layout.activity_main2);
        rootLayout = (LinearLayout) this.findViewById(R.id.root_layout);
        ActivityStack.getInstance().push(this);
        context = this;
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);
        setToolbarVisibility(View.GONE);
    }


    /**
     * Clearing android.R.id.content removes whatever the platform had placed there, then a single
     * vertical LinearLayout becomes its only child and receives the given layout directly because
     * attachToRoot is true.
     */
    private void wrapLayout(int layoutResID) {
        ViewGroup contentRoot = (ViewGroup) findViewById(android.R.id.content);
        contentRoot.removeAllViews();

        contentContainer = new LinearLayout(this);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentRoot.addView(contentContainer);

        LayoutInflater.from(this).inflate(layoutResID, contentContainer, true);
    }

    /**
     * 把子布局加载进内容容器
     *
     * @param layoutResID 子布局的 layout id
     */
    @Override
    public void setContentView(int layoutResID) {
        // Inflating with attachToRoot true appends the layout after the shared one inside the
        // vertical container, so both stay on screen, stacked.
        LayoutInflater.from(this).inflate(layoutResID, contentContainer, true);

    }

    /**
     * Like the layout id form, these add the view below the existing content instead of replacing
     * it.
     */
    @Override
    public void setContentView(View view) {
        contentContainer.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentContainer.addView(view, params);
    }

    /**
     * 1秒钟内，只允许这一次点击 事件
     */
    @Override
    public void onClick(final View v) {
        // Disabling the view first means a second tap within 1000 ms is ignored, and the posted
        // runnable re-enables it on the view's own handler. Only views whose listener is this
        // activity get the throttle, and subclasses react in singleClick, not onClick.
        v.setClickable(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setClickable(true);
            }
        }, 1000l);

        singleClick(v);

    }

    /**
     * Empty hook, so clicks on views that use this activity as listener do nothing unless a
     * subclass overrides it.
     */
    public void singleClick(View v) {

    }

    /**
     * 设置中间title text
     */
    public void setTitleText(String title) {

        titleText = (TextView) findViewById(R.id.tv_tiltle_text);
        titleText.setText(title);
    }

    /**
     * 设置tittle 左侧 返回箭头
     * 当设置了返回箭头 时候。隐藏 titleLeft
     */
    public void setBackButton(int visibility, View.OnClickListener onClickListener) {
        // The back arrow and the left title share the left slot: each setter hides the other only
        // if that other view was already looked up, so the later of setBackButton and setLeftTitle
        // decides which one shows.
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(visibility);
        if (null != titleLeft) {
            titleLeft.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(onClickListener);
    }

    public void setBackButtonWithBackground(int visibility, int bgResource, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
        backButton.setBackgroundResource(bgResource);
    }

    public void setLeftTitle(int visibility, String title, View.OnClickListener onClickListener) {
        titleLeft = (TextView) findViewById(R.id.tv_tiltle_left);
        titleLeft.setText(title);
        if (null != backButton) {
            backButton.setVisibility(View.GONE);
        }
        titleLeft.setVisibility(visibility);
        titleLeft.setOnClickListener(onClickListener);
    }


    public void setFirstRightButton(int id, View.OnClickListener onClickListener) {
        // Sets only the background and listener; visibility stays as the layout defines it, while
        // the second right button is forced visible.
        firstRightText = (TextView) findViewById(R.id.tv_first_right);
        firstRightText.setBackgroundResource(id);
        firstRightText.setOnClickListener(onClickListener);
    }

    public void setFirstRightText(String text) {
        firstRightText = (TextView) findViewById(R.id.tv_first_right);
        firstRightText.setText(text);
    }

    public void setFirstRightTextAction(String text, View.OnClickListener onClickListener) {
        firstRightText = (TextView) findViewById(R.id.tv_first_right);
        firstRightText.setText(text);
        firstRightText.setOnClickListener(onClickListener);
    }


    public void setSecondRightButton(int id, View.OnClickListener onClickListener) {
        secondRightText = (TextView) findViewById(R.id.tv_second_right);
        secondRightText.setVisibility(View.VISIBLE);
        secondRightText.setBackgroundResource(id);
        secondRightText.setOnClickListener(onClickListener);
    }

    public void setSecondRightText(String text) {
        secondRightText = (TextView) findViewById(R.id.tv_second_right);
        secondRightText.setVisibility(View.VISIBLE);
        secondRightText.setText(text);
    }

    public void setSecondRightVisibility(int visibility) {
        // Uses the cached field, so one of the setSecondRight methods must have run first or this
        // throws NullPointerException.
        secondRightText.setVisibility(visibility);
    }


    public void setSecondRightTextAction(String text, View.OnClickListener onClickListener) {
        secondRightText = (TextView) findViewById(R.id.tv_second_right);
        secondRightText.setVisibility(View.VISIBLE);
        secondRightText.setText(text);
        secondRightText.setOnClickListener(onClickListener);
    }


    public void setRightSelecterText(String text) {
        rightSelecterText = (TextView) findViewById(R.id.tv_right_selecter);
        rightSelecterText.setVisibility(View.VISIBLE);
        rightSelecterText.setText(text);
    }

    public void setRightSelecterAction(String text, View.OnClickListener onClickListener) {
        setRightSelecterText(text);
        rightSelecterText.setOnClickListener(onClickListener);
    }

    public String getRightSelecterText() {
        // Needs setRightSelecterText or setRightSelecterAction first; the text is trimmed, so a
        // value made only of spaces comes back empty.
        return rightSelecterText.getText().toString().trim();
    }


    public void setRightIconButton(int id, View.OnClickListener onClickListener) {
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        rightIcon.setVisibility(View.VISIBLE);
        rightIcon.setImageResource(id);
        rightIcon.setOnClickListener(onClickListener);
    }

    public void hideRightIcon() {
        rightIcon = (ImageView) findViewById(R.id.iv_right);
        rightIcon.setVisibility(View.GONE);
    }


    public void setToolbarVisibility(int visibility) {
        // toolbar is resolved in onCreate, so this works any time after it; onCreate itself uses
        // it to hide the bar.
        toolbar.setVisibility(visibility);
    }

    public void setSearchLayoutVisibility(int visibility) {
        LinearLayout llSearchLayout = (LinearLayout) findViewById(R.id.ll_serch);
        llSearchLayout.setVisibility(visibility);
    }

    public EditText getSearchEditText() {
        return (EditText) findViewById(R.id.et_search_content);
    }

    public TextView getSearchCancelView() {
        return (TextView) findViewById(R.id.tv_search_cancel);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the concrete subclass name, so each screen is tracked separately;
        // onPause ends the same page name.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
        try {
            // A new receiver is registered on every resume and unregistered on pause, so it only
            // listens while the activity is in front; any failure to register is swallowed.
            registerLogoutReceiver();
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());

        // Null only if no resume has run; unregistering a receiver that was never registered
        // throws, which is caught and logged here.
        if (logoutReceiver != null) {
            try {
                unregisterReceiver(logoutReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes this activity from the shared stack it joined in onCreate.
        if (ActivityStack.activityStack.contains(this)) {
            ActivityStack.activityStack.remove(this);
        }
        // Dialogs and popups are closed before super.onDestroy and before context is cleared.
        dismissDialog();
        hideLoading();
        hideLogoutLoading();
        this.context = null;
        super.onDestroy();
    }


    /**
     * 显示窗体
     *
     * @param title                    标题
     * @param message                  内容
     * @param positiveButtonTitle      确定按钮标题
     * @param negativeButtonTitle      取消按钮标题
     * @param positiveButtonListener   确定按钮事件监听
     * @param negativeButtonListener   取消按钮事件监听
     */
    public MaterialDialog showMaterialDialog(String title, String message,
                                             String positiveButtonTitle, String negativeButtonTitle,
                                             View.OnClickListener positiveButtonListener,
                                             View.OnClickListener negativeButtonListener) {
        // Only one MaterialDialog is tracked: any earlier one is dismissed before the new one
        // replaces the field. Empty or null strings skip that part, so passing null as
        // negativeButtonTitle gives a dialog with only the positive button.
        dismissDialog();
        materialDialog = new MaterialDialog(this);
        // 设置窗体标题
        if (!TextUtils.isEmpty(title)) {
            materialDialog.setTitle(title);
        }
        // 设置窗体内容
        if (!TextUtils.isEmpty(message)) {
            materialDialog.setMessage(message);
        }
        // 设置确定按钮
        if (!TextUtils.isEmpty(positiveButtonTitle)) {
            materialDialog.setPositiveButton(positiveButtonTitle, positiveButtonListener);

        }
        // 设置取消按钮
        if (!TextUtils.isEmpty(negativeButtonTitle)) {
            materialDialog.setNegativeButton(negativeButtonTitle, negativeButtonListener);
        }
        materialDialog.show();
        return materialDialog;
    }

    /**
     * 关闭当前对话框
     */
    public void dismissDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    private LoadingPopup loadingDialog;
    LinearLayout rootLayout;

    /**
     * 显示 loading 对话框
     */
    protected void showLoading(String message) {
        // One popup is created on first use and reused for every later call, anchored to the decor
        // view; hideLoading dismisses it but keeps it for reuse.
        if (loadingDialog == null) {
            loadingDialog = new LoadingPopup(context);
        }
        loadingDialog.show(getWindow().getDecorView(), message);
    }


    /**
     * 隐藏loading 对话框
     */
    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public RelativeLayout getToolbar() {
        return toolbar;
    }

    /****
     * 注册 登出广播
     */
    public void registerLogoutReceiver() {
        // Builds a fresh receiver each time and stores it in logoutReceiver, so onPause
        // unregisters the same instance that was registered.
        logoutReceiver = new HxycBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ixrario.app.logout.receiver");
        registerReceiver(logoutReceiver, filter);
    }

    protected HxycBroadcastReceiver logoutReceiver;
    private LoadingPopup logoutLoadingDialog;

    protected void showLogoutLoading(String message) {
        // Unlike showLoading, a new popup is made on every call and shown with its own layout
        // inside rootLayout, which comes from the shared layout.
        logoutLoadingDialog = new LoadingPopup(context);
        logoutLoadingDialog.showWithLayout(rootLayout,R.layout.layout_loading_dialog_logout,message);
    }

    protected void hideLogoutLoading() {
        if (logoutLoadingDialog != null) {
            logoutLoadingDialog.dismiss();
        }
    }
}
