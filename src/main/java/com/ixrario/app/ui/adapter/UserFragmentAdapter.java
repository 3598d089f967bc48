/*
 * Binds the rows of a recycler list. Each UserItemBean in the inherited items list shows its icon
 * resource and title. A tap passes the row's view, position and bean to the inherited
 * clickListener, if one is set. Rows are inflated from item_user_fragment and wrapped in the
 * nested ViewHolder, which looks up the icon and title views once.
 */
package com.ixrario.app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.user.UserItemBean;

/**
 * The rows of the "me" tab: an icon and a title each; a tap goes to clickListener.
 */
public class UserFragmentAdapter extends SimpleRecyclerAdapter<UserItemBean> {

    public UserFragmentAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        final UserItemBean item = items.get(position);
        vh.icon.setImageResource(item.getIconRes());
        vh.title.setText(item.getTitle());
        // A new listener is set on every bind and replaces the one left from the row's earlier
        // item. The listener keeps position and item as they were at bind time.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, item);
                }
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_user_fragment, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseViewHolder {
        ImageView icon;
        TextView title;

        ViewHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_user_item_icon);
            title = (TextView) view.findViewById(R.id.tv_user_item_title);
        }
    }
}
