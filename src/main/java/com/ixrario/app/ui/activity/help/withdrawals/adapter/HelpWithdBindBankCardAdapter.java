/*
 * Lists FamiliesBean entries as cards showing an avatar, a name and bank-card details, each with a
 * button to bind or edit the card. SimpleRecyclerAdapter supplies items, context and inflater.
 * This class inflates the card layout and wraps it in a ButterKnife-bound ViewHolder. bindItem
 * loads the avatar through ImageLoader2 and fills the name. When getBank_card() is null, it shows
 * placeholders and a solid bind-style button; otherwise it shows the card fields and a hollow red
 * edit-style button. Tapping the button calls the OnEditClickListener given to setEditListener
 * with the position and the bean.
 */
package com.ixrario.app.ui.activity.help.withdrawals.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.ixrario.app.ui.model.help.withdrawals.FamiliesBean;

import java.util.List;

public class HelpWithdBindBankCardAdapter extends SimpleRecyclerAdapter<FamiliesBean> {

    public HelpWithdBindBankCardAdapter(Context context) {
        super(context);
    }

    public HelpWithdBindBankCardAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;
        // Holders come from wrapHolder as ViewHolder, which lets the next line cast safely; the
        // bean is final so the click listener can capture it.
        final FamiliesBean familiesBean = items.get(position);

        // The load runs on every bind so a recycled ImageView shows this row's avatar, not the
        // previous row's.
        ImageLoader2.load(
                context,
                h.ivWithdrawalsPoorAvatar,
                familiesBean.getAvatar(),
                R.mipmap.ic_user_placeholder,
                "/wh200",
                null
        );

        // String concatenation turns a null name into the text "null" after the label.
        h.tvWithdrawalsPoorName.setText("贫困户：" + familiesBean.getName());
        FamiliesBean.BankCardBean bank_card = familiesBean.getBank_card();
        // Both branches set the button's background, text color and text, so a recycled row never
        // keeps the other style.
        if (bank_card == null) {
            h.tvWithdrawalsOpenaccountName.setText("开户人：空");
            h.tvWithdrawalsOpenaccountBank.setText("开户行：空");
            h.tvWithdrawalsBankAccount.setText("银行帐号：空");

            h.tvWithdrawalsEdit.setBackgroundResource(R.drawable.shape_common_solid_normal_btn_bg);
            h.tvWithdrawalsEdit.setTextColor(context.getResources().getColor(R.color.white));
            h.tvWithdrawalsEdit.setText(context.getResources().getString(R.string.help_withdrawals_bind_bankcard));
        } else {
            // TextUtils.isEmpty treats both null and "" as empty, so either value shows the empty
            // marker in place of the card field.
            h.tvWithdrawalsOpenaccountName.setText("开户人：" + (TextUtils.isEmpty(bank_card.getName())? "空" : bank_card.getName()));
            h.tvWithdrawalsOpenaccountBank.setText("开户行：" + (TextUtils.isEmpty(bank_card.getBank()) ? "空" : bank_card.getBank()));
            h.tvWithdrawalsBankAccount.setText("银行帐号：" + (TextUtils.isEmpty(bank_card.getCard_id()) ? "空" : bank_card.getCard_id()));

            h.tvWithdrawalsEdit.setBackgroundResource(R.drawable.shape_common_hollow_red_frame_bg);
            h.tvWithdrawalsEdit.setTextColor(context.getResources().getColor(R.color.important_red));
            h.tvWithdrawalsEdit.setText(context.getResources().getString(R.string.help_withdrawals_edit_bankcard));
        }

        // The switch only matches tv_withdrawals_edit, the one view this listener is attached to.
        // editListener is used without a null check, so setEditListener has to be called before
        // any row can be tapped.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_withdrawals_edit:
                        editListener.onEditClick(position, familiesBean);
                        break;
                }
            }
        };
        h.tvWithdrawalsEdit.setOnClickListener(listener);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_help_withdrawals_bind_bankcard, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * Stores the single listener that receives button taps. A later call replaces the earlier one.
     */
    public void setEditListener(OnEditClickListener listener){
        editListener = listener;
    }

    public interface OnEditClickListener {
        void onEditClick(int position, FamiliesBean familiesBean);
    }

    /**
     * Read at click time by the listener created in bindItem, so it takes effect for rows bound
     * earlier too.
     */
    private OnEditClickListener editListener;

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_withdrawals_poor_avatar)
        ImageView ivWithdrawalsPoorAvatar;
        @Bind(R.id.tv_withdrawals_poor_name)
        TextView tvWithdrawalsPoorName;
        @Bind(R.id.tv_withdrawals_openaccount_name)
        TextView tvWithdrawalsOpenaccountName;
        @Bind(R.id.tv_withdrawals_openaccount_bank)
        TextView tvWithdrawalsOpenaccountBank;
        @Bind(R.id.tv_withdrawals_bank_account)
        TextView tvWithdrawalsBankAccount;
        @Bind(R.id.tv_withdrawals_edit)
        TextView tvWithdrawalsEdit;
        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
