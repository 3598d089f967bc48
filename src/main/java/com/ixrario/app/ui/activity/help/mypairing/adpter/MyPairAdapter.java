/*
 * Shows FamilyBean records as rows with an avatar, name, address, a household-type label and two
 * indicator icons. SimpleRecyclerAdapter supplies items, context, inflater and clickListener. This
 * class inflates item_share_helps, wraps it in a ButterKnife-bound ViewHolder and fills it in
 * bindItem. A row tap goes to the inherited item listener. An address tap goes to
 * LocationClickListener with the bean's location, or shows a toast when no coordinates are
 * present.
 */
package com.ixrario.app.ui.activity.help.mypairing.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.mypairing.FamilyBean;
import com.ixrario.app.ui.model.help.mypairing.LocationBean;

public class MyPairAdapter extends SimpleRecyclerAdapter<FamilyBean> {

    /**
     * Optional and read only when an address is tapped, so it can be set before or after rows are
     * bound. While it is null, a tap on an address with coordinates does nothing.
     */
    private LocationClickListener locationClickListener;

    public MyPairAdapter(Context context) {
        super(context);
    }

    public void setLocationClickListener(LocationClickListener locationClickListener) {
        this.locationClickListener = locationClickListener;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder realHolder = (ViewHolder) holder;
        final FamilyBean bean = items.get(position);
        // A null entry skips all binding, so a reused holder keeps the text, icons and listeners
        // of the row it showed before.
        if (bean != null) {
            realHolder.tv_name.setText(bean.getName());
            realHolder.tv_address.setText(bean.getAddress());
            ImageLoader2.load(context, realHolder.iv_avatar, bean.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
            // Codes 1 to 6 each have their own label. Any other code, for example 0 or 7, falls to
            // the default and shows the same label as code 1.
            switch (bean.getProperty()) {
                case 1:
                    realHolder.tv_property.setText("一般贫困户");
                    break;
                case 2:
                    realHolder.tv_property.setText("低保户");
                    break;
                case 3:
                    realHolder.tv_property.setText("五保户");
                    break;
                case 4:
                    realHolder.tv_property.setText("低保贫困户");
                    break;
                case 5:
                    realHolder.tv_property.setText("一般农户");
                    break;
                case 6:
                    realHolder.tv_property.setText("五保贫困户");
                    break;
                default:
                    realHolder.tv_property.setText("一般贫困户");
                    break;
            }

            // Only solution code 4 shows this icon. INVISIBLE hides it but keeps its layout space,
            // and both cases are set because holders are reused.
            if (bean.getSolution() == 4) {
                realHolder.iv_solution.setVisibility(View.VISIBLE);
            } else {
                realHolder.iv_solution.setVisibility(View.INVISIBLE);
            }

            // Only status 1 shows this icon, and the same hide-but-keep-space rule applies.
            if (bean.getStatus() == 1) {
                realHolder.iv_poverty_one.setVisibility(View.VISIBLE);
            } else {
                realHolder.iv_poverty_one.setVisibility(View.INVISIBLE);
            }

            realHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // position is the one captured at bind time, and the item is read from
                        // items when the tap happens rather than taken from the captured bean.
                        clickListener.onItemClick(v, position, items.get(position));
                    }
                }
            });
            realHolder.tv_address.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null location, or a latitude of exactly 0.0, counts as having no
                    // coordinates.
                    if (bean.getLocation() == null || bean.getLocation().getLat() == 0.0 || bean.getLocation().getLat() == 0.0) {
                        UiUtils.showToast("位置坐标不存在");
                    } else {
                        if (locationClickListener != null) {
                            locationClickListener.onClick(bean.getLocation());
                        }
                    }
                }
            });
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        return inflater.inflate(R.layout.item_share_helps, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }


    /**
     * The constructor binds the annotated fields through ButterKnife, which assigns them via
     * MyPairAdapter$ViewHolder$$ViewBinder. The fields are package-private so that binder can
     * reach them.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView iv_avatar;

        @Bind(R.id.tv_name)
        TextView tv_name;

        @Bind(R.id.tv_property)
        TextView tv_property;

        @Bind(R.id.tv_address)
        TextView tv_address;

        @Bind(R.id.iv_solution)
        ImageView iv_solution;

        @Bind(R.id.iv_poverty_one)
        ImageView iv_poverty_one;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the tapped row's location. bindItem calls it only when that location is non-null
     * and its latitude is not 0.0.
     */
    public interface LocationClickListener {
        void onClick(LocationBean locationBean);
    }

}
