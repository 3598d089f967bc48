/*
 * Screen for entering a custom server address. The confirm text returns the trimmed input to the
 * caller as the url extra with RESULT_OK and closes the screen through ActivityStack, while the
 * toolbar back button closes it with no result set.
 */
package com.ixrario.app.ui.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseNomalNavActivity;

public class TestUrlActivity extends BaseNomalNavActivity {

    @Bind(R.id.et_url)
    EditText et_url;
    @Bind(R.id.tv_modify)
    TextView tv_modify;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_url;
    }

    @Override
    public void initView() {
        setToolbarVisibility(View.VISIBLE);
        setTitleText("");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without setResult leaves the caller with RESULT_CANCELED, which
                // LoginActivity ignores.
                ActivityStack.getInstance().finishActivity((Activity) context);
            }
        });
    }

    @Override
    public void initData() {
        tv_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = et_url.getText().toString().trim();
                // An empty or all-space entry does nothing, so the screen stays open and the
                // caller's stored address is unchanged.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent();
                    intent.putExtra("url", url);
                    setResult(RESULT_OK, intent);
                    ActivityStack.getInstance().finishActivity((Activity) context);
                }
            }
        });
    }
}
