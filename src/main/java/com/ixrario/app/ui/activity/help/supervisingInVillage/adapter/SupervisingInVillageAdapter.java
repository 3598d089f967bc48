/*
 * A recycler adapter that lists VillageBean items by name, using the same row layout as the town
 * list. Tapping a row goes to the shared click listener, and tapping the QR icon opens
 * SupervisingInVillageShareActivity with the village's id and name. It has no filter, unlike the
 * town adapter.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInVillageShareActivity;
import com.ixrario.app.ui.model.help.supervisingInVillage.VillageBean;
import com.netease.nim.uikit.common.util.string.StringUtil;

public class SupervisingInVillageAdapter extends SimpleRecyclerAdapter<VillageBean> {

    public SupervisingInVillageAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;
        // A null item leaves the recycled title text unchanged, but the click handlers are still
        // set.
        final VillageBean t = items.get(position);
        if (t != null) {
            h.iv_title.setText(StringUtil.isEmpty(t.getName()) ? "" : t.getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the row position and item captured when the row was bound.
                clickListener.onItemClick(v, position, t);
            }
        });
        h.iv_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The "villageId" and "villageName" keys are the bundle entries read on the share
                // page.
                bundle.putString("villageId", t.get_id());
                bundle.putString("villageName", t.getName());
                ActivityStack.startPageWithBundle(bundle, context, SupervisingInVillageShareActivity.class);
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_supervising_in_village_list, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_title)    TextView iv_title;
        @Bind(R.id.iv_qrCode)   ImageView iv_qrCode;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
