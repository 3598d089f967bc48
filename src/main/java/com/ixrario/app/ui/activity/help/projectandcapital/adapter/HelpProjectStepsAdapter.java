/*
 * Fills a timeline of project steps, choosing each row's status icon, time text and attachment
 * link from the step's result and from the result of the step after it. bindItem casts the holder,
 * compares this result's timed value with the next one's, and then decides again whether to show
 * the description and attachment views, based on whether the result has images. Tapping the
 * attachment opens ShareGalleryActivity with the image list, and tapping the row goes to the
 * adapter's item listener. inflateItemView and wrapHolder supply the row layout and the
 * ButterKnife-bound ViewHolder that bindItem expects.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.activity.ShareGalleryActivity;
import com.ixrario.app.ui.model.help.projectandcapital.ResultBean;
import com.ixrario.app.ui.model.help.projectandcapital.StepsBean;

import java.io.Serializable;
import java.util.List;

public class HelpProjectStepsAdapter extends SimpleRecyclerAdapter<StepsBean> {
    /**
     * Index of the step this row is compared against; it is overwritten on every bindItem call, so
     * it only holds a value for the row bound last.
     */
    private int nextIndex;

    public HelpProjectStepsAdapter(Context context) {
        super(context);
    }

    public HelpProjectStepsAdapter(Context context, List<StepsBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        // The step and its result are final so that the click listeners created below can capture
        // them.
        final StepsBean t = items.get(position);
        final ResultBean result = t.getResult();
        holder.tv_project_name.setText(TextUtils.isEmpty(t.getName()) ? "" : t.getName());
        if (getItemCount() >= position) {
            // Following step, or this one when it is the last
            nextIndex = position + 1;
            // For the last row, for example position 4 of 5 items, nextIndex becomes 5, which
            // equals the count, so it falls back to 4 and the row is compared with itself.
            if (nextIndex >= getItemCount()) {
                nextIndex = position;
            }
            final ResultBean result1 = getItem(nextIndex).getResult();
            // A step with a time shows the complete icon, its description and its date. With no
            // time, the unfinished icon is shown, with an empty time when the next step also has
            // no time, and with the fixed label when it has one.
            if (result.getTimed() != 0) {
                holder.tv_project_content.setText(result.getDesc());
                holder.tv_project_time.setText(DateTimeUtils.formatDotDate(result.getTimed()));
                holder.tv_project_content.setVisibility(View.VISIBLE);
                holder.tv_project_enclosure.setVisibility(View.VISIBLE);
                holder.iv_project_steps.setImageResource(R.mipmap.ic_project_state_complete);
            } else if (result1.getTimed() == 0) {
                holder.tv_project_content.setVisibility(View.GONE);
                holder.tv_project_enclosure.setVisibility(View.GONE);
                holder.tv_project_time.setText("");
                holder.iv_project_steps.setImageResource(R.mipmap.ic_project_state_unfinished);
            } else {
                holder.tv_project_content.setVisibility(View.GONE);
                holder.tv_project_enclosure.setVisibility(View.GONE);
                holder.tv_project_time.setText("未完成");
                holder.iv_project_steps.setImageResource(R.mipmap.ic_project_state_unfinished);

            }

            // This check runs after the branches above and overrides the visibility they set: with
            // no images, the description and the attachment link are hidden even for a completed
            // step.
            if (result.getImages() == null || result.getImages().isEmpty()) {
                holder.tv_project_content.setVisibility(View.GONE);
                holder.tv_project_enclosure.setVisibility(View.GONE);
            }else {
                holder.tv_project_content.setVisibility(View.VISIBLE);
                holder.tv_project_enclosure.setVisibility(View.VISIBLE);
                holder.tv_project_enclosure.setBackgroundResource(R.drawable.shape_common_hollow_red_frame_bg);
                holder.tv_project_enclosure.setTextColor(context.getResources().getColor(R.color.important_red));
                holder.tv_project_enclosure.setClickable(true);
            }

            // When the next step has no time, the status icon is swapped for the termination
            // image, replacing even the complete icon chosen above, and the termination view is
            // shown. For the last row, the "next step" is the row itself.
            if (result1.getTimed() == 0) {
                holder.iv_project_steps_termitation.setVisibility(View.GONE);
                holder.iv_project_steps.setImageResource(R.mipmap.ic_project_state_termitation);
                holder.iv_project_steps_termitation.setVisibility(View.VISIBLE);
            } else {
                holder.iv_project_steps_termitation.setVisibility(View.GONE);
            }
        }

        // The connector line below the node is hidden only on the last row.
        if (position == getItemCount() - 1) {
            holder.project_line2.setVisibility(View.GONE);
        } else {
            holder.project_line2.setVisibility(View.VISIBLE);
        }

        holder.tv_project_enclosure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Images are read at tap time from the captured result, so the gallery opens only
                // when the list is non-empty.
                if (result != null){
                        List<String> images = result.getImages();
                        if (images != null && !images.isEmpty()){
                            ShareGalleryActivity.isActive = false;
                            Intent intent = new Intent(context, ShareGalleryActivity.class);
                            // The list is sent as a Serializable extra under the key "images", so
                            // its runtime class must be serializable for the cast to succeed.
                            intent.putExtra("images", (Serializable) images);
                            context.startActivity(intent);
                        }
                    }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the position captured at bind time together with the step.
                    clickListener.onItemClick(v, position, t);
                }
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_help_project_steps, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * The fields are package-private so the generated ViewBinder in this package can assign and
     * clear them.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.line1)
        TextView line1;
        @Bind(R.id.tv_project_time)
        TextView tv_project_time;
        @Bind(R.id.iv_project_steps)
        ImageView iv_project_steps;
        @Bind(R.id.project_line2)
        TextView project_line2;
        @Bind(R.id.tv_project_name)
        TextView tv_project_name;
        @Bind(R.id.tv_project_content)
        TextView tv_project_content;
        @Bind(R.id.tv_project_enclosure)
        TextView tv_project_enclosure;
        @Bind(R.id.iv_project_steps_termitation)
        ImageView iv_project_steps_termitation;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
