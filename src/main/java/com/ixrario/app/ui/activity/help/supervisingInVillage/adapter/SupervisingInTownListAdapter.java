/*
 * A recycler adapter that lists TownBean items by name. Tapping a row goes to the shared click
 * listener, and tapping its QR icon opens SupervisingInTownShareActivity for that town. It also
 * provides a name filter: createFilter builds a TownFilter once and caches it. The filter hands
 * its matches to a TownResultListener and leaves the adapter's own items unchanged.
 */
package com.ixrario.app.ui.activity.help.supervisingInVillage.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.manager.ActivityStack;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.supervisingInVillage.activity.SupervisingInTownShareActivity;
import com.ixrario.app.ui.model.help.supervisingInVillage.TownBean;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SupervisingInTownListAdapter extends SimpleRecyclerAdapter<TownBean> {

    /**
     * Built on the first createFilter call and reused after that.
     */
    private TownFilter filter;

    public SupervisingInTownListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, final int position) {
        ViewHolder h = (ViewHolder) holder;
        // When t is null the title keeps whatever text the recycled row view already had.
        final TownBean t = items.get(position);
        if (t != null) {
            h.iv_title.setText(StringUtil.isEmpty(t.getName()) ? "" : t.getName());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position and t are captured when the row is bound and are used when the click
                // happens.
                clickListener.onItemClick(v, position, t);
            }
        });
        h.iv_qrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The "townId" and "townName" keys are the bundle entries passed to the share
                // page.
                bundle.putString("townId", t.get_id());
                bundle.putString("townName", t.getName());
                ActivityStack.startPageWithBundle(bundle, context, SupervisingInTownShareActivity.class);
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // Uses the same row layout as SupervisingInVillageAdapter.
        return inflater.inflate(R.layout.item_supervising_in_village_list, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder {
        @Bind(R.id.iv_title)    TextView iv_title;
        @Bind(R.id.iv_qrCode)   ImageView iv_qrCode;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only the first call's list and listener are used; later calls return the cached filter and
     * ignore their arguments.
     */
    public  Filter createFilter(List<TownBean> towns, TownResultListener resultListener) {
        if (filter == null) {
            filter = new TownFilter(towns, resultListener);
        }
        return filter;
    }

    public interface TownResultListener {
        void onResult(List<TownBean> result);
    }

    class TownFilter extends Filter {
        List<TownBean> towns;
        TownResultListener resultListener;

        public TownFilter(List<TownBean> towns, TownResultListener resultListener) {
            // A null list becomes an empty one, so every search then returns no matches.
            this.towns = towns == null ? new ArrayList<TownBean>() : towns;
            this.resultListener = resultListener;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // An empty query returns an empty list, not every town. Example: "East" matches a town
            // named "East Bank", while "east" does not, because contains is case-sensitive.
            if (constraint == null || "".equals(constraint)) {
                results.values = new ArrayList<>();
            } else {
                List<TownBean> filteredList = new ArrayList<>();
                for (TownBean village : towns) {
                    if (village.getName().contains(constraint)) {
                        filteredList.add(village);
                    }
                }
                results.values = filteredList;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Filter calls this on the main thread, so the listener may update views directly.
            List<TownBean> result = (List<TownBean>) results.values;
            resultListener.onResult(result);
        }
    }
}
