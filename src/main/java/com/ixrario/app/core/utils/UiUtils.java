/*
 * Static UI helpers for toasts, popups, the soft keyboard, input limits, text spans, unit
 * conversion, decimal rounding, sharing and click throttling. App-wide context, resources and the
 * main-thread handler come from HxycApp, and the context for notice toasts comes from the top of
 * ActivityStack. Static state lives on between calls: the reused toasts, the last popup built and
 * the time of the last accepted click. Methods that touch views belong on the main thread;
 * showToastSafely is the one that posts itself there when called from another thread.
 */
package com.ixrario.app.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrario.app.R;
import com.ixrario.app.application.HxycApp;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.widget.CustomDialog;
import com.ixrario.app.widget.ThrottleClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.math.BigDecimal;

public class UiUtils {

    /**
     * Created lazily by getInstance with double-checked locking. It is volatile so another thread
     * never sees a half-built instance.
     */
    private volatile static UiUtils instance = null;
    /**
     * A millisecond value, the unit isRapidClick compares against.
     */
    public static final long CLICK_INTERVAL = 500;
    /**
     * Time of the last click that isRapidClick accepted, shared by all callers.
     */
    private static long lastClickTime;
    /**
     * One Toast shared by every notice, so a new notice replaces the previous one's view.
     */
    private static Toast noticeToast;
    /**
     * Built on the first showToast call and reused afterwards.
     */
    public static Toast toast;
    /**
     * Holds only the most recently built popup. The touch listener of any earlier popup dismisses
     * whatever popup this field holds at the moment of the touch.
     */
    public static PopupWindow popupWindow;

    /**
     * 获取单例对象
     */
    public static UiUtils getInstance() {
        if (instance == null) {
            synchronized (UiUtils.class) {
                if (instance == null) {
                    instance = new UiUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 设置TextView的drawbale图片属性，并且设置文字，和内容
     */
    public static void setTextWithDrawable(Context context,int resId, TextView textView, String Text, int drawPadding){
        android.content.res.Resources res = context.getResources();
        // The drawable is loaded without a theme.
        Drawable drawable = res.getDrawable(resId);

        //0,0为设置图片要显示图片的区域大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // setCompoundDrawables draws using the drawable's bounds, which is why setBounds comes
        // first. drawPadding is read as a Gravity side: each matched case clears the other three
        // sides, and any other value leaves the existing compound drawables unchanged.
        switch (drawPadding){
            case Gravity.TOP:
                textView.setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.BOTTOM:
                textView.setCompoundDrawables(null, null, null, drawable);
                break;
            case Gravity.LEFT:
                textView.setCompoundDrawables(drawable, null, null, null);
                break;
            case Gravity.RIGHT:
                textView.setCompoundDrawables(null, null, drawable, null);
                break;
        }
        // A null Text keeps the current text and only changes the drawable.
        if(Text!=null){
            textView.setText(Text);
        }
    }

    /**
     * 创建一个加载进度条动画
     */
    public static Animation createLoadingAnimation(Context context, final Runnable action) {
        return createAnimation(context, R.anim.update_loading_progressbar_anim, action);
    }

    /**
     * 为资源（图片，文字）创建渐变动画
     */
    public static Animation createAnimation(Context context, int id, final Runnable action) {
        Animation animation = AnimationUtils.loadAnimation(context, id);
        // action runs when the animation ends; a null action throws NullPointerException at that
        // moment, not here.
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) {
            }

            public void onAnimationRepeat(Animation anim) {
            }

            public void onAnimationEnd(Animation anim) {
                action.run();
            }
        });
        return animation;
    }

    /**
     * 获取主线程Id
     */
    public static long getMainThreadId() {
        return HxycApp.getMainThreadId();
    }

    /**
     * 拿到主线程的Handler
     */
    public static Handler getMainHandler() {
        return HxycApp.getMainHandler();
    }

    /**
     * 判断当前线程是否主线程
     */
    public static boolean isMainThread() {
        // Compares the caller's kernel thread id with the id HxycApp keeps, and returns true only
        // when they are equal.
        int currentThreadId = android.os.Process.myTid();
        if (currentThreadId == getMainThreadId()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 让任务在主线程的消息队列执行
     * 参数 runnable 可用lambda表达式简化
     */
    public static boolean runOnMainThread(Runnable runnable) {
        // Returns Handler.post's result, which is false when the runnable could not be queued, for
        // example while the looper is quitting.
        return getMainHandler().post(runnable);
    }

    /**
     * 显示通知吐司
     */
    private static void showNoticeToast(Context context, String toastMsg) {
        int layoutResID = R.layout.view_notice_toast;
        // A fresh view is inflated on every call with the application context; only the Toast
        // object is reused.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(layoutResID, null);
        TextView tvToastMsg = (TextView) view.findViewById(R.id.tv_toast);
        tvToastMsg.setText(toastMsg);
        if (noticeToast == null) {
            noticeToast = new Toast(context.getApplicationContext());
        }
        noticeToast.setGravity(Gravity.CENTER, 0, 0);
        noticeToast.setDuration(Toast.LENGTH_SHORT);
        noticeToast.setView(view);
        noticeToast.show();
    }


    /**
     * 全局(异步)显示通知吐司
     */
    public static void showToastSafely(final String toastMsg) {
        // null, empty or whitespace-only messages show nothing.
        if (toastMsg != null && !toastMsg.trim().equals("")) {
            // The context is captured before the thread switch, so the posted runnable uses the
            // context that was on top when the call was made.
            final Context context = ActivityStack.getInstance().getTopContext();

            //根据当前线程判断主线程
            if (isMainThread()) {
                showNoticeToast(context, toastMsg);
            } else {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        showNoticeToast(context, toastMsg);
                    }
                });
            }
        }
    }

