/*
 * Shows one row per ProducersBean: the related family's avatar, name, address and helper name,
 * plus the produced count. bindItem reads the bean at the given position, takes its family and
 * fills every field, using blanks and a default image when the family is missing. inflateItemView
 * supplies the row layout, and wrapHolder supplies the ViewHolder that binds its views.
 */
package com.ixrario.app.ui.activity.my.production.adpter;

import android.content.Context;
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
import com.ixrario.app.ui.model.help.enterprise.ProducersBean;
import com.ixrario.app.ui.model.poor.PoorBean;

import java.util.List;

public class ProductionListAdapter extends SimpleRecyclerAdapter<ProducersBean> {
    public ProductionListAdapter(Context context) {
        super(context);
    }

    public ProductionListAdapter(Context context, List<ProducersBean> items) {
        super(context, items);
    }

    /**
     * Every view is set in both branches. A holder reused for a bean without a family therefore
     * shows the default image and empty texts instead of an earlier family's data.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        ViewHolder viewholder = (ViewHolder) holder;
        ProducersBean bean = items.get(position);
        PoorBean family = bean.getFamily();


        if (family != null) {
            // The avatar is loaded through ImageLoader2 with ic_default and the "/wh400" option.
            ImageLoader2.load(context, viewholder.iv_commondity_img, family.getAvatar(),
                    R.mipmap.ic_default, "/wh400", null);
            viewholder.tv_commondity_title.setText(family.getName());
            viewholder.tv_my_home_address.setText(family.getAddress());
            viewholder.tv_my_helping_cadres.setText(family.getHelp_name());
        } else {
            viewholder.iv_commondity_img.setImageResource(R.mipmap.ic_default);
            viewholder.tv_commondity_title.setText("");
            viewholder.tv_my_home_address.setText("");
            viewholder.tv_my_helping_cadres.setText("");
        }

        // The count is shown whether or not a family exists. Concatenating with "" turns a count
        // of 5 into "5".
        viewholder.tv_my_production_quantity.setText(bean.getCount() + "");
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_production_list, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Holds the row views for item_production_list, bound by ButterKnife in the constructor, so
     * each id must exist in that layout.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_avatar)
        ImageView iv_commondity_img;
        @Bind(R.id.tv_commondity_title)
        TextView tv_commondity_title;
        @Bind(R.id.tv_my_home_address)
        TextView tv_my_home_address;
        @Bind(R.id.tv_my_helping_cadres)
        TextView tv_my_helping_cadres;
        @Bind(R.id.tv_my_production_quantity)
        TextView tv_my_production_quantity;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
