/*
 * Shows LaborsBean records as rows of item_employed_already, each with a cover image, title,
 * worker and helper lines, a date, a unit name and four tag check boxes. The base
 * SimpleRecyclerAdapter is given inflateItemView and wrapHolder to build a row and bindItem to
 * fill it from items by position. A tap on a row opens MigrantWorkerActivity with the record's id
 * in a Bundle. Apart from the unit-name line, the binding matches HelpJobWantedAdapter.
 */
package com.ixrario.app.ui.activity.help.employment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.employment.activity.MigrantWorkerActivity;
import com.ixrario.app.ui.model.help.employment.LaborsBean;

import java.util.List;

public class AlreadyEmployedAdapter extends SimpleRecyclerAdapter<LaborsBean> {

    /**
     * Bundle key for the record id. HelpJobWantedAdapter uses the same string when it opens the
     * same activity, so both lists hand over the id the same way.
     */
    private static final String JOBS_BEAN_ID_KEY = "JOBSBEANID_KEY";

    public AlreadyEmployedAdapter(Context context) {
        super(context);
    }

    public AlreadyEmployedAdapter(Context context, List<LaborsBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        // The cast holds because wrapHolder returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final LaborsBean laborsBean = items.get(position);
        if (laborsBean != null) {
            viewHolder.tv_job_title.setText(laborsBean.getTitle());
            // A null or empty worker leaves just the fixed prefix, because concatenating a null
            // would print "null"; TextUtils.isEmpty treats both cases the same.
            viewHolder.tv_help_jobw_username.setText(TextUtils.isEmpty(laborsBean.getWorker()) ? "务工人：" : "务工人：" + laborsBean.getWorker());
            viewHolder.tv_help_jobw_help_cadre.setText(TextUtils.isEmpty(laborsBean.getHelper()) ? "帮扶干部：" : "帮扶干部：" + laborsBean.getHelper());
            viewHolder.tv_release_time.setText(DateTimeUtils.formatDotDate(laborsBean.getTimed()));
            ImageLoader2.load(context, viewHolder.iv_jobw_cover, laborsBean.getPhoto(), R.mipmap.ic_default, "/x400", null);
            // A null or empty enterprise name shows fixed placeholder text instead of a blank
            // field.
            if (TextUtils.isEmpty(laborsBean.getEnt_name())) {
                viewHolder.tv_unit_name.setText("无");
            } else {
                viewHolder.tv_unit_name.setText(laborsBean.getEnt_name());
            }

            // All four boxes are cleared before the tags are applied, so a holder reused for
            // another position does not keep ticks from the earlier record.
            viewHolder.cb_job_the_bag_eats.setChecked(false);
            viewHolder.cb_job_wrap.setChecked(false);
            viewHolder.cb_job_five.setChecked(false);
            viewHolder.cb_a_gold.setChecked(false);
            List<Integer> list = laborsBean.getTags();
            if (!list.isEmpty()) {
                // Each tag ticks one box. Tags [1, 3] tick cb_job_wrap and cb_a_gold and leave the
                // other two clear. A repeated tag ticks the same box again, and a value outside 0
                // to 3 matches no case and is ignored.
                for (Integer integer : list) {
                    switch (integer) {
                        case 0:// 包吃
                            viewHolder.cb_job_the_bag_eats.setChecked(true);
                            break;
                        case 1:// 包住
                            viewHolder.cb_job_wrap.setChecked(true);
                            break;
                        case 2:// 五险
                            viewHolder.cb_job_five.setChecked(true);
                            break;
                        case 3:
                            viewHolder.cb_a_gold.setChecked(true);
                            break;
                    }
                }
            }
        }
        // The listener is set on every bind, even when the bean is null, so it always replaces
        // whatever a reused row held before and captures this position's bean.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (laborsBean != null && !TextUtils.isEmpty(laborsBean.get_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(JOBS_BEAN_ID_KEY, laborsBean.get_id());
                    ActivityStack.startPageWithBundle(bundle, context, MigrantWorkerActivity.class);
                }
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_employed_already, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        // Each holder binds its own fields in its constructor, so a new holder is ready as soon as
        // it is returned.
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_jobw_cover)
        ImageView iv_jobw_cover;

        @Bind(R.id.tv_job_title)
        TextView tv_job_title;

        @Bind(R.id.tv_help_jobw_username)
        TextView tv_help_jobw_username;

        @Bind(R.id.tv_help_jobw_help_cadre)
        TextView tv_help_jobw_help_cadre;

        @Bind(R.id.tv_release_time)
        TextView tv_release_time;


        @Bind(R.id.cb_job_the_bag_eats)
        CheckBox cb_job_the_bag_eats;
        @Bind(R.id.cb_job_wrap)
        CheckBox cb_job_wrap;
        @Bind(R.id.cb_job_five)
        CheckBox cb_job_five;
        @Bind(R.id.cb_a_gold)
        CheckBox cb_a_gold;

        @Bind(R.id.tv_unit_name)
        TextView tv_unit_name;

        @Bind(R.id.iv_already_employed)
        ImageView iv_already_employed;



        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }


}
