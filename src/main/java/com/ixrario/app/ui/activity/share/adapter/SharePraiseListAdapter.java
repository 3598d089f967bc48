/*
 * Shows the users who praised a share as a RecyclerView list, one PraisesUser per row.
 * inflateItemView supplies the row layout, and wrapHolder wraps it in a ViewHolder whose
 * ButterKnife binding fills its view fields. bindItem then fills that holder from the base
 * adapter's items at a position. Tapping a row's avatar opens that user's share homepage.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.activity.ShareHomepageActivity;
import com.ixrario.app.ui.model.share.PraisesUser;

import java.util.List;

public class SharePraiseListAdapter extends SimpleRecyclerAdapter<PraisesUser> {

    public SharePraiseListAdapter(Context context) {
        super(context);
    }

    public SharePraiseListAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder_base, int position) {
        ViewHolder holder = (ViewHolder)holder_base;
        // Reads from the items list held by the base adapter, so position must be a valid index
        // into it.
        final PraisesUser user = items.get(position);
        // Loads the avatar URL into the image view, with iv_poor_occupied_head as the placeholder
        // drawable; the "/wh200" argument is passed to ImageLoader2 as given.
        ImageLoader2.load(context,holder.ivPraiseUserAvatar,user.getAvatar(),R.drawable.iv_poor_occupied_head, "/wh200", null);
        holder.tvPraiseUsername.setText(user.getName());
        holder.tvPraiseUserUnit.setText(user.getTitle());
        holder.tvPraiseUserTimed.setText(DateTimeUtils.formatSmartTime(user.getTimed()));
        holder.ivPraiseUserAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation happens only when the user has both an id and a name, because both
                // are put into the bundle under "user_id" and "user_name". Otherwise the tap does
                // nothing.
                if(!TextUtils.isEmpty(user.get_id()) && !TextUtils.isEmpty(user.getName())) {
                    // 去他的分享首页
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id",user.get_id());
                    bundle.putString("user_name",user.getName());
                    ActivityStack.startPageWithBundle(bundle,context, ShareHomepageActivity.class);
                }
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_share_praise_list, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View item) {
        return new ViewHolder(item);
    }

    /**
     * Row views for one praising user. The constructor binds the annotated fields through
     * ButterKnife, so they are set before bindItem touches them.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_user_avatar)
        ImageView ivPraiseUserAvatar;
        @Bind(R.id.tv_user_name)
        TextView tvPraiseUsername;
        @Bind(R.id.tv_user_unit)
        TextView tvPraiseUserUnit;
        @Bind(R.id.tv_praise_user_timed)
        TextView tvPraiseUserTimed;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }
}
