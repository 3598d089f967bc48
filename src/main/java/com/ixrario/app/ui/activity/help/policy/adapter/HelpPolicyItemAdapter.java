/*
 * Fills each recycler row with one HelpPolicyDetailsBean: a name, a household count and a member
 * count. The base SimpleRecyclerAdapter holds items and inflater. inflateItemView builds the row,
 * and wrapHolder wraps it in a ViewHolder whose constructor binds the three text fields. bindItem
 * then writes the bean at the given position into those fields.
 */
package com.ixrario.app.ui.activity.help.policy.adapter;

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
import com.ixrario.app.ui.model.help.policy.HelpPolicyDetailsBean;

import java.util.List;

public class HelpPolicyItemAdapter extends SimpleRecyclerAdapter<HelpPolicyDetailsBean> {

    public HelpPolicyItemAdapter(Context context) {
        super(context);
    }

    public HelpPolicyItemAdapter(Context context, List<HelpPolicyDetailsBean> items) {
        super(context, items);
    }


    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        // The cast holds because wrapHolder returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        HelpPolicyDetailsBean item = items.get(position);

        // An empty or null name becomes an empty string.
        viewHolder.tvHelpPolicyPercentage.setText(TextUtils.isEmpty(item.getName())?"": item.getName());
        // Concatenating the unit text makes a String, so setText shows the number rather than
        // treating the int as a resource id; 12 families shows as "12户".
        viewHolder.tvHelpPolicyFamliycount.setText(item.getFamilies()+"户");
        viewHolder.tvHelpPolicyCount.setText(item.getMembers()+"人");
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_help_policy_details, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_help_policy_percentage)
        TextView tvHelpPolicyPercentage;
        @Bind(R.id.tv_help_policy_famliycount)
        TextView tvHelpPolicyFamliycount;
        @Bind(R.id.tv_help_policy_count)
        TextView tvHelpPolicyCount;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
