/*
 * Shows a RecyclerView list of LeadersBean rows with photo, name, title and phone, built on
 * SimpleRecyclerAdapter, which supplies items, context and inflater. inflateItemView creates the
 * row view, wrapHolder wraps it in the inner ViewHolder, and bindItem fills that holder from the
 * item at the given position.
 */
package com.ixrario.app.ui.activity.help.department.adapter;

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
import com.ixrario.app.ui.model.help.department.LeadersBean;

import java.util.List;

public class HelpDepartmentIntroduceAdapter extends SimpleRecyclerAdapter<LeadersBean> {

    public HelpDepartmentIntroduceAdapter(Context context) {
        super(context);
    }

    public HelpDepartmentIntroduceAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        // wrapHolder always returns this ViewHolder, which is what makes the cast hold.
        ViewHolder mHolder = (ViewHolder) holder;
        LeadersBean bean = items.get(position);
        ImageLoader2.load(context, mHolder.ivAvatar, bean.getPhoto(),
                R.color.gray_dark,
                "/wh200", null);
        mHolder.tvName.setText(bean.getName());
        mHolder.tvTitle.setText(bean.getTitle());
        // Appending an empty string hands setText a String, so a numeric phone is shown as text
        // instead of being taken as a resource id, and null shows as "null".
        mHolder.tv_phone.setText(bean.getPhone()+"");
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row its layout params while
        // leaving RecyclerView to add the row itself.
        return inflater.inflate(R.layout.item_help_department_introduce, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_avatar)
        ImageView ivAvatar;
        @Bind(R.id.tv_name)
        TextView tvName;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_phone)
        TextView tv_phone;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
