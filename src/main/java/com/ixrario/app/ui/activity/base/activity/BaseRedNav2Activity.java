/*
 * Independent of BaseActivity, this base sets the subclass layout directly on the window and runs
 * a fixed start-up order in onCreate: layout, view injection, afterBind, initData, then
 * initListeners. The title helpers look up toolbar views by id on each call, so the subclass
 * layout must contain those ids.
 */
package com.ixrario.app.ui.activity.base.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public abstract class BaseRedNav2Activity extends AppCompatActivity {


    TextView titleText;

    ImageView backButton;
    TextView secondRightText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // afterBind runs after the views are injected but before initData, so subclasses can
        // prepare views that the data step then fills.
        afterBind();
        initData();
        initListeners();
    }

    public void afterBind() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding clears the injected fields once the activity is gone.
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initListeners();

    /**
     * 设置中间title text
     */
    public void setTitleText(String title) {
        titleText = (TextView) findViewById(R.id.tv_tiltle_text);
        titleText.setText(title);
    }

    /**
     * 设置tittle 左侧 返回箭头
     */
    public void setBackButton(int visibility, View.OnClickListener onClickListener) {
        // Unlike BaseActivity, nothing here hides a left title; only the arrow's visibility and
        // listener change.
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setVisibility(visibility);
        backButton.setOnClickListener(onClickListener);
    }


    public void setSecondRightText(String text) {
        secondRightText = (TextView) findViewById(R.id.tv_second_right);
        // Each call looks the view up again and forces it visible before setting the text.
        secondRightText.setVisibility(View.VISIBLE);
        secondRightText.setText(text);
    }


    public void setSecondRightTextAction(String text, View.OnClickListener onClickListener) {
        secondRightText = (TextView) findViewById(R.id.tv_second_right);
        secondRightText.setVisibility(View.VISIBLE);
        secondRightText.setText(text);
        secondRightText.setOnClickListener(onClickListener);
    }

}
