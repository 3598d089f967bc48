/*
 * Binds goods records to rows of a recycler list and opens a details screen for the tapped goods.
 * bindItem fills each row from the goods at that position: the cover image, the name, the
 * enterprise name, the unit price, and the deposit, total and remaining quantities. Tapping a row
 * starts the details activity with the whole goods record attached under the "goods" extra.
 * inflateItemView and wrapHolder, which this class overrides from its base adapter, supply the row
 * layout and the holder whose view fields ButterKnife binds.
 */
package com.ixrario.app.ui.activity.help.enterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.enterprise.activity.HelpEnterpriseAddDetailsActivity;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;

import java.util.List;

public class HelpEnterpriseAdapter extends SimpleRecyclerAdapter<GoodsBean> {

    public HelpEnterpriseAdapter(Context context) {
        super(context);
    }

    public HelpEnterpriseAdapter(Context context, List<GoodsBean> items) {
        super(context, items);
    }
    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Declared final so the click listener below can capture the record of this row.
        final GoodsBean goods = items.get(position);
        ImageLoader2.load(context, viewHolder.ivAvatar, goods.getCover(), R.color.gray_light, "/wh400", null);
        viewHolder.tvCommondityTitle.setText(goods.getName());
        // Enterprise may be null, and the text is then blanked so a reused row does not keep an
        // earlier name.
        viewHolder.tvCommodityAcquisitionUnit.setText(goods.getEnterprise() != null ? goods.getEnterprise().getName() : "");
        // Built as currency sign, formatted price, slash and unit, for example "￥" +
        // formatDecimal(12.5) + "/kg".
        String commodityPrise = "￥" + FormatUtils.formatDecimal(goods.getPrice()) + "/" + goods.getUnit();
        viewHolder.tvCommodityPrise.setText(commodityPrise);
        // Deposit, total and remaining fields are filled only when a produce record exists with a
        // nonzero deposit; otherwise they are cleared.
        if (goods.getProduce() != null&&goods.getProduce().getDeposit()!=0) {
                String depositPrise = "￥" + FormatUtils.formatDecimal(goods.getProduce().getDeposit()) + "/" + goods.getUnit();
            viewHolder.tvCommodityDepositPrise.setText(depositPrise);
            viewHolder.ivPrice.setText(goods.getProduce().getTotal()+goods.getUnit());
            // Java evaluates this left to right, so the subtraction happens before the string
            // join: total 100, in_produces 30 and unit "kg" give "70kg".
            viewHolder.tvEarnest.setText(goods.getProduce().getTotal()-goods.getProduce().getIn_produces()+ goods.getUnit());
        } else {
            // Clearing matters because holders are reused, and stale deposit values would
            // otherwise show on rows without one.
            viewHolder.tvCommodityDepositPrise.setText("");
            viewHolder.ivPrice.setText("");
            viewHolder.tvEarnest.setText("");
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HelpEnterpriseAddDetailsActivity.class);
                // The whole goods object goes in the intent, so GoodsBean has to be Serializable
                // or Parcelable for this call to compile.
                intent.putExtra("goods", goods);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches row views itself.
        return inflater.inflate(R.layout.item_help_enterprise, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_commondity_title)
        TextView tvCommondityTitle;
        @Bind(R.id.tv_commodity_acquisition_unit)
        TextView tvCommodityAcquisitionUnit;
        @Bind(R.id.tv_commodity_prise)
        TextView tvCommodityPrise;
        @Bind(R.id.tv_commodity_deposit_prise)
        TextView tvCommodityDepositPrise;
        @Bind(R.id.iv_price)
        TextView ivPrice;
        @Bind(R.id.tv_earnest)
        TextView tvEarnest;

        public ViewHolder(View view) {
            super(view);
            // Fills the @Bind fields from this row view; bindItem relies on them being set.
            ButterKnife.bind(this, view);
        }
    }
}
