/*
 * Gives the red-bar screens one onCreate that sets the layout, binds views and then calls a long
 * fixed list of hooks that do nothing until overridden. It also holds many alias methods that all
 * lead into a few BaseActivity title-bar, search and loading calls. Screens override only the
 * hooks and the layout getter they need. The overrides and the left and right visibility setters
 * call showNavBar before delegating, so the first title, back button, left text, right text or
 * right icon a screen sets also makes the bar visible. onDestroy runs release and then unbinds
 * views, so release still sees bound fields.
 */
package com.ixrario.app.ui.activity.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

/**
 * The screens with the red title bar. The screen's own layout goes below BaseActivity's
 * activity_main2, and the bar shows as soon as a screen puts anything on it. The methods below
 * are the names the screens call it by; each one is a form of BaseActivity's title-bar methods.
 */
public class BaseRedNavActivity extends BaseActivity {

    /**
     * Both fields hold this activity; they are set at the start of onCreate, before any hook runs,
     * so every hook can use them.
     */
    protected Context mContext;
    protected Activity activity;

    /**
     * The hooks run in the order listed here, each called once per onCreate, so a screen that
     * overrides two of them can rely on, say, parseIntent having run before initView, and initData
     * before loadData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        activity = this;
        // As in BaseRedNav2Activity: the layout is set, then views are bound, then the hooks run,
        // so every hook can use the bound views. The title bar is set up first, then the intent
        // is read, then views, data and listeners, and the first load runs last.
        setContentView(getLayoutId());
        // Views are bound before any hook runs, and afterBind is the first hook, ahead of the
        // title-bar group.
        ButterKnife.bind(this);
        afterBind();

        // The eleven title-bar hooks run back to back here; only the no-argument forms are called,
        // so the int overloads initNavBar(int) and setupTitleBar(int) further down are never
        // reached from onCreate.
        setupTitleBar();
        initTitleBar();
        initToolbar();
        initNav();
        initNavBar();
        initNavigation();
        setupNavigation();
        setupNavBar();
        setupHeader();
        initTitle();
        initTopBar();

        // The intent is read only after the bar hooks, so a title taken from the intent has to be
        // set in parseIntent or later, not in a bar hook.
        parseIntent();
        initParams();

        initView();
        initViews();
        initContent();
        afterViews();
        initRecyclerView();
        initAdapter();
        initFragment();
        initFragments();
        initManagers();

        // Data hooks run after all view, adapter and fragment hooks, so an adapter created in
        // initAdapter already exists when initData or bindData fills it.
        initData();
        initData2();
        setup();
        fillFields();
        fillMemberInfo();
        bindData();

        // Listeners are attached after the fields are filled, so changes made while filling them
        // happen before any listener is in place.
        initListener();
        initListeners();
        initEvents();
        startObserving();

        // The load hooks come last, so a load that returns updates views that are already bound,
        // filled and wired.
        loadData();
        onLoadData();
        loadEmployInfo();
        loadFamilies();
        loadOrder();
        loadUserInfo();
    }

    @Override
    protected void onDestroy() {
        // release runs before unbind, while bound views are still set, so a screen can clean up
        // through them.
        release();
        // Bound fields are nulled here, so nothing may touch them after destruction.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * The screen's layout: screens give it under one of these three names.
     */
    public int getLayoutId() {
        // The lookup goes getLayoutId, then getLayoutResId, then getLayout. Overriding getLayoutId
        // skips the other two; overriding only getLayout to return, say, R.layout.x makes all
        // three return that id. With none overridden the id is 0.
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getLayout();
    }

    public int getLayout() {
        return 0;
    }

    // Hooks run by onCreate, in this order. Each does nothing unless a screen overrides it.

    public void afterBind() {
    }

    public void setupTitleBar() {
    }

    public void initTitleBar() {
    }

    public void initToolbar() {
    }

    public void initNav() {
    }

    public void initNavBar() {
    }

    public void initNavigation() {
    }

    public void setupNavigation() {
    }

    public void setupNavBar() {
    }

    public void setupHeader() {
    }

