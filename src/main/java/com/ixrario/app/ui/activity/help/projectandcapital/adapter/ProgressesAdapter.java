/*
 * Binds progress entries into the shared information row: a cover image, the title, the agency
 * name, the date and the view count, with taps forwarded to the adapter's item listener. Only
 * bindItem is overridden, so the row layout and the holder come from BaseInformationAdapter.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.BaseInformationAdapter;
import com.ixrario.app.ui.model.help.projectandcapital.ProgressesBean;

import java.util.List;

public class ProgressesAdapter extends BaseInformationAdapter<ProgressesBean>{
    public ProgressesAdapter(Context context) {
        super(context);
    }

    public ProgressesAdapter(Context context, List<ProgressesBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, int position) {
        ViewHolder holder = (ViewHolder) baseHolder;
        final ProgressesBean t = (ProgressesBean) items.get(position);

        // Loads the cover into ivCover, using ic_default as the default image and passing the
        // fixed "/wh400" argument.
        ImageLoader2.load(context, holder.ivCover, t.getCover(),
                R.mipmap.ic_default, "/wh400", null);
        // An empty or missing title becomes an empty string, so the row never shows a stale title.
        holder.tvTitle.setText(TextUtils.isEmpty(t.getTitle()) ? "" : t.getTitle());
        ProgressesBean.GovBean gov = t.getGov();
        if (gov != null) {
            // The agencies string resource is a format template filled with the gov name; with no
            // gov the text is cleared, so a recycled row does not keep an older agency.
            holder.tvAgencies.setText(String.format(context.getResources().getString(R.string.information_party_agencies),gov.getName()));

        } else {
            holder.tvAgencies.setText("");
        }
        // A timed value of 0 means no time, and the time text is left empty.
        if (t.getTimed() != 0) {
            holder.tvTime.setText(String.format(context.getResources().getString(R.string.information_party_time),DateTimeUtils.formatDotDate(t.getTimed())));
        } else {
            holder.tvTime.setText("");
        }
        holder.tvSee.setText(t.getViews());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // Reports the bound position and entry to the listener, if one is set.
                    clickListener.onItemClick(v, position, t);
                }
            }
        });
    }

}
