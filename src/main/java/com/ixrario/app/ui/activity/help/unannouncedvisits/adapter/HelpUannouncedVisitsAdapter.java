/*
 * Shows visit records in a RecyclerView and groups consecutive items that share a title. The
 * constructors hand the context and an optional list to SimpleRecyclerAdapter. inflateItemView
 * gives each row its layout, wrapHolder wraps it in a ViewHolder whose fields ButterKnife fills,
 * and bindItem fills those fields from items. Grouping compares each item's title with the items
 * at position-1 and position+1, so items with equal titles form one group only when they sit next
 * to each other in the list.
 */
package com.ixrario.app.ui.activity.help.unannouncedvisits.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;

import java.util.List;

public class HelpUannouncedVisitsAdapter extends SimpleRecyclerAdapter<MyVisitBean> {


    public HelpUannouncedVisitsAdapter(Context mContext) {
        super(mContext);
    }

    public HelpUannouncedVisitsAdapter(Context mContext, List<MyVisitBean> items) {
        super(mContext, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        // The cast relies on the holder coming from wrapHolder below; any other BaseViewHolder
        // subtype would throw ClassCastException.
        ViewHolder viewHolder = (ViewHolder) holder;

        MyVisitBean bean = items.get(position);
        viewHolder.ivUnvisitsTime.setText(bean.getTitle());
        // A null family name is shown as empty text.
        viewHolder.tvUnvisitsName.setText(bean.getFamily_name() != null ? bean.getFamily_name() : "");
        // A null or empty location falls back to a fixed placeholder text.
        if (!TextUtils.isEmpty(bean.getGeo())) {
            viewHolder.tvUnvisitsLocation.setText(bean.getGeo());
        } else {
            viewHolder.tvUnvisitsLocation.setText("未知位置");
        }
        viewHolder.tvUnvisitsContent.setText(bean.getContent());
        viewHolder.tvUnvisitsImages.setImageBeans(bean.getImages(), false);
        // Only the first item of a group with the same title shows the title header
        if (position == 0) {
            viewHolder.ivUnvisitsTime.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            // Example with titles A, A, B: position 0 shows its header, position 1 hides it
            // because it matches A, and position 2 shows it because B differs. INVISIBLE rather
            // than GONE keeps the header's space, so rows in one group keep the same layout.
            if (!TextUtils.equals(bean.getTitle(), items.get(position - 1).getTitle())) {
                viewHolder.ivUnvisitsTime.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivUnvisitsTime.setVisibility(View.INVISIBLE);
            }
        }

        // Inner divider inside a group, full divider between groups
        viewHolder.tvUnvisitsContentLine.setVisibility(View.GONE);
        // Both dividers are reset first because recycled holders keep the visibility from their
        // previous row. The last item keeps both hidden, since the check below is skipped for it.
        viewHolder.tvUnvisitsLine.setVisibility(View.GONE);
        if (position + 1 < getItemCount()) {
            // Continuing A, A, B: position 0 gets the inner line, position 1 gets the full line,
            // and position 2, the last item, gets neither.
            if (TextUtils.equals(bean.getTitle(), items.get(position + 1).getTitle())) {
                viewHolder.tvUnvisitsContentLine.setVisibility(View.VISIBLE);
                viewHolder.tvUnvisitsLine.setVisibility(View.GONE);
            } else {
                viewHolder.tvUnvisitsContentLine.setVisibility(View.GONE);
                viewHolder.tvUnvisitsLine.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false so that the RecyclerView, not the inflater, adds the row to the
        // parent.
        return inflater.inflate(R.layout.item_help_unannounced_visits, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_unvisits_time)
        TextView ivUnvisitsTime;
        @Bind(R.id.tv_unvisits_name)
        TextView tvUnvisitsName;
        @Bind(R.id.tv_unvisits_location)
        TextView tvUnvisitsLocation;
        @Bind(R.id.tv_unvisits_content)
        TextView tvUnvisitsContent;
        @Bind(R.id.tv_unvisits_images)
        SharePicturesLayout tvUnvisitsImages;
        @Bind(R.id.tv_unvisits_content_line)
        View tvUnvisitsContentLine;
        @Bind(R.id.tv_unvisits_line)
        View tvUnvisitsLine;

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields through the generated binder for this class.
            ButterKnife.bind(this, view);
        }


    }
}
