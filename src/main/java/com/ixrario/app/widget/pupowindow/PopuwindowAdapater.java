/*
 * Recycler adapter for GovsBean rows drawn as CheckBoxes. A tap makes that row the only selected
 * one and redraws the list, so the checks and the red or black text follow each bean's selected
 * flag. It then passes the bean to the listener registered through setListener.
 */
package com.ixrario.app.widget.pupowindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovsBean;

public class PopuwindowAdapater extends SimpleRecyclerAdapter<GovsBean> {
    private OnItemClickListener listener;

    public PopuwindowAdapater(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        final ViewHolder h = (ViewHolder) holder;
        final GovsBean bean = items.get(position);
        if (bean != null) {
            String name = bean.getName();
            // A null or empty name shows as empty text.
            h.tv_unit.setText(TextUtils.isEmpty(name) ? "" : name);
            if (bean.isSelected()) {
                h.tv_unit.setChecked(true);
                h.tv_unit.setTextColor(context.getResources().getColor(R.color.important_red));
            } else {
                h.tv_unit.setChecked(false);
                h.tv_unit.setTextColor(context.getResources().getColor(R.color.important_text_black));
            }

            h.tv_unit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing every flag before setting the tapped one keeps a single selection:
                    // with rows A, B and C and A selected, tapping C leaves only C checked after
                    // the full rebind.
                    for (GovsBean unitsBaen : items)
                        unitsBaen.setSelected(false);
                    items.get(position).setSelected(true);
                    notifyDataSetChanged();
                    // With no listener the selection still changes, but no one is notified.
                    if (listener != null)
                        listener.onClick(bean);
                }
            });
        }
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        return inflater.inflate(R.layout.item_popuwinds_text, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }


    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(GovsBean bean);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.tv_unit)
        CheckBox tv_unit;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
