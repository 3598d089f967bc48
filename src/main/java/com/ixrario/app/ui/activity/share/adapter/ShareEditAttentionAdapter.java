/*
 * Renders a recycler list of FollowedBean rows, each showing avatar, name, title and a cancel
 * button. Tapping the cancel button reports the holder, position and bean to an OnCancelListener.
 * setCancelListener must be called before any cancel tap, because the click handler calls the
 * listener without a null check. The inherited SimpleRecyclerAdapter provides items, context and
 * inflater.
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
import com.ixrario.app.ui.model.share.FollowedBean;

public class ShareEditAttentionAdapter extends SimpleRecyclerAdapter<FollowedBean> {
    private OnCancelListener cancelListener;

    public ShareEditAttentionAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final FollowedBean user = items.get(position);

        // Rows with a null bean are left unbound, and their cancel button gets no new listener.
        if (user != null) {
            ImageLoader2.load(context, vh.iv_user_avatar, user.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
            // Empty or null name and title become blank text.
            vh.tv_user_name.setText(TextUtils.isEmpty(user.getName()) ? "" : user.getName());
            vh.tv_user_unit.setText(TextUtils.isEmpty(user.getTitle()) ? "" : user.getTitle());
            vh.tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The holder is passed along so the listener can act on this row's views
                    // directly.
                    cancelListener.onCancel(vh, position, user);
                }
            });
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false keeps the parent's layout params without attaching the
        // view.
        return inflater.inflate(R.layout.item_share_edit_list, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }


    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnCancelListener {
        void onCancel(ViewHolder vh, int position, FollowedBean user);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_user_avatar)
        ImageView iv_user_avatar;
        @Bind(R.id.tv_user_name)
        TextView tv_user_name;
        @Bind(R.id.tv_user_unit)
        TextView tv_user_unit;
        @Bind(R.id.tv_cancel)
        TextView tv_cancel;

        public ViewHolder(View convertView) {
            super(convertView);
            // Fills the four @Bind fields through
            // ShareEditAttentionAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, convertView);
        }
    }
}
