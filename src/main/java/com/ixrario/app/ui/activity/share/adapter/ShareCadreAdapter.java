/*
 * Renders a recycler list of ServantsBean rows, each showing an avatar, a name and the bean's
 * title in the unit text view. The inherited SimpleRecyclerAdapter supplies items, context,
 * inflater and clickListener. This class supplies the row layout through inflateItemView, wraps it
 * in its ViewHolder through wrapHolder, and fills the row in bindItem.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.share.ServantsBean;

public class ShareCadreAdapter extends SimpleRecyclerAdapter<ServantsBean> {

    public ShareCadreAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        final ServantsBean bean = items.get(position);
        // A null bean skips all binding, including the click listener.
        if (bean != null) {
            String name = bean.getName();
            String avatar = bean.getAvatar();
            String unit = bean.getTitle();
            // The avatar falls back to the iv_poor_occupied_head drawable as its placeholder.
            ImageLoader2.load(context, vh.iv_user_avatar, avatar, R.drawable.iv_poor_occupied_head, "/wh200", null);
            // Empty or null names and titles are shown as blank text.
            vh.tv_user_name.setText(TextUtils.isEmpty(name) ? "" : name);
            vh.tv_user_unit.setText(TextUtils.isEmpty(unit) ? "" : unit);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        // The item is read again from items when the tap happens, so the listener
                        // reports whatever now sits at the position captured at bind time.
                        clickListener.onItemClick(view, position, items.get(position));
                    }
                }
            });
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false gives the view the parent's layout params without
        // adding it to the parent.
        return inflater.inflate(R.layout.item_share_servants, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_user_avatar)
        ImageView iv_user_avatar;
        @Bind(R.id.tv_user_name)
        TextView tv_user_name;
        @Bind(R.id.tv_user_unit)
        TextView tv_user_unit;

        public ViewHolder(View convertView) {
            super(convertView);
            // Fills the @Bind fields through ShareCadreAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, convertView);
        }
    }
}
