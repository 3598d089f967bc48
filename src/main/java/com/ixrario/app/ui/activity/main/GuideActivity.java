/*
 * Shows the full-screen guide. The window flag is set before the layout, the guide flag in
 * UserStore is cleared, and then PageFrameLayout is given this activity, the three page layouts
 * and two platform drawables.
 */
package com.ixrario.app.ui.activity.main;

import android.os.Bundle;
import android.view.WindowManager;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.network.UserStore;
import com.ixrario.app.ui.activity.base.activity.BaseActivity;
import com.ixrario.app.ui.activity.main.guide.PageFrameLayout;

/**
 * 引导页：首次安装时展示，最后一页的按钮进入主页或登录页（见 PageFragment）。
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is placed in a window
        // that has no status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide);

        // 引导页只展示一次
        UserStore.getInstance().setShowGuide(false);

        PageFrameLayout pageFrameLayout = (PageFrameLayout) findViewById(R.id.page_frame_layout);
        pageFrameLayout.setup(this,
                new int[]{R.layout.layout_guide_page_1, R.layout.layout_guide_page_2, R.layout.layout_guide_page_3},
                android.R.drawable.presence_online, android.R.drawable.presence_invisible);
    }
}
