/*
 * Shows one visit record passed in the serializable "visit" extra: family name, location,
 * formatted time, content text and images. All views are filled once in initView, and initData
 * loads nothing more. The back button sets RESULT_OK with an empty intent before finishing, so a
 * caller waiting for a result only learns that the page was closed.
 */
package com.ixrario.app.ui.activity.share.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;

public class ShareVisitDetailsActivity extends BaseRedNavActivity implements
        View.OnClickListener {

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
    /**
     * Read from the intent in initView. If it is null, every view keeps its layout default.
     */
    private MyVisitBean visit;


    @Override
    public int getLayoutId() {
        return R.layout.activity_share_visit_details;
    }

    @Override
    public void initTitle() {
        initBackButton(View.VISIBLE);
        setNavTitle("我的走访");
        setBackListener(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The result carries no extras; RESULT_OK only signals that the page was left with
                // the back button.
                setResult(RESULT_OK, intent);
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });

    }

    @Override
    public void initView() {
        visit = (MyVisitBean) getIntent().getSerializableExtra("visit");
        if (visit != null) {
            // The name is set only when the visit has a family.
            if(visit.getFamily()!=null)
                ivHelpVisitDetailsName.setText(visit.getFamily().getName());
            // An empty or null location shows a fixed fallback label instead.
            tvHelpVisitDetailsLocation.setText(!TextUtils.isEmpty(visit.getGeo()) ? visit.getGeo() : "未知位置");
            // The timestamp is formatted by DateTimeUtils.formatDotDate and then inserted into the
            // help_visit_time format string.
            ivHelpVisitDetailsTime.setText(String.format(getResources().getString(R.string.help_visit_time), DateTimeUtils.formatDotDate(visit.getTimed())));
            ivHelpVisitDetailsContent.setText(visit.getContent());
            layoutHelpVisitDetailsPics.setImageBeans(visit.getImages(), false);
        }
    }

    /**
     * Empty because everything shown comes from the intent extra.
     */
    @Override
    public void initData() {

    }


}
