/*
 * Shows one visit record passed in the intent under "visit": family name, location, formatted
 * time, content, implementation status, aid plan and photos, with placeholders for empty text. The
 * nav bar's edit button opens EditVisitsActivity for a result, and the delete view asks for
 * confirmation before calling MineApi.deleteVisit. A successful delete, a successful edit and the
 * back button all finish this screen with RESULT_OK.
 */
package com.ixrario.app.ui.activity.my.visitrecording.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixrario.app.R;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;
import com.ixrario.app.widget.ConfirmDialog;

public class VisitDetailsActivity extends BaseRedNavActivity implements View.OnClickListener {

    @Bind(R.id.iv_help_visit_details_name)
    TextView ivHelpVisitDetailsName;
    @Bind(R.id.iv_help_visit_details_time)
    TextView ivHelpVisitDetailsTime;
    @Bind(R.id.iv_help_visit_details_content)
    TextView ivHelpVisitDetailsContent;
    @Bind(R.id.layout_help_visit_details_pics)
    SharePicturesLayout layoutHelpVisitDetailsPics;
    @Bind(R.id.tv_help_visit_details_location)
    TextView tvHelpVisitDetailsLocation;
    @Bind(R.id.tv_del)
    TextView tv_del;
    @Bind(R.id.iv_help_info)
    TextView iv_help_info;
    @Bind(R.id.iv_help_play)
    TextView iv_help_play;
    private MyVisitBean visitBean;
    /**
     * Request code for the editor; it is the only code onActivityResult acts on.
     */
    private static final int REQUEST_EDIT_VISIT = 1;

    @OnClick(R.id.tv_del)
    public void onViewClicked() {
        // Without a loaded visit the tap does nothing. On confirm, the dialog closes before the
        // delete call starts; success reports RESULT_OK and closes the screen, while failure shows
        // the server's response text and keeps the screen open.
        if (visitBean != null) {
            ConfirmDialog.showTwoButtons(context, "删除走访", "您确定要删除该条走访记录吗？",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.dismissDialog();
                            MineApi.getInstance().deleteVisit(visitBean.get_id(), new ApiCallback() {
                                @Override
                                public void onSuccess(String response) {
                                    UiUtils.showToast("删除成功");
                                    Intent intent = new Intent();
                                    setResult(Activity.RESULT_OK, intent);
                                    ActivityStack.getInstance().finish2((Activity) context);
                                }

                                @Override
                                public void onFailure(int code, String response) {
                                    UiUtils.showToast(response);
                                }
                            });
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmDialog.dismissDialog();
                        }
                    });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_visit_details;
    }

    @Override
    public void initNav() {
        setNavStyle(View.VISIBLE);
        setNavTitle("我的走访");
        setNavLeft(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back reports RESULT_OK even when nothing was changed.
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
        setNavRight("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record is handed over under "visitBean", the key EditVisitsActivity reads,
                // which differs from the "visit" key this screen reads.
                if (visitBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("visitBean", visitBean);
                    ActivityStack.startPageForResultWithExtras((Activity) context, REQUEST_EDIT_VISIT,
                            EditVisitsActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void initView() {
        visitBean = (MyVisitBean) getIntent().getSerializableExtra("visit");
        if (visitBean != null) {
            // The family name is set only when the family object exists. The other fields fall
            // back to a placeholder when empty, and the time is formatted by
            // DateTimeUtils.formatDotDate into the help_visit_time string resource.
            if (visitBean.getFamily() != null) {
                ivHelpVisitDetailsName.setText(visitBean.getFamily().getName());
            }
            tvHelpVisitDetailsLocation.setText(TextUtils.isEmpty(visitBean.getGeo()) ? "未知位置" : visitBean.getGeo());
            ivHelpVisitDetailsTime.setText(String.format(getResources().getString(R.string.help_visit_time),
                    DateTimeUtils.formatDotDate(visitBean.getTimed())));
            ivHelpVisitDetailsContent.setText(TextUtils.isEmpty(visitBean.getContent()) ? "暂无" : visitBean.getContent());
            // 落实情况
            iv_help_info.setText(TextUtils.isEmpty(visitBean.getInfo()) ? "暂无" : visitBean.getInfo());
            // 帮扶计划
            iv_help_play.setText(TextUtils.isEmpty(visitBean.getPlan()) ? "暂无" : visitBean.getPlan());
            layoutHelpVisitDetailsPics.setImageBeans(visitBean.getImages(), false);
        }
    }


    /**
     * Nothing is loaded here; all data comes from the intent in initView.
     */
    @Override
    public void initData() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // After a successful update EditVisitsActivity returns RESULT_OK with a non-null intent.
        // This screen then passes the success on and closes, since its fields still show the
        // record as it was before the edit.
        if (resultCode == RESULT_OK && intent != null) {
            switch (requestCode) {
                case REQUEST_EDIT_VISIT:
                    setResult(RESULT_OK, new Intent());
                    ActivityStack.getInstance().finish2((Activity) context);
                    break;
            }
        }
    }
}
