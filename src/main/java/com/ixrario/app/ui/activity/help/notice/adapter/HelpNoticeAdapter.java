/*
 * Lists announcements (ArticleBean) as rows. inflateItemView supplies the row layout, wrapHolder
 * binds its views through ViewHolder, and bindItem fills the title, issuing agency, date and view
 * count from the item at that position. The cover image is hidden on every bind, and row clicks
 * are passed to the listener held by the base adapter.
 */
package com.ixrario.app.ui.activity.help.notice.adapter;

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
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.information.ArticleBean;

import java.util.List;

/**
 * 帮扶公告适配器
 */
public class HelpNoticeAdapter extends SimpleRecyclerAdapter<ArticleBean>{

    public HelpNoticeAdapter(Context context) {
        super(context);
    }

    public HelpNoticeAdapter(Context context, List<ArticleBean> items) {
        super(context, items);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int position) {
        return inflater.inflate(R.layout.item_help_notice, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {

        // 获取当前item的对象
        ViewHolder viewHolder = (ViewHolder) holder;
        ArticleBean bean = items.get(position);

        // 赋值
        viewHolder.ivCover.setVisibility(View.GONE);
        // A null or empty title becomes an empty string, so a reused row never keeps the previous
        // row's title.
        viewHolder.tvTitle.setText(TextUtils.isEmpty(bean.getTitle()) ? "" : bean.getTitle());
        // The agency line is hidden when gov is missing or has no name. Otherwise it is made
        // visible again, since a reused holder may have hidden it, and the name is put into the
        // information_party_agencies format string.
        if (bean.getGov() == null || TextUtils.isEmpty(bean.getGov().getName())) {
            viewHolder.tvAgencies.setVisibility(View.GONE);
        } else {
            viewHolder.tvAgencies.setVisibility(View.VISIBLE);
            viewHolder.tvAgencies.setText(String.format(context.getResources()
                    .getString(R.string.information_party_agencies), bean.getGov().getName()));
        }
        // A timed value of 0 leaves the time text empty.
        if (bean.getTimed()!=0) {
            // A nonzero timed is formatted by DateTimeUtils.formatDotDate and inserted into the
            // information_party_time format string.
            viewHolder.tvTime.setText(String.format(context.getResources().
                    getString(R.string.information_party_time), DateTimeUtils.formatDotDate(bean.getTimed())));
        } else {
            // Cleared explicitly so a recycled row drops its old date.
            viewHolder.tvTime.setText("");
        }

        // 事件监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time picks the item handed to the listener.
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, items.get(position));
                }
            }
        });
        // Concatenation with an empty string turns the view count into text for setText.
        viewHolder.tvInfoSee.setText(bean.getViews() + "");
    }

    public class ViewHolder extends BaseViewHolder{

        @Bind(R.id.iv_party_cover)
        ImageView ivCover;
        @Bind(R.id.iv_party_title)
        TextView tvTitle;
        @Bind(R.id.tv_party_agencies)
        TextView tvAgencies;
        @Bind(R.id.tv_party_time)
        TextView tvTime;
        @Bind(R.id.iv_read_state)
        TextView tvReadState;
        @Bind(R.id.tv_info_see)
        TextView tvInfoSee;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all six annotated fields from itemView, so they are ready before bindItem uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
