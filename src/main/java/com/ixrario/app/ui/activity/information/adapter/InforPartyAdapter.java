/*
 * Shows ArticleBean items as recycler rows with an optional cover, a title, an agency, a date and
 * a view count. inflateItemView and wrapHolder build a row view and its ViewHolder. bindItem then
 * casts that holder and fills it from the inherited items, using the inherited context and
 * clickListener. Each bind sets every widget, with fallbacks for missing values, so a recycled row
 * shows nothing stale.
 */
package com.ixrario.app.ui.activity.information.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.information.ArticleBean;

import java.util.List;

public class InforPartyAdapter extends SimpleRecyclerAdapter<ArticleBean> {

    public InforPartyAdapter(Context context) {
        super(context);
    }

    /**
     * The raw List goes straight to the base class, and its elements are later read as
     * ArticleBean.
     */
    public InforPartyAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the layout's own parameters without adding
        // the row to parent here.
        return inflater.inflate(R.layout.item_information_party, parent, false);
    }

    @Override
    protected void bindItem(BaseViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        ArticleBean partyBean = items.get(position);

        // Without a cover the image is GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(partyBean.getCover())) {
            holder.ivCover.setVisibility(View.VISIBLE);
            ImageLoader2.load(context, holder.ivCover, partyBean.getCover(), R.mipmap.ic_default, "/x400", null);
        } else {
            holder.ivCover.setVisibility(View.GONE);
        }
        holder.tvTitle.setText(TextUtils.isEmpty(partyBean.getTitle()) ? "" : partyBean.getTitle());
        // A missing gov or a blank gov name falls back to a fixed label in the same format string.
        if (partyBean.getGov() != null && !TextUtils.isEmpty(partyBean.getGov().getName())) {
            holder.tvAgencies.setText(String.format(context.getResources().getString(R.string.information_party_agencies), partyBean.getGov().getName()));
        } else {
            holder.tvAgencies.setText(String.format(context.getResources().getString(R.string.information_party_agencies), "其他"));
        }
        // A timed value of 0 counts as no date. The text is cleared so a recycled row keeps no
        // earlier date.
        if (partyBean.getTimed() != 0)
            holder.tvTime.setText(String.format(context.getResources().getString(R.string.information_party_time), DateTimeUtils.formatDotDate(partyBean.getTimed())));
        else
            holder.tvTime.setText("");
        // Concatenation turns the count into text, whereas setText(int) would read the count as a
        // resource id.
        holder.tvEye.setText(partyBean.getViews() + "");
        // The listener captures the position from this bind and reads items again at click time,
        // so the list must still hold that index when the row is tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onItemClick(v, position, items.get(position));
            }
        });

    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_party_agencies)
        TextView tvAgencies;
        @Bind(R.id.tv_party_time)
        TextView tvTime;
        @Bind(R.id.iv_party_cover)
        ImageView ivCover;
        @Bind(R.id.iv_party_title)
        TextView tvTitle;
        @Bind(R.id.tv_info_see)
        TextView tvEye;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
