/*
 * Feedback screen that collects a message and a contact number and posts both to the server. The
 * views come from the layout named by getLayoutId and are bound to the fields below before
 * onClick() can read them. A tap on submit validates the input, fills the shared parameter map and
 * calls MiscApi.submitFeedback. The screen closes through ActivityStack, either on success or when
 * the back item is tapped. Failures stay on the screen and show a toast.
 */
package com.ixrario.app.ui.activity.my.setting.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MiscApi;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * @Title: FeedbackActivity
 * @Description: FeedbackActivity 问题反馈
 */

public class FeedbackActivity extends BaseRedNavActivity {
    @Bind(R.id.et_feedback_msg)
    EditText et_feedback_msg;//问题反馈内容
    @Bind(R.id.et_contact_tel)
    EditText et_contact_tel;//联系方式
    @Bind(R.id.btn_submit_opinion)
    TextView btn_submit_opinion;//提交反馈

    /**
     * One map is reused for every submit, and both keys are overwritten each time before the
     * request is sent.
     */
    private Map<String,Object> requestParams=new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        setLeftIcon(View.VISIBLE);
        setLeftItem(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing goes through ActivityStack, not plain finish(), so the stack's record of
                // open screens drops this activity too.
                ActivityStack.getInstance().finishActivity(activity);
            }
        });
        setTitle(getResources().getString(R.string.my_feedback));

    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_submit_opinion})
    public void onClick() {
        String feedback=et_feedback_msg.getText().toString().trim();
        String telNumber=et_contact_tel.getText().toString().trim();
        //判断
        if ((TextUtils.isEmpty(feedback)&& TextUtils.isEmpty(telNumber))){
            Toast.makeText(activity, "请输入信息再提交", Toast.LENGTH_SHORT).show();
            return;
        }
        // The check uses >=, so exactly 500 characters is refused and the longest accepted message
        // is 499.
        if (feedback.length()>=500){
            Toast.makeText(activity, "反馈内容(最多500字)", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the length is checked, and any 11 characters pass. Because this runs on every
        // submit, an empty number is also refused, so the contact field is in effect required.
        if (telNumber.length()!=11){
            Toast.makeText(activity, "请输入11位手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        requestParams.put("content",feedback);
        requestParams.put("contact_information",telNumber);
        // On success the screen thanks the user and closes. On failure it shows the server
        // message, or a fixed retry text when that message is empty.
        MiscApi.getInstance().submitFeedback(requestParams, new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                //成功
                ToastUtils.show("我们已收到您的反馈，感谢你的意见");
                ActivityStack.getInstance().finishActivity(activity);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                //失败
                ToastUtils.show(TextUtils.isEmpty(msg) ? "提交失败，请稍后重试" : msg);
            }
        });

    }

}
