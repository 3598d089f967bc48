/*
 * Lists government units in a four-column grid; tapping a unit opens HelpProjectActivity for that
 * unit. initData shows the loading overlay and calls requestData. Pull-to-refresh calls
 * requestData directly, and every response goes through governmentsCallback. That callback either
 * fills GovsAdapter or switches the overlay to its empty or failed state, and its onFinish always
 * closes the pull header.
 */
package com.ixrario.app.ui.activity.help.projectandcapital.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrario.app.R;
import com.ixrario.app.api.client.RegionApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.core.utils.CollectionUtils;
import com.ixrario.app.ui.activity.base.activity.BasePtrActivity;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovernmentsInfo;
import com.ixrario.app.ui.model.help.supervisingInVillage.GovsBean;
import com.ixrario.app.widget.GridSpacingDecoration;
import com.ixrario.app.widget.SquareRelativeLayout;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HelpProjectUnitActivity extends BasePtrActivity {

    private static final int TYPE_ONE = 1;
    private static final int TYPE_TWO = 2;
    private GovsAdapter govsAdapter;
    private boolean loading;
    /**
     * Reset to null at the start of every request.
     */
    private String selectedUnitId;



    @Override
    public void initNav() {
        setNavLeft(View.VISIBLE);
        setNavTitle(getResources().getString(R.string.help_project));
        setNavLeftClick(View.VISIBLE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityStack.getInstance().finish2((Activity) context);
            }
        });
    }

    @Override
    public void initView() {
        GridSpacingDecoration gridSpacingDecoration = new GridSpacingDecoration(5, getResources().getColor(R.color.tab_white_bg));
        rvBase.addItemDecoration(gridSpacingDecoration);
        // Four items per row; the square item layout keeps each cell as tall as it is wide.
        GridLayoutManager gridLayoutManagerType1 = new GridLayoutManager(this, 4);
        rvBase.setLayoutManager(gridLayoutManagerType1);
        govsAdapter = new GovsAdapter();
        rvBase.setAdapter(govsAdapter);
        // Only pull-down is enabled, so each refresh reloads the full unit list and there is no
        // paging.
        layoutBasePtr.setMode(PtrFrameLayout.Mode.REFRESH);//模式设置
        layoutBasePtr.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requestData();
            }
        });

        loadingView.setOnReloadListener(new UniversalLoadingView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retry goes through initData so the loading overlay is shown again;
                // pull-to-refresh calls requestData directly and relies on the pull indicator
                // instead.
                initData();
            }
        });
        govsAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.ItemClickListener<GovsBean>() {
            @Override
            public void onItemClick(View view, int position, final GovsBean model) {
                // The unit's id and name are passed as the "unitId" and "unitName" extras.
                Intent helpProjectIntent = new Intent(context, HelpProjectActivity.class);
                helpProjectIntent.putExtra("unitId", model.get_id());
                helpProjectIntent.putExtra("unitName", model.getName());
                startActivity(helpProjectIntent);
            }
        });
    }

    @Override
    public void initData() {
        loadingView.setState(UniversalLoadingView.State.LOADING);
        requestData();
    }

    private void requestData() {
        // Both the first load and every refresh pass through here, so the reset also happens on
        // each pull.
        selectedUnitId=null;
        RegionApi.getInstance().getGovernments(governmentsCallback);
    }

    ApiCallback governmentsCallback = new ApiCallback() {
        @Override
        public void onSuccess(String s) {
            if (loadingView == null) {
                return;
            }
            // The overlay is hidden first, and each empty branch below sets it again.
            loadingView.setState(UniversalLoadingView.State.GONE);
            GovernmentsInfo governmentsInfo = parseJson(s, GovernmentsInfo.class);
            if (governmentsInfo != null) {
                List<GovsBean> govs = governmentsInfo.getGovs();
                if (!CollectionUtils.isEmpty(govs)) {
                    govsAdapter.setData(govs);
                } else {
                    // An empty list leaves any rows from an earlier load in the adapter, hidden
                    // under the empty overlay.
                    loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
                }
            } else {
                loadingView.setState(UniversalLoadingView.State.LOADING_EMPTY);
            }
        }

        @Override
        public void onFailure(int statusCode, String errorMsg) {
            if (loadingView != null) {
                loadingView.setState(UniversalLoadingView.State.LOADING_FALIED);
            }
        }

        @Override
        public void onFinish() {
            // refreshComplete closes the pull header opened by onRefreshBegin; the null check
            // covers views that have already been released.
            super.onFinish();
            if (layoutBasePtr != null) {
                layoutBasePtr.refreshComplete();
            }
        }
    };


    /**
     * Keeps its own item list and click listener apart from SimpleRecyclerAdapter, and uses only
     * that class's listener interface.
     */
    class GovsAdapter extends RecyclerView.Adapter<GovsAdapter.GovViewHolder> {
        List<GovsBean> items = new ArrayList<>();
        //Item点击事件接口
        SimpleRecyclerAdapter.ItemClickListener<GovsBean> itemClickListener;

        @Override
        public GovViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        public GovViewHolder createHolder(final ViewGroup parent, int viewType) {
            // Inflating with a null parent means the item root's layout parameters are not
            // applied, so sizing comes from the grid and the square layout.
            View govView = getLayoutInflater().inflate(R.layout.help_project_unit_item, null);
            return new GovViewHolder(govView);
        }

        @Override
        public void onBindViewHolder(final GovViewHolder holder, final int position) {
            bindHolder(holder, position);
        }

        /**
         * The listener captures the position from bind time, and itemClickListener must already be
         * set, which initView does, before any cell is tapped.
         */
        public void bindHolder(GovViewHolder holder, final int position) {
            final GovsBean govsBean = items.get(position);
            holder.nameText.setText(govsBean.getName());
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(view, position, govsBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * 设置item点击事件
         *
         * @param clickListener item点击监听事件
         */
        public void setOnItemClickListener(SimpleRecyclerAdapter.ItemClickListener<GovsBean> clickListener) {
            this.itemClickListener = clickListener;
        }

        /**
         * clear empties the list the adapter held until now, and the caller's list then becomes
         * the adapter's list itself. After setData(govs), any later change to govs appears in the
         * grid at the next notify.
         */
        public void setData(List<GovsBean> items) {
            this.items.clear();
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Holds the three views looked up once per inflated item; only nameText and layout are
         * used when binding.
         */
        class GovViewHolder extends RecyclerView.ViewHolder {
            SquareRelativeLayout layout;
            TextView nameText;
            ImageView image;

            public GovViewHolder(View view) {
                super(view);
                layout = (SquareRelativeLayout) view.findViewById(R.id.item_layout);
                nameText = (TextView) view.findViewById(R.id.textView);
                image = (ImageView) view.findViewById(R.id.imageView);
            }
        }
    }
}
