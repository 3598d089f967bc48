/*
 * Side panel popup that lists government units so the user can pick one, with an extra entry
 * placed first. When a row is tapped, its id and name go into the public selectedId and
 * selectedName fields and the panel dismisses itself. The hosting activity's window is dimmed to
 * half opacity when the panel is built and again when it is shown. The dismiss listener set in
 * initList restores full opacity, so any way of closing the panel undims the screen.
 */
package com.ixrario.app.widget.pupowindow;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ixrario.app.R;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovsBean;
import com.ixrario.app.widget.DividerItemDecoration2;
import com.ixrario.app.widget.EmptyRecyclerView;

import java.util.List;

public class GovSideslipPopupWindow extends PopupWindow {
    private final EmptyRecyclerView recyclerView;
    private View contentView;
    private FragmentActivity activity;

    /**
     * Null until a row is tapped; written before dismiss runs, so both fields are already set when
     * the dismiss listener fires.
     */
    public String selectedId;
    public String selectedName;

    public GovSideslipPopupWindow(FragmentActivity context, List<GovsBean> govs) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        contentView = inflater.inflate(R.layout.popuwin_sideslip, null);
        // 找到窗口的布局视图
        recyclerView = (EmptyRecyclerView) contentView.findViewById(R.id.rv_base);
        contentView.findViewById(R.id.top_line);
        this.activity = context;
        // Must come after activity is assigned, because initList builds its divider and layout
        // manager from that field rather than from its context parameter.
        initList(context, recyclerView, govs, GovSideslipPopupWindow.this);
        setContentView(contentView);
        // 设置弹出窗体的宽和高
        setWidth(context.getWindowManager().getDefaultDisplay().getWidth() * 2 / 3);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.AnimationRightFades);
        setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
        // Dims the activity as soon as the popup is built, before showAt is ever called.
        setWindowAlpha(0.5f);
    }

    private void initList(FragmentActivity context, EmptyRecyclerView recyclerView, List<GovsBean> govs, final GovSideslipPopupWindow mpopupWindow) {
        DividerItemDecoration2 dividerItemDecoration = new DividerItemDecoration2(activity, DividerItemDecoration2.VERTICAL);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(dividerItemDecoration);
        final PopuwindowAdapater adapater = new PopuwindowAdapater(context);
        adapater.setItems(govs);
        recyclerView.setAdapter(adapater);
        final GovsBean bean = new GovsBean();
        bean.setName("全部单位",true);
        // Inserted after setItems so it sits at position 0, ahead of every unit passed in.
        adapater.insert(0,bean);// 设置全部单位的选项
        mpopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
        adapater.setListener(new PopuwindowAdapater.OnItemClickListener() {
            @Override
            public void onClick(GovsBean bean) {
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
        // Opens directly under the anchor with no offset, and dims the activity again only if the
        // popup actually appeared.
        this.showAsDropDown(anchor, 0, 0);
        if (this.isShowing()) {
            setWindowAlpha(0.5f);
        }
    }


    /**
     * Writes alpha into the activity window's layout attributes; 1.0 is fully opaque and 0.5 is
     * half transparent.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
