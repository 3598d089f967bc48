/*
 * Lists GovsBean units as rows that show each unit's name. Row taps are reported to the base
 * adapter's clickListener together with the tapped item.
 */
package com.ixrario.app.ui.activity.share.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovsBean;

public class ShareUnitAdapter extends SimpleRecyclerAdapter<GovsBean> {
    public ShareUnitAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder_base, final int position) {
        ViewHolder holder = (ViewHolder)holder_base;
        GovsBean govs = items.get(position);
        // A null entry skips the text update. A null or empty name is shown as an empty string.
        if(govs != null) {
            holder.tv_unit_name.setText(TextUtils.isEmpty(govs.getName()) ? "" : govs.getName());
        }
        // The listener keeps the position from bind time and looks the item up again when clicked.
        // When no clickListener is set, taps do nothing.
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
        return inflater.inflate(R.layout.item_share_unit,parent,false);
    }

    @Override
    public BaseViewHolder wrapHolder(View item) {
        return new ViewHolder(item);
    }

    /**
     * Holder for one unit row; ButterKnife fills tv_unit_name in the constructor.
     */
    public class ViewHolder extends  BaseViewHolder {
        @Bind(R.id.tv_unit_name)
        TextView tv_unit_name;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
    }

}
