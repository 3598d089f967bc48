/*
 * Shows LaborsBean records as rows of item_help_jobwanted, each with a cover image, title, worker
 * and helper lines, a date and four tag check boxes. A tap on a row opens MigrantWorkerActivity
 * with the record's id. The base adapter gets the row view from inflateItemView and the holder
 * from wrapHolder, then fills the row through bindItem for each position. The binding is the
 * already-employed one without the unit name.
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

public class HelpJobWantedAdapter extends SimpleRecyclerAdapter<LaborsBean> {


    /**
     * Same key string as in AlreadyEmployedAdapter, so a record reaches MigrantWorkerActivity
     * under one Bundle key from either list.
     */
    private static final String JOBS_BEAN_ID_KEY = "JOBSBEANID_KEY";


    public HelpJobWantedAdapter(Context context) {
        super(context);
    }

    public HelpJobWantedAdapter(Context context, List<LaborsBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A null entry binds nothing, so the row keeps whatever its views last showed, and a tap
        // on it does nothing.
        final LaborsBean laborsBean = items.get(position);
        if (laborsBean != null) {
            viewHolder.tv_job_title.setText(laborsBean.getTitle());
            viewHolder.tv_help_jobw_username.setText(TextUtils.isEmpty(laborsBean.getWorker()) ? "务工人：" : "务工人：" + laborsBean.getWorker());
            // A null or empty helper yields the bare prefix, because concatenating a null would
            // otherwise print "null".
            viewHolder.tv_help_jobw_help_cadre.setText(TextUtils.isEmpty(laborsBean.getHelper()) ? "帮扶干部：" : "帮扶干部：" + laborsBean.getHelper());
            viewHolder.tv_release_time.setText(DateTimeUtils.formatDotDate(laborsBean.getTimed()));
            ImageLoader2.load(context, viewHolder.iv_jobw_cover, laborsBean.getPhoto(), R.mipmap.ic_default, "/x400", null);
            // Clearing first makes the boxes show only this record's tags, whatever the holder
            // showed for an earlier position.
            viewHolder.cb_job_the_bag_eats.setChecked(false);
            viewHolder.cb_job_wrap.setChecked(false);
            viewHolder.cb_job_five.setChecked(false);
            viewHolder.cb_a_gold.setChecked(false);
            List<Integer> list = laborsBean.getTags();
            if (!list.isEmpty()) {
                // For example, tags [0, 2, 2] tick cb_job_the_bag_eats and cb_job_five. The repeat
                // is harmless, and any value other than 0 to 3 ticks nothing.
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
        // The listener is replaced on each bind, so a tap always opens the record now shown at
        // this position, not one bound earlier.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(laborsBean != null && !TextUtils.isEmpty(laborsBean.get_id())){
                    Bundle bundle = new Bundle();
                    bundle.putString(JOBS_BEAN_ID_KEY,laborsBean.get_id());
                    ActivityStack.startPageWithBundle(bundle,context,MigrantWorkerActivity.class);
                }
            }
        });


    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_help_jobwanted,parent,false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    public class ViewHolder extends BaseViewHolder{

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
            ButterKnife.bind(this,view);
        }

    }
}
