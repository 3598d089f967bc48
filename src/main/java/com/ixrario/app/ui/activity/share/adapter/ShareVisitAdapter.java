/*
 * Shows visit records as a timeline list, one MyVisitBean per row. Each row shows the title, the
 * visited family's name, the location and the content. The title also serves as a group header:
 * its layout is visible only on the first row of each run of equal titles. Row taps go to the base
 * adapter's clickListener.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.myvisit.MyVisitBean;

import java.util.List;

/**
 * 走访记录列表
 */

public class ShareVisitAdapter extends SimpleRecyclerAdapter<MyVisitBean> {

    public ShareVisitAdapter(Context context) {
        super(context);
    }

    public ShareVisitAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder_base, final int position) {
        ViewHolder holder = (ViewHolder)holder_base;
        MyVisitBean visitBean = items.get(position);
        holder.tvHelpVisitTitleTime.setText(visitBean.getTitle());
        // A record with no family shows an empty name.
        holder.tvVisitPoorName.setText(visitBean.getFamily() != null ? visitBean.getFamily().getName() : "");
        // A null or empty geo string falls back to the "未知位置" text.
        holder.tvVisitPoorLocation.setText(TextUtils.isEmpty(visitBean.getGeo()) ? "未知位置" : visitBean.getGeo());
        holder.tvVisitPoorContent.setText(visitBean.getContent());
        // 显示时间
        if(position == 0) {
            holder.layoutHelpVisitTime.setVisibility(View.VISIBLE);
        } else if (position > 0) {
            // TextUtils.equals treats two null titles as equal, so consecutive untitled records
            // also share one header.
            if(!TextUtils.equals(visitBean.getTitle(), items.get(position -1).getTitle())) {
                holder.layoutHelpVisitTime.setVisibility(View.VISIBLE);
            } else {
                holder.layoutHelpVisitTime.setVisibility(View.GONE);
            }
        }

        holder_base.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, items.get(position));
                }
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_help_timeline_visit,parent,false);
    }

    @Override
    public BaseViewHolder wrapHolder(View item) {
        return new ViewHolder(item);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_help_visit_title_time)
        TextView tvHelpVisitTitleTime;
        @Bind(R.id.layout_help_visit_time)
        LinearLayout layoutHelpVisitTime;
        @Bind(R.id.tv_visit_poor_name)
        TextView tvVisitPoorName;
        @Bind(R.id.tv_visit_poor_location)
        TextView tvVisitPoorLocation;
        @Bind(R.id.tv_visit_poor_content)
        TextView tvVisitPoorContent;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

}
