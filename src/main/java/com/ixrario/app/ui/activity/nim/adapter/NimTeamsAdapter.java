/*
 * Binds Team objects from the inherited items list into the shared friend row layout. Each row
 * shows the team name, the member count and a default avatar, with no letter header.
 * inflateItemView and wrapHolder supply the row view and its ViewHolder to SimpleRecyclerAdapter.
 * bindItem forwards row taps to the inherited clickListener.
 */
package com.ixrario.app.ui.activity.nim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 我的群列表：群名和人数，点击交给 clickListener
 */
public class NimTeamsAdapter extends SimpleRecyclerAdapter<Team> {

    public NimTeamsAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        final Team team = items.get(position);
        vh.cataLl.setVisibility(View.GONE);
        vh.itemName.setText(team.getName());
        // Member count with the 人 suffix, e.g. 12 members show as "12人".
        vh.itemPhone.setText(team.getMemberCount() + "人");
        vh.ivHeard.setImageResource(R.mipmap.ic_nim_avatar);
        // position and team are captured at bind time. clickListener is checked at tap time, so a
        // listener set after binding still receives clicks.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick(v, position, team);
                }
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_nim_friends, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Field types match the ids in item_nim_friends. cataLl stays a plain View because it is only
     * hidden.
     */
    static class ViewHolder extends BaseViewHolder {
        View cataLl;
        ImageView ivHeard;
        TextView itemName;
        TextView itemPhone;

        ViewHolder(View view) {
            super(view);
            cataLl = view.findViewById(R.id.cata_ll);
            ivHeard = (ImageView) view.findViewById(R.id.iv_heard);
            itemName = (TextView) view.findViewById(R.id.item_name);
            itemPhone = (TextView) view.findViewById(R.id.item_phone);
        }
    }
}