    /**
     * 显示吐司（短暂）
     */
    public static void showToast(String toastMsg) {
        showToast(toastMsg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示吐司（长久）
     */
    public static void showToast(String toastMsg, int duration) {
        // duration takes effect only when the shared toast is first created. Later calls keep that
        // first duration and only replace the text.
        if (toast == null)
            toast = Toast.makeText(getAppContext(), "", duration);

        toast.setText(toastMsg);
        toast.show();

    }

    /**
     * 显示弹出窗口
     */
    public static PopupWindow showPopupWindow(View view) {
        // Builds the window but does not display it; the caller shows it with one of PopupWindow's
        // show methods. Passing true makes it focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Any touch on the content dismisses the popup. Returning false lets the view still handle
        // the same touch.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        return popupWindow;
    }

    /**
     * 显示弹出窗口
     */
    public static PopupWindow showPopupWindow(View view,int width) {
        // Same as the overload above, but with a fixed width in pixels.
        popupWindow = new PopupWindow(view,width,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                return false;
            }
        });
        return popupWindow;
    }

    /**
     * 限制输入长度
     */
    public static void limitInputLength(final EditText editText, final int maxLength,
                                        final String toastMsg) {

        limitInputLength(editText, maxLength, toastMsg, null);
    }

    /**
     * 限制输入长度(使编辑框有输入则让某个控件可点击)
     */
    public static void limitInputLength(final EditText editText, final int maxLength,
                                        final String toastMsg, final TextView view) {

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                //当编辑框改变判断是否有字符，有则设置button可点击，没有则不可点击
                String hint = s.toString();
                // Enables view only while the text is not empty; passing a null view skips this
                // step.
                if(view!=null){view.setEnabled(hint.length() > 0);}

                //有字符则判定长度
                if (hint.length() > maxLength) {
                    // Example: with maxLength 10 and 12 characters pasted, the first 10 are kept,
                    // the cursor moves to the end and the toast shows. setText fires
                    // afterTextChanged again, but the length then equals maxLength, so it stops
                    // there.
                    String origin = hint.substring(0,maxLength);
                    editText.setText(origin);
                    editText.setSelection(editText.getText().length());
                    UiUtils.showToastSafely(toastMsg);
                }
            }
        };

        editText.addTextChangedListener(textWatcher);
    }

    /**
     * 显示键盘（延迟）
     */
    public static void showKeyboardDelayed(final View view, int delayMillis) {
        // The request runs after the delay on the view's queue. SHOW_FORCED keeps the keyboard up
        // until it is hidden explicitly.
        view.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) view.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            }
        }, delayMillis);
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(EditText editText) {
        // Focus is set first because showSoftInput works on the view that currently holds focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only while the input method reports an active view, using the application window
        // token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘并清除焦点
     */
    public static void hideKeyboardAndClearFocus(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /**
     * 隐藏编辑框的提示内容并且隐藏键盘，取消编辑框的选中焦点
     */
    public static void clearHintAndHideKeyboard(EditText editText) {
        editText.setHint("");
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    /**
     * 显示对话框
     */
    public static void showNoticeDialog(Context context, String noticeTitle, String noticeText) {
        int layoutId = R.layout.view_dialog_notify;
        // With cancel disabled below, the button_later click is what dismisses this dialog.
        final CustomDialog dialog = new CustomDialog(context, layoutId, Gravity.CENTER, true);

        View view = dialog.getContentView();
        ((TextView) view.findViewById(R.id.title)).setText(noticeTitle);
        ((TextView) view.findViewById(R.id.text_content)).setText(noticeText);
        ((Button)view.findViewById(R.id.button_later)).setOnClickListener(new ThrottleClickListener() {
            @Override
            public void onThrottledClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 使用默认颜色创建话题样式(绑定到EditText | TextView)
     */
    public static SpannableString buildDefaultHashtagSpan(String hashtag) {
        // A light grey default.
        return buildHashtagSpan(hashtag, "#bbbbbb");
    }

    /**
     * 使用传递的颜色创建话题样式(绑定到EditText | TextView)
     */
    public static SpannableString buildHashtagSpan(String hashtag, String hexColor) {
        // Example: "news" becomes "#news#". Only index 0 and index 5, the two '#' marks, get the
        // color; the topic text keeps the view's color.
        String text = "#" + hashtag + "#";
        SpannableString string = new SpannableString(text);
        try {
            string.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new ForegroundColorSpan(Color.parseColor(hexColor)),
                    string.length() - 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse;
            // it is caught here, and the text comes back uncolored.
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 格式化话题溢出样式(供评论文本设置使用)
     *
     * @param hashtag 话题文本
     * @return 格式化后的话题
     */
    public static String formatHashtag(String hashtag) {
        // Example: "news" becomes "# news #", a plain String with no spans.
        return String.format("# %s #", hashtag);
    }

    /**
     * 用于创建富文本样式(两部分文本的染色)
     */
    public static SpannableString buildColoredLabel(String label, String labelString, int hexColor) {
        String contactString = label + ": " + labelString;
        SpannableString string = new SpannableString(contactString);
        // Colors the label plus its colon. "Tel" with "123" gives "Tel: 123", and span 0–4 covers
        // "Tel:", so the space and the value keep the default color. hexColor is a packed ARGB
        // int, not a string.
        int length = label.length() + 1;
        try {
            string.setSpan(new ForegroundColorSpan(hexColor), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return string;
    }

    /**
     * 根据Uri值从数据库中拿到本地路径（目录）
     */
    public static String getPathFromUri(Context context, Uri contentUri) {
        String filePath = null;

        // Use the MediaStore image path if possible
        if (contentUri != null) {
            // A null projection asks the provider for all columns.
            Cursor cursor = context.getContentResolver().query(
                    contentUri, null, null, null, null);
            // A null cursor throws rather than returning null. A null contentUri skips the query
            // and returns null.
            if (cursor == null) {
                throw new IllegalArgumentException(
                        "Query on " + contentUri + " returns null result.");
            }
            try {
                // Only a result with exactly one row yields a path; zero or several rows return
                // null. getColumnIndexOrThrow throws IllegalArgumentException if the DATA column
                // is absent.
                if ((cursor.getCount() == 1) && cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndexOrThrow(
                            MediaStore.MediaColumns.DATA));
                }
            } finally {
                cursor.close();
            }
        }

        return filePath;
    }

    /**
     * 全局上下文
     */
    public static Context getAppContext() {
        return HxycApp.getAppContext();
    }

    /**
     * 全局资源
     */
    public static Resources getAppResources() {
        return getAppContext().getResources();
    }

    /**
     * Reads the color without a theme; id must name a color resource.
     */
    public static int getColor2(int id) {
        return getAppResources().getColor(id);
    }

    /**
     * 得到精准数值(四舍五入)
     *
     * @参数 scale 扩大10的次方单位（保留小数）
     */
    public static double formatDecimal(double number, int scale) {

        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Double.toString gives the shortest decimal form, so 1.005 becomes exactly 1.005 and
        // scale 2 rounds half-up to 1.01. new BigDecimal(1.005) would hold the binary value just
        // below it and give 1.00.
        BigDecimal b = new BigDecimal(Double.toString(number));
        BigDecimal one = new BigDecimal("1");
        // Dividing by one only changes the scale, which makes it the same as setScale(scale,
        // HALF_UP).
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 限制键盘输入的数值大小和小数位数
     */
    public static void limitDecimalInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            // 删除多余的非法字符
            @Override
            public void afterTextChanged(Editable e) {
                String temp = e.toString();
                // posDot is -1 when there is no dot.
                int posDot = temp.indexOf(".");

                if (!TextUtils.isEmpty(temp)) {
                    Integer a;
                    try {
                        // Partial input that is not a number, such as "." or "-", throws
                        // NumberFormatException and is left alone.
                        a = new Double(temp).intValue();
                    } catch (NumberFormatException ex) {
                        // 不完整的数字(如单独的"."), 暂不处理
                        return;
                    }

                    // The 30000 cap is checked only when the text has no dot, and "30000" itself
                    // is allowed. A larger value longer than four characters loses its fifth
                    // character: "40000" becomes "4000" and "123456" becomes "12346". Each
                    // deletion fires afterTextChanged again, so "999999" goes to "99999" and then
                    // to "9999".
                    if (posDot < 0) {
                        if (!temp.equals("30000") && a > 30000 && temp.length() > 4) {
                            e.delete(4, 5);
                            return;
                        }
                        return;
                    }
                }

                // Keeps at most two decimals: "12.345" has three digits after the dot, so index 5
                // is deleted and "12.34" remains. Longer pasted fractions shrink by one character
                // per nested call. Empty text gives 0 - (-1) - 1 = 0, so nothing is deleted, and
                // the whole-number part is not capped when a dot is present.
                if (temp.length() - posDot - 1 > 2) {
                    e.delete(posDot + 3, posDot + 4);
                }
            }
        });
    }

    public static int dpToPx(int dps) {
        // Adding 0.5 rounds to the nearest value for non-negative inputs: density 2.75 and 10 dp
        // give 27.5 + 0.5, which becomes 28.
        return (int) ((dps * getAppResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int pxToDp(int pxs) {
        // Example: density 3 and 100 px give 33.33 + 0.5, which becomes 33.
        return (int) ((pxs / getAppResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int spToPx(int spValue) {
        // The SP unit uses scaledDensity, so the user's font scale is included, unlike dpToPx.
        float s = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, getAppResources().getDisplayMetrics());
        return (int) (s + 0.5f);

    }

    /**
     * 使焦点获取到视图
     */
    public static void focusView(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // requestFocusFromTouch also leaves touch mode, so the view gets focus even while the user
        // is interacting by touch.
        view.requestFocusFromTouch();
    }

    /**
     * 根据目标View高度设置某View的上边距
     *
     * @参数 target:被设置的View
     */
    public static void setMarginToViewHeight(final View viewHeight, final View target) {

        //初始化监听(观察者)
        ViewTreeObserver viewTreeObserver = viewHeight.getViewTreeObserver();

        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {

                // The listener removes itself first, so it runs only on the first pre-draw and
                // reads the measured height at that moment. Later height changes need a new call.
                viewHeight.getViewTreeObserver().removeOnPreDrawListener(this);
                int viewHeightByWdith = viewHeight.getMeasuredHeight();
                //获取到参照物View高度，依据此高度设置目标View的上边距
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) target.getLayoutParams();
                // target's parent must be a RelativeLayout, or the cast throws ClassCastException.
                // The left, right and bottom margins are reset to 0.
                layout.setMargins(0, viewHeightByWdith, 0, 0);

                target.setLayoutParams(layout);
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    /**
     * 内容分享(使用友盟)
     *
     * @参数 context:上下文对象
     * @参数 link:分享的链接
     * @参数 title:分享标题
     * @参数 desc:分享描述
     * @参数 imgLink:分享内容展示的图片的url
     * @参数 bitmap:图片
     */
    public static void shareContent(Context context, String link, String title, String desc, String imgLink, Bitmap bitmap) {

        UMWeb web = new UMWeb(link);

        // imgLink must not be null. An image URL takes priority over bitmap, an empty string falls
        // back to bitmap, and with neither there is no thumbnail.
        if (!imgLink.isEmpty()) {
            UMImage thumb = new UMImage(context, imgLink);
            web.setThumb(thumb);
        } else if (bitmap != null) {
            UMImage image = new UMImage(context, bitmap);
            web.setThumb(image);
        }

        //标题
        web.setTitle(title);
        //描述
        web.setDescription(desc);

        // context must be an Activity. The share panel lists the four targets given; errors and
        // cancels show a notice through showToastSafely, while start and result are only logged.
        new ShareAction((Activity) context)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Log.d("Share", "onStart");
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        Log.d("Share", "platform" + share_media);

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        showToastSafely("分享失败啦");
                        if (throwable != null) {
                            Log.d("Share", "throw:" + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        showToastSafely("分享取消了");
                    }
                })
                .withMedia(web)
                .open();
    }

    /**
     * 判断是否是快速点击
     */
    public static boolean isRapidClick(long interval) {
        boolean isRapidClick = false;
        long currentTime = System.currentTimeMillis();

        // Example with interval 500: a click at 0 ms is accepted, one at 300 ms is rejected
        // without updating the time, and one at 600 ms is accepted because it is measured from 0.
        // Rapid clicks never push the window forward.
        if ((currentTime - lastClickTime) < interval) {
            isRapidClick = true;
        } else {
            lastClickTime = currentTime;
        }
        return isRapidClick;
    }
}
