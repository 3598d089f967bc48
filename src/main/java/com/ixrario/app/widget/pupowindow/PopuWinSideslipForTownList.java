/*
 * Side panel popup for picking a town. It inflates the sideslip layout, replaces the header text,
 * and fills a list that has an extra entry placed first. On a tap it stores the row's id and name
 * in selectedId and selectedName, then dismisses. The nested adapter keeps at most one row
 * selected. This panel never changes the activity window's opacity: its dismiss listener and its
 * post-show check do nothing.
 */
package com.ixrario.app.widget.pupowindow;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.ActionSheetBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;

import java.util.List;

public class PopuWinSideslipForTownList extends PopupWindow {
    private final EmptyRecyclerView recyclerView;
    private View contentView;
    private Activity activity;
    private TextView tipText;

    public String selectedId;
    public String selectedName;

    public PopuWinSideslipForTownList(final Activity context, List<ActionSheetBean> towns) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        contentView = inflater.inflate(R.layout.popuwin_sideslip, null);
        // 找到窗口的布局视图
        recyclerView = (EmptyRecyclerView) contentView.findViewById(R.id.rv_base);
        tipText = (TextView) contentView.findViewById(R.id.tv_unit);
        // Replaces whatever header text the shared layout holds.
        tipText.setText("请选择要筛选的乡镇");
        contentView.findViewById(R.id.top_line);
        this.activity = context;
        // activity must be assigned first, because initList uses that field for its divider and
        // its layout manager.
        initList(context, recyclerView, towns, PopuWinSideslipForTownList.this);
        setContentView(contentView);
        // 设置弹出窗体的宽和高
        setWidth(context.getWindowManager().getDefaultDisplay().getWidth() * 2 / 3);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimationRightFades);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.white));

    }

    private void initList(Activity context, EmptyRecyclerView recyclerView, List<ActionSheetBean> towns, final PopuWinSideslipForTownList mpopupWindow) {
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(activity, DividerItemDecoration2.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(dividerItemDecoration);
        final PopuwindowForTownListAdapter adapter = new PopuwindowForTownListAdapter(context);
        adapter.setItems(towns);
        recyclerView.setAdapter(adapter);
        final ActionSheetBean bean = new ActionSheetBean();
        bean.setName("全部乡镇",true);
        // Added after setItems so it sits at position 0, ahead of every town passed in.
        adapter.insert(0,bean);// 设置全部乡镇的选项
        mpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        adapter.setListener(new PopuwindowForTownListAdapter.OnItemClickListener() {
            @Override
            public void onClick(ActionSheetBean bean) {
                // Written before dismiss, which calls the dismiss listener synchronously, so the
                // values are in place by then.
                selectedId = bean.get_id();
                selectedName = bean.getName();
                mpopupWindow.dismiss();
            }
        });
    }

    public void showAt(View anchor) {
        // 获取控件的位置信息
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int xOff = -getWidth() / 2 + (anchor.getWidth() / 2);
        // Shows directly under the anchor with zero offsets.
        this.showAsDropDown(anchor, 0, 0);
        if (this.isShowing()) {
        }
    }

    /**
     * Adapter over ActionSheetBean rows. Each row is a CheckBox whose checked state and text
     * colour follow the bean's selected flag.
     */
    static class PopuwindowForTownListAdapter extends SimpleRecyclerAdapter<ActionSheetBean> {
        private OnItemClickListener listener;

        public PopuwindowForTownListAdapter(Context context) {
            super(context);
        }

        @Override
        protected void bindItem(BaseViewHolder holder, int position) {
            final ViewHolder h = (ViewHolder) holder;
            final ActionSheetBean bean = items.get(position);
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

                // The click listener is replaced on every bind, so it refers to the bean and
                // position most recently bound to this row.
                h.tv_unit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing every flag before setting the tapped one leaves a single
                        // selection. notifyDataSetChanged then rebinds all rows so checks and
                        // colours match: with rows A, B and C and A selected, tapping C leaves
                        // only C checked.
                        for (ActionSheetBean unitsBaen : items)
                            unitsBaen.setSelected(false);
                        items.get(position).setSelected(true);
                        notifyDataSetChanged();
                        // The listener receives bean, the same object as items.get(position).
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
            // Each row inflated by inflateItemView is wrapped in a ViewHolder, which binds tv_unit
            // in its constructor.
            return new ViewHolder(view);
        }


        public void setListener(OnItemClickListener listener) {
            this.listener = listener;
        }

        public interface OnItemClickListener {
            void onClick(ActionSheetBean bean);
        }

        /**
         * tv_unit is filled by ButterKnife.bind from the row view when the holder is created.
         */
        public class ViewHolder extends BaseViewHolder {
            @Bind(R.id.tv_unit)
            CheckBox tv_unit;

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
}
