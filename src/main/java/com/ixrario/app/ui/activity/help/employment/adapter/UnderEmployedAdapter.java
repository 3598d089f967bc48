/*
 * Shows LaborsBean records as list rows. Each row has a cover image, a title, worker and helper
 * labels, a dot-formatted release date and four checkboxes set from the record's numeric tags. The
 * base adapter gets the row view from inflateItemView (item_employed_under), wraps it with
 * wrapHolder, and calls bindItem for each position. Tapping a row whose record has an id opens
 * MigrantWorkerActivity with that id in a Bundle.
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

public class UnderEmployedAdapter extends SimpleRecyclerAdapter<LaborsBean> {

    /**
     * Bundle key for the clicked record's id; MigrantWorkerActivity has to read the id under this
     * same string.
     */
    private static final String JOBS_BEAN_ID_KEY = "JOBSBEANID_KEY";

    public UnderEmployedAdapter(Context context) {
        super(context);
    }

    public UnderEmployedAdapter(Context context, List<LaborsBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder)holder;

        // When the item at this position is null, the views keep whatever the recycled holder
        // showed last; the click listener below is still set but does nothing.
        final LaborsBean labor = items.get(position);
        if (labor != null) {
            vh.tv_job_title.setText(labor.getTitle());
            // TextUtils.isEmpty covers both null and "" here. For either, only the label prefix is
            // shown, so the text never contains a literal "null".
            vh.tv_help_jobw_username.setText(TextUtils.isEmpty(labor.getWorker())?
                    "务工人：":
                    "务工人：" + labor.getWorker());

            vh.tv_help_jobw_help_cadre.setText(TextUtils.isEmpty(labor.getHelper())?
                    "帮扶干部：":
                    "帮扶干部：" + labor.getHelper());
            vh.tv_release_time.setText(
                    DateTimeUtils.formatDotDate(labor.getTimed()));
            ImageLoader2.load(context, vh.iv_jobw_cover, labor.getPhoto(),
                    R.mipmap.ic_default, "/x400", null);

            // A recycled holder keeps the checked state of the row it showed before. Clearing all
            // four boxes first stops a row from showing tags it does not have.
            vh.cb_job_the_bag_eats.setChecked(false);
            vh.cb_job_wrap.setChecked(false);
            vh.cb_job_five.setChecked(false);
            vh.cb_a_gold.setChecked(false);

            List<Integer> tags = labor.getTags();
            // getTags() must return a list, even an empty one, because isEmpty() is called on it
            // directly.
            if (!tags.isEmpty()) {
                // Each tag value from 0 to 3 checks one box, and any other value is ignored.
                // Duplicates only check the same box again. For example, tags [0, 2] check the
                // first and third boxes and leave the other two cleared.
                for (int i: tags) {
                    switch (i) {
                        case 0: //包吃
                            vh.cb_job_the_bag_eats.setChecked(true);
                            break;
                        case 1: //包住
                            vh.cb_job_wrap.setChecked(true);
                            break;
                        case 2: //五险
                            vh.cb_job_five.setChecked(true);
                            break;
                        case 3:
                            vh.cb_a_gold.setChecked(true);
                            break;
                    }
                }
            }
        }

        // A new listener is set on every bind and replaces the one from the holder's previous row,
        // so the captured labor always belongs to the current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation needs both the record and a non-empty id; otherwise the tap has no
                // effect.
                if (labor != null && !TextUtils.isEmpty(labor.get_id())) {
                    Bundle bundle = new Bundle();
                    bundle.putString(JOBS_BEAN_ID_KEY, labor.get_id());
                    ActivityStack.startPageWithBundle(bundle, context, MigrantWorkerActivity.class);
                }
            }
        });

    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_employed_under, parent,false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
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

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
