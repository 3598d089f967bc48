/*
 * Shows village articles in the shared information row layout: title, date and view count, with
 * the cover image and agency label hidden. Row taps are forwarded to the click listener when one
 * is set.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.BaseInformationAdapter;
import com.ixrario.app.ui.model.help.projectandcapital.ProjectsBean;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageArticleBean;

import java.util.List;

public class VillageArticleAdapter extends BaseInformationAdapter<ProjectsBean> {

    public VillageArticleAdapter(Context context) {
        super(context);
    }

    public VillageArticleAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        BaseInformationAdapter.ViewHolder holder = (BaseInformationAdapter.ViewHolder) baseHolder;
        // The adapter is typed to ProjectsBean, but each item is cast to VillageArticleBean, so
        // the list must hold only VillageArticleBean objects.
        final VillageArticleBean item = (VillageArticleBean) items.get(position);
        // Both views are hidden on every bind, because recycled rows from the shared layout may
        // have left them visible.
        holder.ivCover.setVisibility(View.GONE);
        holder.tvAgencies.setVisibility(View.GONE);
        holder.tvTitle.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
        // A time of 0 means no date, and the time text is cleared.
        if (item.getTimed() != 0)
            holder.tvTime.setText(String.format(context.getResources().getString(R.string.information_party_time), DateTimeUtils.formatDotDate(item.getTimed())));
        else
            holder.tvTime.setText("");
        // Prefixing with an empty string turns the count into text for setText.
        holder.tvSee.setText("" + item.getViews());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows stay tappable with no listener set; the tap is simply ignored.
                if (clickListener != null)
                    clickListener.onItemClick(v, position, item);
            }
        });
    }
}
