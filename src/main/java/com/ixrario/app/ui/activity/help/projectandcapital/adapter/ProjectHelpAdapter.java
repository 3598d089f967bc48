/*
 * Binds project entries into information rows using its own layout, a fixed file icon in place of
 * a loaded cover, and a status mark. The title, agency and date follow the same rules as the
 * progress list, with empty text when a value is missing or the time is 0. A switch on the status
 * value picks the mark image or hides the mark.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.BaseInformationAdapter;
import com.ixrario.app.ui.model.help.projectandcapital.ProjectsBean;

import java.util.List;

public class ProjectHelpAdapter extends BaseInformationAdapter<ProjectsBean> {

    public ProjectHelpAdapter(Context context) {
        super(context);
    }

    public ProjectHelpAdapter(Context context, List<ProjectsBean> items) {
        super(context, items);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Replaces the base class's row layout, while the holder still comes from the base class;
        // bindItem reads ivMarks from that holder.
        return inflater.inflate(R.layout.item_base_information_project_help, parent, false);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        final ProjectsBean t = (ProjectsBean) items.get(position);
        // Every project row shows the same file icon, and no cover is loaded.
        holder.ivCover.setImageResource(R.drawable.file_icon);
        holder.tvTitle.setText(TextUtils.isEmpty(t.getTitle()) ? "" : t.getTitle());
        ProjectsBean.GovBean gov = t.getGov();
        // With no gov, the agencies text is cleared.
        if (gov != null) {
            holder.tvAgencies.setText(String.format(context.getResources().getString(R.string.information_party_agencies),gov.getName()));

        } else {
            holder.tvAgencies.setText("");
        }
        // A timed value of 0 means no time, and the time text is cleared.
        if (t.getTimed() != 0) {
            holder.tvTime.setText(String.format(context.getResources().getString(R.string.information_party_time),DateTimeUtils.formatDotDate(t.getTimed())));
        } else {
            holder.tvTime.setText("");
        }
        holder.tvSee.setText(t.getViews());
        // Status -1 shows the termination mark and 1 shows the complete mark; 0 and any other
        // value hide it. Each case sets visibility explicitly, so a recycled row cannot keep a
        // mark from an earlier project.
        switch (t.getStatus()){
            case -1:
                holder.ivMarks.setVisibility(View.VISIBLE);
                holder.ivMarks.setImageResource(R.mipmap.ic_project_termination);
                break;
            case 0:
                holder.ivMarks.setVisibility(View.GONE);
                break;
            case 1:
                holder.ivMarks.setVisibility(View.VISIBLE);
                holder.ivMarks.setImageResource(R.mipmap.ic_project_complete);
                break;
            default:
                holder.ivMarks.setVisibility(View.GONE);
                break;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the bound position and project to the listener, if one is set.
                    clickListener.onItemClick(v, position, t);
                }
            }
        });
    }

}
