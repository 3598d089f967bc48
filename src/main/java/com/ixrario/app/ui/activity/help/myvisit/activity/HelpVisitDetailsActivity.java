/*
 * Read-only screen for one visit record passed in the intent. It shows the family name, the
 * location, the formatted visit time, the text and the pictures.
 */
package com.ixrario.app.ui.activity.help.myvisit.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.activity.BaseRedNavActivity;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;

public class HelpVisitDetailsActivity extends BaseRedNavActivity implements View.OnClickListener {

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

    private MyVisitBean visit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_visit_details;
    }

    @Override
    public void setupTitleBar() {
        setTitleBarVisibility(View.VISIBLE);
        setTitleText("我的走访");
        setBackButton(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void bindData() {

        // Reads the Serializable MyVisitBean extra under the key "visit". If it is missing, no
        // view is filled and they keep their layout defaults.
        visit = (MyVisitBean) getIntent().getSerializableExtra("visit");

        if (visit != null) {
            // The family name is set only when the visit has a family attached.
            if (visit.getFamily() != null)
                ivHelpVisitDetailsName.setText(visit.getFamily().getName());

            // A null or empty geo string falls back to fixed placeholder text.
            tvHelpVisitDetailsLocation.setText(!TextUtils.isEmpty(visit.getGeo()) ? visit.getGeo() : "未知位置");
            // help_visit_time is a format pattern; the visit's timestamp is converted to dotted
            // date form by DateTimeUtils before it is inserted.
            ivHelpVisitDetailsTime.setText(String.format(getResources().getString(R.string.help_visit_time), DateTimeUtils.formatDotDate(visit.getTimed())));
            ivHelpVisitDetailsContent.setText(visit.getContent());
            layoutHelpVisitDetailsPics.setImageBeans(visit.getImages(), false);
        }
    }


    @Override
    public void initListeners() {

    }
}
