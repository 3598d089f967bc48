/*
 * Feeds a RecyclerView with one row per FamiliesBean, showing avatar, name, bank-card details and
 * balance, with a withdraw button and a balance-details button. SimpleRecyclerAdapter creates rows
 * through inflateItemView and wrapHolder, then calls bindItem with the item at that position. The
 * details button opens HelpWithdrawalsBalanceDetailsActivity directly. The withdraw button only
 * reports the click to the OnWithdrawClickListener registered by the host, which decides what
 * happens next.
 */
package com.ixrario.app.ui.activity.help.withdrawals.adapter;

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
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.withdrawals.activity.HelpWithdrawalsBalanceDetailsActivity;
import com.ixrario.app.ui.model.help.withdrawals.FamiliesBean;

import java.util.List;

public class HelpWithdrawalsAdapter extends SimpleRecyclerAdapter<FamiliesBean> {

    /**
     * Used without a null check when a withdraw button is clicked, so the host must call
     * setWithdrawalsListener before any row can be clicked.
     */
    private OnWithdrawClickListener withdrawalsListener;

    public HelpWithdrawalsAdapter(Context context) {
        super(context);
    }

    public HelpWithdrawalsAdapter(Context context, List objects){
        super(context, objects);
    }

    /**
     * Runs for each row shown and again when a recycled row is reused, so every view is set on
     * every call and nothing from a previous item survives.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        final ViewHolder vh = (ViewHolder) holder;
        final FamiliesBean familiesBean = items.get(position);

        // The placeholder mipmap stands in for the avatar while it loads or when it cannot be
        // shown.
        ImageLoader2.load(context, vh.ivWithdrawalsPoorAvatar, familiesBean.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
        vh.tvWithdrawalsPoorName.setText("贫困户："+familiesBean.getName());

        FamiliesBean.BankCardBean bankCardBean = familiesBean.getBank_card();
        // A card counts as bound only if bank_card exists and card_id is non-empty. Example: a
        // card with name "A" but an empty card_id takes the else branch, so all three lines show
        // the placeholder text. The same test decides in the fragment whether withdrawing is
        // allowed.
        if (bankCardBean != null && !TextUtils.isEmpty(bankCardBean.getCard_id())) {
            // Within a bound card, each field falls back to the placeholder text on its own if it
            // is empty.
            vh.tvWithdrawalsOpenaccountName.setText("开户人："+(TextUtils.isEmpty(bankCardBean.getName()) ? "空" : bankCardBean.getName()));
            vh.tvWithdrawalsOpenaccountBank.setText("开户行："+(TextUtils.isEmpty(bankCardBean.getBank()) ? "空" : bankCardBean.getBank()));
            vh.tvWithdrawalsBankAccount.setText("银行帐号："+(TextUtils.isEmpty(bankCardBean.getCard_id()) ? "空" : bankCardBean.getCard_id()));
        } else {
            vh.tvWithdrawalsOpenaccountName.setText("开户人："+"空");
            vh.tvWithdrawalsOpenaccountBank.setText("开户行："+"空");
            vh.tvWithdrawalsBankAccount.setText("银行帐号："+"空");
        }

        vh.tvWithdrawalsBalance.setText(FormatUtils.formatDecimal(familiesBean.getBalance()));
        // Reset on each bind so a recycled row does not keep the dot visible from an earlier item.
        vh.tvWithdrawalsBalanceDetailedRedDot.setVisibility(View.INVISIBLE);

        // A fresh listener is made on each bind and captures this call's position, bean and
        // holder. setOnClickListener replaces the previous one, so a recycled row never acts on
        // its old item.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btn_withdrawals:
                        withdrawalsListener.onWithdrawClick(position, familiesBean);
                        break;
                    case R.id.btn_withdrawals_balance_detailed:
                        vh.tvWithdrawalsBalanceDetailedRedDot.setVisibility(View.INVISIBLE);
                        // 跳转详情列表
                        Bundle params = new Bundle();
                        // The whole bean travels as a Serializable under this key to the details
                        // screen.
                        params.putSerializable("withd_balance_details", familiesBean);
                        ActivityStack.startPageWithBundle(params, context, HelpWithdrawalsBalanceDetailsActivity.class);
                        break;
                }
            }
        };
        vh.btnWithdrawals.setOnClickListener(listener);
        vh.btnWithdrawalsBalanceDetailed.setOnClickListener(listener);

    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Passing parent gives the row correct layout params; attachToRoot is false because
        // RecyclerView attaches rows itself.
        return inflater.inflate(R.layout.item_help_withdrawals, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Inner (non-static) class; its fields are filled by the ViewBinder when the constructor runs.
     */
    public class ViewHolder extends BaseViewHolder{

        @Bind(R.id.tv_withdrawals_poor_name)
        TextView tvWithdrawalsPoorName;
        @Bind(R.id.tv_withdrawals_openaccount_name)
        TextView tvWithdrawalsOpenaccountName;
        @Bind(R.id.tv_withdrawals_openaccount_bank)
        TextView tvWithdrawalsOpenaccountBank;
        @Bind(R.id.tv_withdrawals_bank_account)
        TextView tvWithdrawalsBankAccount;
        @Bind(R.id.tv_withdrawals_balance)
        TextView tvWithdrawalsBalance;
        @Bind(R.id.iv_withdrawals_poor_avatar)
        ImageView ivWithdrawalsPoorAvatar;
        @Bind(R.id.btn_withdrawals)
        TextView btnWithdrawals;
        @Bind(R.id.btn_withdrawals_balance_detailed)
        TextView btnWithdrawalsBalanceDetailed;
        @Bind(R.id.tv_withdrawals_balance_detailed_red_dot)
        TextView tvWithdrawalsBalanceDetailedRedDot;


        public ViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Replaces any earlier listener; rows already bound pick up the new one because their click
     * listener reads this field at click time.
     */
    public void setWithdrawalsListener(OnWithdrawClickListener withdrawalsListener) {
        this.withdrawalsListener = withdrawalsListener;
    }

    /**
     * Receives the row position passed to bindItem and that row's bean.
     */
    public interface OnWithdrawClickListener{
        void onWithdrawClick(int position, FamiliesBean familiesBean);
    }

}
