/*
 * Shows search results as recycler rows, one HelpPolicyPoorBean per row, and reports taps on a
 * row. inflateItemView and wrapHolder create the row and its ViewHolder, whose constructor binds
 * seven views. bindItem then loads the avatar, maps the numeric sex, status and solution codes to
 * display text, and attaches a click listener that forwards to the base adapter's clickListener.
 * Every branch writes each view, so a recycled row keeps no text from an earlier item.
 */
package com.ixrario.app.ui.activity.help.policy.adapter;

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
import com.ixrario.app.ui.model.help.policy.HelpPolicyPoorBean;

import java.util.List;

//救助政策-搜索
public class HelpPolicySearchAdapter extends SimpleRecyclerAdapter<HelpPolicyPoorBean> {

    public HelpPolicySearchAdapter(Context context) {
        super(context);
    }

    public HelpPolicySearchAdapter(Context context, List<HelpPolicyPoorBean> items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final HelpPolicyPoorBean item = items.get(position);

        ImageLoader2.load(context, viewHolder.ivPoorHead, item.getAvatar(), R.mipmap.ic_user_placeholder, "/wh200", null);
        viewHolder.tv_poor_name.setText(item.getName());
        // Codes 1 and 2 each map to one sex label. Any other value clears the text, so a reused
        // row does not keep the previous item's label.
        switch (item.getSex()){
            case 1:
                viewHolder.tv_poor_sex.setText("男");
                break;
            case 2:
                viewHolder.tv_poor_sex.setText("女");
                break;
            default:
                viewHolder.tv_poor_sex.setText("");
                break;
        }
        // Prefixing an empty string turns the member count into a String; passing the int itself
        // would make setText look it up as a string resource id.
        viewHolder.tv_famliy_count.setText(""+item.getMembers());

        //脱贫状态
        switch (item.getStatus()){
            // Status codes 0 through 3 each pick one label, and any other code blanks the field.
            case 0:
                viewHolder.tv_poverty_state.setText("未脱贫");
                break;
            case 1:
                viewHolder.tv_poverty_state.setText("已脱贫");
                break;
            case 2:
                viewHolder.tv_poverty_state.setText("预脱贫");
                break;
            case 3:
                viewHolder.tv_poverty_state.setText("返贫");
                break;
            default:
                viewHolder.tv_poverty_state.setText("");
        }
        // The mark is hidden before the solution switch, so only code 4 shows it. Without this
        // step, a recycled row that last held a code-4 item would keep the mark visible.
        viewHolder.iv_policy_marks.setVisibility(View.GONE);
        //解决方案
        switch (item.getSolution()){
            // Solution codes 0 through 5 each pick a label, and code 4 is the only case that also
            // reveals iv_policy_marks.
            case 0:
                viewHolder.tv_poor_solution.setText("发展生产");
                break;
            case 1:
                viewHolder.tv_poor_solution.setText("易地搬迁");
                break;
            case 2:
                viewHolder.tv_poor_solution.setText("生态补偿");
                break;
            case 3:
                viewHolder.tv_poor_solution.setText("发展教育");
                break;
            case 4:
                viewHolder.tv_poor_solution.setText("社会保障兜底");
                viewHolder.iv_policy_marks.setVisibility(View.VISIBLE);
                break;
            case 5:
                viewHolder.tv_poor_solution.setText("医疗救助");
                break;
            default:
                viewHolder.tv_poor_solution.setText("");
                viewHolder.iv_policy_marks.setVisibility(View.GONE);
                break;
        }

        //扶贫政策点击监听
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reports the position and item captured when this row was bound, and
                // does nothing while clickListener is null.
                if (clickListener != null) clickListener.onItemClick(v,position,item);
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_help_policy_search_poor, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    /**
     * As an inner class, each holder keeps a reference to its adapter. Its constructor binds the
     * seven fields through ButterKnife, which fails if the row lacks one of the ids.
     */
    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_poor_name)
        TextView tv_poor_name;
        @Bind(R.id.tv_poor_sex)
        TextView tv_poor_sex;
        @Bind(R.id.tv_famliy_count)
        TextView tv_famliy_count;
        @Bind(R.id.tv_poor_solution)
        TextView tv_poor_solution;
        @Bind(R.id.tv_poverty_state)
        TextView tv_poverty_state;
        @Bind(R.id.iv_policy_marks)
        ImageView iv_policy_marks;
        @Bind(R.id.iv_avatar)
        ImageView ivPoorHead;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