    public void initTitle() {
    }

    public void initTopBar() {
    }

    public void parseIntent() {
    }

    public void initParams() {
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initContent() {
    }

    public void afterViews() {
    }

    public void initRecyclerView() {
    }

    public void initAdapter() {
    }

    public void initFragment() {
    }

    public void initFragments() {
    }

    public void initManagers() {
    }

    public void initData() {
    }

    public void initData2() {
    }

    public void setup() {
    }

    public void fillFields() {
    }

    public void fillMemberInfo() {
    }

    public void bindData() {
    }

    public void initListener() {
    }

    public void initListeners() {
    }

    public void initEvents() {
    }

    public void startObserving() {
    }

    public void loadData() {
    }

    public void onLoadData() {
    }

    public void loadEmployInfo() {
    }

    public void loadFamilies() {
    }

    public void loadOrder() {
    }

    public void loadUserInfo() {
    }

    // Hooks the screens run themselves (reload and retry paths); release runs in onDestroy.

    public void loadFromIntent() {
    }

    public void loadGoodsDetails() {
    }

    public void reload() {
    }

    public void onReload() {
    }

    public void onRetry() {
    }

    public void release() {
    }

    /**
     * 显示标题栏
     */
    private void showNavBar() {
        // Any setter that calls this makes the whole bar visible again, even if a screen hid it
        // earlier through one of the visibility methods.
        setToolbarVisibility(View.VISIBLE);
    }

    // Title text

    @Override
    public void setTitleText(String title) {
        // The bar is shown before the title is written, so a title also appears on screens that
        // never call a visibility method.
        showNavBar();
        super.setTitleText(title);
    }

    /**
     * The screens' setTitle("...") means the bar's title; Activity.setTitle(CharSequence) is left
     * as it is.
     */
    public void setTitle(String title) {
        // This overload takes String while Activity.setTitle takes CharSequence; a String argument
        // picks this more specific overload, and an argument typed as CharSequence still goes to
        // Activity's method.
        setTitleText(title);
    }

    public void setNavTitle(String title) {
        setTitleText(title);
    }

    public void setToolbarTitle(String title) {
        setTitleText(title);
    }

    public void setTopTitle(String title) {
        setTitleText(title);
    }

    // The whole bar (screens pass View.VISIBLE)

    public void setTitleBarVisibility(int visibility) {
        // Each of these names passes its int straight to setToolbarVisibility, whatever the name
        // says: setNavBackground(View.GONE), for one, changes the bar's visibility, not a colour.
        setToolbarVisibility(visibility);
    }

    public void setNavBarVisibility(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setNavStyle(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setNavMode(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setNavBarMode(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setNavBarStyle(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setNavigationStyle(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setTitleBarStyle(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setTitleBarMode(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setTitleStyle(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setToolbarStyle(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setTopBarMode(int visibility) {
        setToolbarVisibility(visibility);
    }

    /**
     * This int overload only shares its name with the initNavBar hook; overriding one leaves the
     * other as it is.
     */
    public void initNavBar(int visibility) {
        setToolbarVisibility(visibility);
    }

    /**
     * A separate overload from the setupTitleBar hook that onCreate calls.
     */
    public void setupTitleBar(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setNavBackground(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setTitleBarBackground(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setLayoutState(int visibility) {
        setToolbarVisibility(visibility);
    }

    public void setActivityType(int visibility) {
        setToolbarVisibility(visibility);
    }

    // Left: the back arrow

    @Override
    public void setBackButton(int visibility, View.OnClickListener onClickListener) {
        // The bar is shown before BaseActivity sets the back button, so even
        // setBackButton(View.GONE, listener) leaves the bar visible.
        showNavBar();
        super.setBackButton(visibility, onClickListener);
    }

    /**
     * Every name in this group takes the same pair and goes through setBackButton above, so each
     * one also shows the bar.
     */
    public void setLeftButton(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavLeftButton(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavLeft(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setLeftClickListener(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavLeftClick(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavLeftListener(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setLeftAction(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setBackListener(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavButtonListener(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavClickListener(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setLeftItem(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setTitleBarButton(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setLefterButton(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavButtonClickListener(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavIcon(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setLeftType(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setToolbarLeftListener(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavButtonClick(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    public void setNavItemClickListener(int visibility, View.OnClickListener onClickListener) {
        setBackButton(visibility, onClickListener);
    }

    /**
     * Shows or hides the back arrow and leaves its click listener as it is.
     */
    public void setLeftVisibility(int visibility) {
        showNavBar();
        // Only the view with id iv_back changes; it must exist in the inflated layout, since
        // findViewById returns null for a missing id.
        findViewById(R.id.iv_back).setVisibility(visibility);
    }

    public void setLeftIcon(int visibility) {
        setLeftVisibility(visibility);
    }

    public void setNavLeft(int visibility) {
        setLeftVisibility(visibility);
    }

    public void setNavLeftVisibility(int visibility) {
        setLeftVisibility(visibility);
    }

    public void setLeftButtonVisibility(int visibility) {
        setLeftVisibility(visibility);
    }

    public void initNavLeft(int visibility) {
        setLeftVisibility(visibility);
    }

    public void initBackButton(int visibility) {
        setLeftVisibility(visibility);
    }

    public void setBackVisibility(int visibility) {
        setLeftVisibility(visibility);
    }

    public void showNavButton(int visibility) {
        setLeftVisibility(visibility);
    }

    public void setNavButton(int visibility) {
        setLeftVisibility(visibility);
    }

    public void showNavItem(int visibility) {
        setLeftVisibility(visibility);
    }

    public void showToolbarLeft(int visibility) {
        setLeftVisibility(visibility);
    }

    public void setNavLeftStyle(int visibility) {
        setLeftVisibility(visibility);
    }

    public void setBackStyle(int visibility) {
        setLeftVisibility(visibility);
    }

    // Left: a text button in place of the back arrow

    @Override
    public void setLeftTitle(int visibility, String title, View.OnClickListener onClickListener) {
        // As with the back arrow, the bar is made visible first; the text and listener then go to
        // BaseActivity's setLeftTitle.
        showNavBar();
        super.setLeftTitle(visibility, title, onClickListener);
    }

    /**
     * setLeftButton, setLefterButton and setNavLeftButton here are overloads of the two-argument
     * forms above; the extra String argument selects this text path.
     */
    public void setLeftText(int visibility, String title, View.OnClickListener onClickListener) {
        setLeftTitle(visibility, title, onClickListener);
    }

    public void setLeftButton(int visibility, String title, View.OnClickListener onClickListener) {
        setLeftTitle(visibility, title, onClickListener);
    }

    public void setLefterButton(int visibility, String title, View.OnClickListener onClickListener) {
        setLeftTitle(visibility, title, onClickListener);
    }

    public void setNavLeftButton(int visibility, String title, View.OnClickListener onClickListener) {
        setLeftTitle(visibility, title, onClickListener);
    }

    public void setNavLeftText(int visibility, String title, View.OnClickListener onClickListener) {
        setLeftTitle(visibility, title, onClickListener);
    }

    // Right: a text button (the year pickers read its text back)

    @Override
    public void setRightSelecterText(String text) {
        // The bar is shown before the text is written, so a year picker that only sets this text
        // still gets a visible bar.
        showNavBar();
        super.setRightSelecterText(text);
    }

    public void setRightButton(String text, View.OnClickListener onClickListener) {
        // These go to BaseActivity's setRightSelecterAction, which this class does not override,
        // so this class makes no showNavBar call on this path.
        setRightSelecterAction(text, onClickListener);
    }

    public void setRightText(String text, View.OnClickListener onClickListener) {
        setRightSelecterAction(text, onClickListener);
    }

    public void setNavRight(String text, View.OnClickListener onClickListener) {
        setRightSelecterAction(text, onClickListener);
    }

    public void setNavRightButton(String text, View.OnClickListener onClickListener) {
        setRightSelecterAction(text, onClickListener);
    }

    public void setNavRightText(String text, View.OnClickListener onClickListener) {
        setRightSelecterAction(text, onClickListener);
    }

    public void setNavText(String text, View.OnClickListener onClickListener) {
        setRightSelecterAction(text, onClickListener);
    }

    public void setRighterButton(String text, View.OnClickListener onClickListener) {
        setRightSelecterAction(text, onClickListener);
    }

    /**
     * These text-only forms go through the override above and so do show the bar; the listener
     * already on the button is left as it is.
     */
    public void setRightText(String text) {
        setRightSelecterText(text);
    }

    public void setNavRightText(String text) {
        setRightSelecterText(text);
    }

    public void updateRightText(String text) {
        setRightSelecterText(text);
    }

    public void updateNavRightText(String text) {
        setRightSelecterText(text);
    }

    /**
     * Returns the right button's text as it stands, unparsed; getCurrentYear below is the same
     * call.
     */
    public String getRightText() {
        return getRightSelecterText();
    }

    /**
     * The year picked on the right of the bar, as shown there (e.g. "2017年").
     */
    public String getCurrentYear() {
        return getRightSelecterText();
    }

    /**
     * Shows or hides the right text button; its text and listener stay as they are.
     */
    public void setRightVisibility(int visibility) {
        showNavBar();
        // Like setLeftVisibility, this changes only tv_right_selecter, which must be in the
        // layout.
        findViewById(R.id.tv_right_selecter).setVisibility(visibility);
    }

    public void setNavRightVisibility(int visibility) {
        setRightVisibility(visibility);
    }

    public void setRightType(int visibility) {
        setRightVisibility(visibility);
    }

    public void setNavRight(int visibility) {
        setRightVisibility(visibility);
    }

    // Right: an icon button

    @Override
    public void setRightIconButton(int id, View.OnClickListener onClickListener) {
        showNavBar();
        super.setRightIconButton(id, onClickListener);
    }

    /**
     * The int forms of setRightButton and setNavRightButton are overloads of the String forms
     * above; an int first argument selects the icon path instead of the text path.
     */
    public void setRightButton(int id, View.OnClickListener onClickListener) {
        setRightIconButton(id, onClickListener);
    }

    public void setNavRightButton(int id, View.OnClickListener onClickListener) {
        setRightIconButton(id, onClickListener);
    }

    public void setRightIcon(int id, View.OnClickListener onClickListener) {
        setRightIconButton(id, onClickListener);
    }

    public void setRightAction(int id, View.OnClickListener onClickListener) {
        setRightIconButton(id, onClickListener);
    }

    public void setRightImageButton(int id, View.OnClickListener onClickListener) {
        setRightIconButton(id, onClickListener);
    }

    public void setNavRightIcon(int id, View.OnClickListener onClickListener) {
        setRightIconButton(id, onClickListener);
    }

    public void hideNavRightButton() {
        // Goes to BaseActivity without showNavBar, so hiding the icon leaves the bar's own
        // visibility as it is.
        hideRightIcon();
    }

    // The search box under the bar

    public void setSearchVisibility(int visibility) {
        // The search aliases neither show nor hide the bar; they only reach BaseActivity's search
        // box and its views.
        setSearchLayoutVisibility(visibility);
    }

    public EditText getSearchInput() {
        return getSearchEditText();
    }

    public TextView getSearchButton() {
        return getSearchCancelView();
    }

    // Loading indicator

    public void showLoadingDialog(String message) {
        // The three show forms pass the message to showLoading unchanged, and the four hide forms
        // all call the same hideLoading.
        showLoading(message);
    }

    public void showProgress(String message) {
        showLoading(message);
    }

    public void showProgressDialog(String message) {
        showLoading(message);
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void dismissLoadingDialog() {
        hideLoading();
    }

    public void hideProgress() {
        hideLoading();
    }

    public void dismissProgressDialog() {
        hideLoading();
    }

    /**
     * 状态栏高度（px）
     */
    public int getStatusBarHeight() {
        // getIdentifier returns 0 when the platform has no status_bar_height dimen, and the method
        // then reports 0 px.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
    }
}
