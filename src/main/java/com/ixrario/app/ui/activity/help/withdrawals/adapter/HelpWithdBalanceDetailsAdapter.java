/*
 * Shows a list of TradeBean records as rows with memo, balance, a signed amount and a date.
 * SimpleRecyclerAdapter supplies items, context, inflater and clickListener. This class inflates
 * the row layout in inflateItemView and wraps it in a ViewHolder whose fields ButterKnife fills.
 * bindItem then writes one TradeBean into that holder. Type 0 rows show a red amount with a minus
 * sign and a status badge, and types 1 and 2 show a black amount with a plus sign and no badge.
 * Taps on a row go to clickListener with the position and the bean.
 */
package com.ixrario.app.ui.activity.help.withdrawals.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.withdrawals.TradeBean;

import java.util.List;

public class HelpWithdBalanceDetailsAdapter extends SimpleRecyclerAdapter<TradeBean> {

    public HelpWithdBalanceDetailsAdapter(Context context) {
        super(context);
    }

    /**
     * The list is passed untyped to the base adapter; bindItem reads its entries as TradeBean.
     */
    public HelpWithdBalanceDetailsAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        // The cast holds because wrapHolder creates this adapter's holders as ViewHolder.
        ViewHolder h = (ViewHolder) holder;
        final TradeBean tradeBean = items.get(position);


        // Balance and date are set before the switch, so every type shows them.
        h.tv_withdrawals_balance_money.setText(FormatUtils.formatDecimal(tradeBean.getBalance()));
        h.tv_withdrawals_balance_timed.setText(DateTimeUtils.formatDotDate(tradeBean.getTimed()));

        // Holders are recycled, so each branch resets name, amount text, amount color and badge
        // visibility. A type other than 0, 1 or 2 matches no case and leaves those views as the
        // previous row set them.
        switch (tradeBean.getType()) {
            case 0:
                h.tv_withdrawals_balance_name.setText(tradeBean.getMemo());
                // Made VISIBLE again because a type 1 or 2 row may have hidden it in this recycled
                // view.
                h.tv_withdrawals_balance_state.setVisibility(View.VISIBLE);
                // The minus sign is prepended as text to formatDecimal's output, not applied by
                // negating the value.
                h.tv_withdrawals_balance_decrease_amount.setText("-" + FormatUtils.formatDecimal(tradeBean.getAmount()));
                h.tv_withdrawals_balance_decrease_amount.setTextColor(context.getResources().getColor(R.color.important_red));
                // Status -1, 0 and 1 choose the badge label and background shape (orange, blue,
                // green). Any other status keeps the badge visible with whatever text and
                // background it last had.
                switch (tradeBean.getStatus()) {
                    case -1:
                        h.tv_withdrawals_balance_state.setText("失败");
                        h.tv_withdrawals_balance_state.setBackgroundResource(R.drawable.shape_ellipse_solid_orange_bg);
                        break;
                    case 0:
                        h.tv_withdrawals_balance_state.setText("处理中");
                        h.tv_withdrawals_balance_state.setBackgroundResource(R.drawable.shape_ellipse_solid_blue_bg);
                        break;
                    case 1:
                        h.tv_withdrawals_balance_state.setText("完成");
                        h.tv_withdrawals_balance_state.setBackgroundResource(R.drawable.shape_ellipse_solid_green_bg);

                        break;
                }
                break;
            case 1:
                // Types 1 and 2 render identically: a leading plus, black text, and a badge set to
                // GONE so it takes no space.
                h.tv_withdrawals_balance_decrease_amount.setText("+" + FormatUtils.formatDecimal(tradeBean.getAmount()));
                h.tv_withdrawals_balance_decrease_amount.setTextColor(context.getResources().getColor(R.color.important_text_black));
                h.tv_withdrawals_balance_state.setVisibility(View.GONE);
                h.tv_withdrawals_balance_name.setText(tradeBean.getMemo());
                break;
            case 2:
                h.tv_withdrawals_balance_decrease_amount.setText("+" + FormatUtils.formatDecimal(tradeBean.getAmount()));
                h.tv_withdrawals_balance_decrease_amount.setTextColor(context.getResources().getColor(R.color.important_text_black));
                h.tv_withdrawals_balance_state.setVisibility(View.GONE);
                h.tv_withdrawals_balance_name.setText(tradeBean.getMemo());
                break;
        }
        // A new listener replaces the previous item's listener on each bind. position and
        // tradeBean are captured finals, so a click reports the item bound at this moment.
        // clickListener is read at click time, so it may be set after binding, and a null listener
        // just ignores taps.
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (HelpWithdBalanceDetailsAdapter.this.clickListener != null) {
                    HelpWithdBalanceDetailsAdapter.this.clickListener.onItemClick(v, position, tradeBean);
                }
            }
        });

    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false resolves the row's layout params, while leaving
        // the RecyclerView to attach the view itself.
        return inflater.inflate(R.layout.item_help_withdrawals_balance_details, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_withdrawals_balance_name)
        TextView tv_withdrawals_balance_name;
        @Bind(R.id.tv_withdrawals_balance_state)
        TextView tv_withdrawals_balance_state;
        @Bind(R.id.tv_withdrawals_balance_money)
        TextView tv_withdrawals_balance_money;
        @Bind(R.id.tv_withdrawals_balance_decrease_amount)
        TextView tv_withdrawals_balance_decrease_amount;
        @Bind(R.id.tv_withdrawals_balance_timed)
        TextView tv_withdrawals_balance_timed;

        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
