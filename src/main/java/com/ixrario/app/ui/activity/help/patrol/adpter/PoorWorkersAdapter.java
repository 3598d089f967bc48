/*
 * Fills job rows with a cover image, the title, the worker and helper names, a formatted date,
 * four benefit checkboxes decoded from tag codes, the employer name and an employed badge. A click
 * either goes to the base class's clickListener or, in selection mode, adds the job to or removes
 * it from selectedJobs and redraws that row as activated. setSelectionMode turns the mode on or
 * off and always empties the selection. A long press is passed to longClickListener when one is
 * set.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.my.job.JobsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 职工adapter
 *
 */
public class PoorWorkersAdapter extends SimpleRecyclerAdapter<JobsBean> {
    private List<JobsBean> jobs = new ArrayList<>();
    /**
     * 选择模式（LaborsNumActivity 长按进入）：点击只勾选/取消该条，被选中的条目显示为 activated。
     */
    private boolean selectionMode;
    /**
     * Membership is checked with List.contains and remove, so two jobs count as the same when
     * JobsBean.equals says so. The list is emptied each time the selection mode is set.
     */
    private List<JobsBean> selectedJobs = new ArrayList<>();

    public PoorWorkersAdapter(Context context) {
        super(context);
    }

    public PoorWorkersAdapter(Context context, List<JobsBean> list) {
        super(context, list);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        final JobsBean job = items.get(position);
        if (job != null) {
            ImageLoader2.load(context, holder.iv_jobw_cover, job.getPhoto(), R.mipmap.ic_default, "/wh400", null);//工种图片
            holder.tv_job_title.setText(job.getTitle());//工种标题
            holder.tv_help_jobw_username.setText("务工人：" + job.getWorker());//务工人姓名
            holder.tv_help_jobw_help_cadre.setText("帮扶干部：" + job.getHelper());//帮扶干部姓名
            holder.tv_release_time.setText(DateTimeUtils.formatDotDate(job.getTimed()));//职工发布的岗位的时间
            //数据复位
            holder.cb_job_the_bag_eats.setChecked(false);
            // Every checkbox is cleared before the tags are applied, so that a recycled holder
            // does not keep ticks from the job it showed before.
            holder.cb_job_wrap.setChecked(false);
            holder.cb_job_five.setChecked(false);
            holder.cb_a_gold.setChecked(false);
            //岗位标签  0：包吃  1：包住  2：五险 3：一金
            List<Integer> list = job.getTags();
            // Example: tags [0, 2] tick 包吃 and 五险 and leave the other two unticked. Codes outside
            // 0 to 3 match no case and are ignored. A repeated code just ticks the same box again.
            if (!list.isEmpty()) {
                for (int tag : list) {
                    switch (tag) {
                        case 0:
                            holder.cb_job_the_bag_eats.setChecked(true);//包吃
                            break;
                        case 1:
                            holder.cb_job_wrap.setChecked(true);//包住
                            break;
                        case 2:
                            holder.cb_job_five.setChecked(true);//五险
                            break;
                        case 3:
                            holder.cb_a_gold.setChecked(true);//一金
                            break;
                    }
                }
            }

            // A row is drawn activated only while selection mode is on and the job is in the
            // selection. Turning the mode off clears the highlight on every row on the next bind.
            holder.itemView.setActivated(selectionMode && selectedJobs.contains(job));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectionMode) {
                        // remove returns false when the job was not selected, and only then is it
                        // added, so one click toggles membership. notifyItemChanged rebinds the
                        // row so its activated state updates.
                        if (!selectedJobs.remove(job)) {
                            selectedJobs.add(job);
                        }
                        notifyItemChanged(position);
                        return;
                    }
                    // Outside selection mode, the click goes to the base class's listener along
                    // with the position and job captured at bind time.
                    clickListener.onItemClick(v, position, job);//item点击事件
                }
            });
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false when no listener is set leaves the long press unconsumed.
                    // Returning true after calling the listener stops a normal click from also
                    // firing.
                    if (longClickListener == null) {
                        return false;
                    }
                    longClickListener.onItemLongClick(v, position, job);//item长按事件
                    return true;
                }
            });
            if (job.isWorked()) {
                holder.iv_already_employed.setVisibility(View.VISIBLE);//是否就业
            } else {
                holder.iv_already_employed.setVisibility(View.GONE);
            }

            //单位名称
            if(TextUtils.isEmpty(job.getEnt_name())){
                // A null or empty employer name is shown as "无".
                holder.tv_unit_name.setText("无");
            }else{
                holder.tv_unit_name.setText(job.getEnt_name());
            }
        } else {
            // A null item resets the two label prefixes, the activated state and the click listeners.
            // The other views keep whatever this holder showed last.
            holder.tv_help_jobw_username.setText("务工人：");//务工人姓名
            holder.tv_help_jobw_help_cadre.setText("帮扶干部：");//帮扶干部姓名
            holder.itemView.setActivated(false);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        }

    }

    /**
     * Clears the selection even when the mode does not change. notifyDataSetChanged rebinds every
     * row, so their activated states and click behaviour follow the new mode.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedJobs.clear();
        notifyDataSetChanged();
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return inflater.inflate(R.layout.item_patrl_poor_job, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Non-static inner class that holds the row's views. ButterKnife fills its fields through
     * PoorWorkersAdapter$ViewHolder$$ViewBinder.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_jobw_cover)
        ImageView iv_jobw_cover;//工种图片
        @Bind(R.id.tv_job_title)
        TextView tv_job_title;//工种title
        @Bind(R.id.tv_help_jobw_username)
        TextView tv_help_jobw_username;//务工人
        @Bind(R.id.tv_help_jobw_help_cadre)
        TextView tv_help_jobw_help_cadre;//帮扶干部
        @Bind(R.id.tv_release_time)
        TextView tv_release_time;//发布时间
        @Bind(R.id.cb_job_the_bag_eats)
        CheckBox cb_job_the_bag_eats;//岗位标签 包吃
        @Bind(R.id.cb_job_wrap)
        CheckBox cb_job_wrap;//岗位标签 包住
        @Bind(R.id.cb_job_five)
        CheckBox cb_job_five;//岗位标签 五险
        @Bind(R.id.cb_a_gold)
        CheckBox cb_a_gold;//岗位标签 一金
        @Bind(R.id.tv_unit_name)
        TextView tv_unit_name;//单位名称
        @Bind(R.id.iv_already_employed)
        ImageView iv_already_employed;//是否就业，已就业显示

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding happens in the constructor, so all fields are set before bindItem first uses
            // the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
