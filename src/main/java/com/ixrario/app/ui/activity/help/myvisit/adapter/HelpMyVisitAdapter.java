/*
 * Shows visit records as a timeline list. inflateItemView supplies each row's layout, wrapHolder
 * wraps it in a ViewHolder whose views ButterKnife binds, and bindItem fills the row from the item
 * at its position. A row whose title equals the title of the row above hides its time header, so a
 * header appears only at the start of each run of equal titles; this relies on the items arriving
 * with equal titles next to each other. Row clicks are passed to the listener held by the base
 * adapter.
 */
package com.ixrario.app.ui.activity.help.myvisit.adapter;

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
 * 走访我的帮扶适配器
 */
public class HelpMyVisitAdapter extends SimpleRecyclerAdapter<MyVisitBean>{


    public HelpMyVisitAdapter(Context context) {
        super(context);
    }

    public HelpMyVisitAdapter(Context context, List<MyVisitBean> items) {
        super(context, items);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int position) {
        return inflater.inflate(R.layout.item_help_timeline_visit, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {

        // 获取当前的对象
        ViewHolder viewHolder = (ViewHolder) holder;
        MyVisitBean bean = items.get(position);

        // 赋值
        viewHolder.tvHelpVisitTitleTime.setText(bean.getTitle());
        // A record with no family shows an empty name, and a null or empty geo shows the fixed
        // unknown-location text.
        viewHolder.tvVisitPoorName.setText((bean.getFamily() != null)
                ? bean.getFamily().getName() : "");
        viewHolder.tvVisitPoorLocation.setText(TextUtils.isEmpty(bean.getGeo())
                ? "未知位置" : bean.getGeo());
        viewHolder.tvVisitPoorContent.setText(bean.getContent());

        // 是否显示时间段
        if (position==0) {
            viewHolder.layoutHelpVisitTime.setVisibility(View.VISIBLE);
        } else if (position>0) {
            // 与前者做对比
            if (!TextUtils.equals(bean.getTitle(), items.get(position-1).getTitle())) {
                // Only a change from the previous row's title opens a new group. Example: titles
                // A, A, B give a visible, a hidden and a visible header.
                viewHolder.layoutHelpVisitTime.setVisibility(View.VISIBLE);
            } else {
                // Visibility is set on every branch because holders are reused; without this a
                // header hidden or shown for an earlier row would carry over.
                viewHolder.layoutHelpVisitTime.setVisibility(View.GONE);
            }
        }
        // A new listener replaces the old one on each bind, so a reused row reports the position
        // and item it shows now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, items.get(position));
                }
            }
        });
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

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the five annotated fields from itemView, so they are ready before bindItem
            // touches them.
            ButterKnife.bind(this, itemView);
        }
    }
}
