/*
 * Dialog whose content is a layout inflated from a resource id, shown in a transparent window
 * placed by gravity (bottom unless a gravity is given) and sized to the screen width, optionally
 * narrowed by a fixed margin. The content view is inflated once and shared between getContentView
 * and onCreate, so callers can look up and fill child views before showing the dialog.
 */
package com.ixrario.app.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.UiUtils;

public class CustomDialog extends Dialog {
    public View contentView;
    private Context context;
    private int layoutId;
    private int gravity;
    private int widthMargin = 100;
    private boolean hasWidthMargin = false;

    public CustomDialog(Context context, int layoutId) {
        super(context, R.style.customDialog);
        this.context = context;
        this.layoutId = layoutId;
        this.gravity = Gravity.BOTTOM;
    }

    public CustomDialog( Context context, int layoutId, int gravity, boolean hasWidthMargin) {
        super( context,R.style.customDialog );
        this.context = context;
        this.gravity = gravity;
        this.layoutId = layoutId;
        this.hasWidthMargin = hasWidthMargin;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses a view already inflated by getContentView or assigned to the public field, so
        // setup done on it before show() is kept.
        if (contentView == null) {
            try {
                contentView = LayoutInflater.from(context).inflate(this.layoutId, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If inflation failed, a toast is shown and the window is left without content or styling.
        if(contentView == null){
            UiUtils.showToastSafely("加载失败，请重试");
            return;
        }
        setContentView(contentView);
        Window window = this.getWindow();
        // 得到对话框的窗口．
        window.setGravity( gravity );
        window.setBackgroundDrawableResource(android.R.color.transparent );
        WindowManager.LayoutParams wl = window.getAttributes();
        // The context is cast to Activity here, so only an Activity context may be passed to the
        // constructors.
        int _screenWidth = ScreenUtils.getScreenWidth((Activity) context);
        // With the margin on, 100 is subtracted from the screen width: a 1080-wide screen gives a
        // 980-wide window.
        if(hasWidthMargin) {
            wl.width = _screenWidth - widthMargin;
        }else{
            wl.width = _screenWidth ;
        }
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.dialogPushUpInAnimation);
    }

    public View getContentView() {
        if(contentView == null) {
            contentView = LayoutInflater.from(context).inflate(this.layoutId, null);
        }
        return contentView;
    }

}
