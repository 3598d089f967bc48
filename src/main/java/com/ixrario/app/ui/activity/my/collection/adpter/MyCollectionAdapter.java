/*
 * Fills each row of the favourites list from a GoodsBean: cover image, title, who the goods belong
 * to, price per unit, remaining stock and delivery window. The owner line depends on the item's
 * type: 0 shows a household and its helper, and 1 shows an enterprise. Tapping a row opens the
 * commodity details page for that goods id. The cancel button only forwards the position and item
 * to the CancelListener set by the owning screen, which performs the actual removal.
 */
package com.ixrario.app.ui.activity.my.collection.adpter;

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
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.my.collection.activity.CoomodityDetailsActivity;
import com.ixrario.app.ui.model.my.commodity.FamilyBean;
import com.ixrario.app.ui.model.my.base.GoodsBean;

import java.util.List;

public class MyCollectionAdapter extends SimpleRecyclerAdapter<GoodsBean> {

	public MyCollectionAdapter(Context context) {
        super(context);
    }
	
    public MyCollectionAdapter(Context context, List<GoodsBean> items) {
        super(context, items);
    }
    
    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;
        // A null entry binds nothing for this row.
        final GoodsBean item = items.get(position);
        if (item != null) {
        	ImageLoader2.load(context, h.iv_poor_photo, item.getCover(), 
        			R.mipmap.ic_default, "/wh400", null);
        	h.tv_commondity_title.setText(item.getName());
        	h.tv_help_cadres.setVisibility(View.GONE);
        	h.tv_help_cadres.setVisibility(View.GONE);
        	FamilyBean family = item.getFamily();
        	// Type 0 falls back to unknown labels when no family is attached, and type 1 does the
        	// same when no enterprise is attached. Other types leave the owner line as it was.
        	switch (item.getType()) {
			case 0: // 0 贫困户
				if (family != null) {
					h.tv_help_cadres.setVisibility(View.VISIBLE);
		        	h.tv_poor_name.setText("贫困户：" + family.getName());
		        	h.tv_help_cadres.setText("帮扶干部：" + family.getHelp_name());
				} else {
					h.tv_help_cadres.setVisibility(View.VISIBLE);
		        	h.tv_poor_name.setText("贫困户：" + "未知");
		        	h.tv_help_cadres.setText("帮扶干部：未知");
				}
				break;
			case 1: //1 认销单位
				if (item.getEnterprise() != null) {
					h.tv_help_cadres.setVisibility(View.GONE);
		        	h.tv_poor_name.setText("认销单位：" + item.getEnterprise().getName());
				} else {
					h.tv_help_cadres.setVisibility(View.GONE);
		        	h.tv_poor_name.setText("认销单位：未知");
				}
				break;
			default:
				break;
			}
        	// The formatted price is followed by a slash and the unit.
        	h.tv_price.setText(FormatUtils.formatDecimal(item.getPrice()) + "/" + item.getUnit());
        	// Stock shown is amount minus sales: an amount of 50 with 12 sold shows 38.
        	int amount = item.getAmount() - item.getSales();
        	h.tv_amount.setText("库存：" + amount);
        	// A ready value of 0 shows the start and end dates as a range, and 1 shows a
        	// ready-stock message. Any other value, or no delivery, leaves the text as it was.
        	if (item.getDelivery() != null) {
            	if (item.getDelivery().getReady() == 0) {
            		h.tv_delivery_time.setText(DateTimeUtils.formatDotDate(item.getDelivery().getStart()) + 
							" 至 " + DateTimeUtils.formatDotDate(item.getDelivery().getEnd()));
    			} else if (item.getDelivery().getReady() == 1){
					h.tv_delivery_time.setText("有现货，可随时提货");
    			}
        	}
        	
        	// Listeners are recreated on every bind so they capture this row's position and item.
        	h.btn_cancel_collection.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Without a listener the button does nothing.
					if (cancelListener != null) {
						cancelListener.onCancel(position, item);
					}
				}
			});
        	
        	h.itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Bundle mBundle = new Bundle();
					mBundle.putString("goods_id", item.get_id());
					// This list always opens the details page with type 0.
					mBundle.putInt("type", 0);
					ActivityStack.startPageWithBundle(mBundle, context, CoomodityDetailsActivity.class);
				}
			});
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_my_collection, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }
    
    /**
     * Set by the owning screen, and null until setCancelListener is called.
     */
    private CancelListener cancelListener;
    
    public interface CancelListener {
        void onCancel(int position, GoodsBean goodsBean);
    }
    
    public void setCancelListener(final CancelListener cancelListener) {
    	this.cancelListener = cancelListener;
    }

    public class ViewHolder extends BaseViewHolder {
        
        @Bind(R.id.iv_avatar)
        ImageView iv_poor_photo;
        @Bind(R.id.tv_commondity_title)
        TextView tv_commondity_title;
        @Bind(R.id.tv_poor_name)
    	TextView tv_poor_name;
        @Bind(R.id.tv_help_cadres)
    	TextView tv_help_cadres;
        @Bind(R.id.tv_price)
        TextView tv_price;
        @Bind(R.id.tv_amount)
        TextView tv_amount;
        @Bind(R.id.tv_delivery_time)
        TextView tv_delivery_time;
        @Bind(R.id.btn_cancel_collection)
    	TextView btn_cancel_collection;
        /**
         * ButterKnife.bind fills the annotated fields from the row view, and each id must exist in
         * the item layout.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
