/*
 * Binds goods items into the rows of a two-column product grid. bindItem sizes the cover as a
 * square, loads its image, builds the price text in two font sizes and fills the seller lines by
 * goods type. It also wires two click handlers: the heart icon adds or removes a favourite through
 * MineApi and then rebinds the rows, and the row itself opens the details screen with the goods
 * object. inflateItemView and wrapHolder supply the row layout and the ViewHolder whose fields
 * ButterKnife fills.
 */
package com.ixrario.app.ui.activity.help.povertymall.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.api.client.MineApi;
import com.ixrario.app.api.callback.ApiCallback;
import com.ixrario.app.common.utils.ToastUtils;
import com.ixrario.app.core.utils.FormatUtils;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.UiUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.help.povertymall.activity.HelpPovertyMallDetailsActivity;
import com.ixrario.app.ui.model.help.povertymall.GoodsBean;

import java.util.List;

public class HelpPovertyMallAdapter extends SimpleRecyclerAdapter<GoodsBean> {

    /**
     * Side length in pixels of the square cover. It is half the screen width, so two covers fill
     * one row of the two-column grid that the choose fragment sets up.
     */
    private int coverSize;

    public HelpPovertyMallAdapter(Context context) {
        super(context);

        initCoverSize();
    }

    public HelpPovertyMallAdapter(Context context, List<GoodsBean> items) {
        super(context, items);

        initCoverSize();
    }

    /**
     * Both constructors call this after super, so the size is known before the first bind.
     * Example: a 1080 px wide screen gives 540 px covers, and integer division also turns 1081
     * into 540.
     */
    private void initCoverSize() {
        coverSize = ScreenUtils.getScreenWidth(context) / 2;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final GoodsBean goods = items.get(position);

        //为各控件赋值
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.ivHelpPovertymallCover.getLayoutParams();
        // The cast requires the cover to sit in a RelativeLayout in the row layout. Both sides are
        // set to coverSize and applied again on every bind.
        params.height = coverSize;
        params.width = coverSize;
        viewHolder.ivHelpPovertymallCover.setLayoutParams(params);

        ImageLoader2.load(context, viewHolder.ivHelpPovertymallCover, goods.getCover(), R.color.gray_dark, "/x400", null);
        viewHolder.tvHelpPovertymallTitle.setText(goods.getName());
        //单价
        String unitPrice = "￥" + FormatUtils.formatDecimal(goods.getPrice()) + "/" + goods.getUnit();
        // Worked example: if the text is "￥12.50/斤", pointIndex is 3 and slashIndex is 6.
        int pointIndex = unitPrice.lastIndexOf(".");
        int slashIndex = unitPrice.lastIndexOf("/");
        Spannable sp = new SpannableString(unitPrice);
        // The first span runs from just after the currency sign through the point, so in the
        // worked example "12." gets the pixel size ToastUtils.toPx returns for 15. The second span
        // covers the slash and the unit, "/斤", at 16. The digits after the point keep the view's
        // own size.
        sp.setSpan(new AbsoluteSizeSpan(ToastUtils.toPx(15)),1, pointIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(ToastUtils.toPx(16)),slashIndex, unitPrice.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.tvHelpPovertymallUnitpirce.setText(sp);
        //根据type设置控件的显示与否和赋值
        switch (goods.getType()) {
            case 0:
                //贫困户产品
                viewHolder.ivHelpPovertymallLable.setVisibility(View.GONE);
                viewHolder.tvHelpPovertymallPoorname.setVisibility(View.VISIBLE);
                // A goods item without a family gets empty text instead of a call on null.
                viewHolder.tvHelpPovertymallPoorname.setText(goods.getFamily() != null ? "贫困户：" + goods.getFamily().getName() : "");
                viewHolder.tvHelpPovertymallCardrename.setText(goods.getFamily() != null ? "帮扶干部：" + goods.getFamily().getHelp_name() : "");
                break;
            case 1:
                //合作商产品
                viewHolder.ivHelpPovertymallLable.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the name line's space in the layout, unlike GONE.
                viewHolder.tvHelpPovertymallPoorname.setVisibility(View.INVISIBLE);
                viewHolder.tvHelpPovertymallCardrename.setText(goods.getEnterprise() != null ? goods.getEnterprise().getName() : "");
                break;
        }

        // The icon shows has_fav as it is at bind time, and the click handler below reads the same
        // flag to choose between remove and add.
        if (goods.isHas_fav()) {
            viewHolder.ivHelpPovertymallCollection.setImageResource(R.mipmap.ic_help_item_collection_selected);
        } else {
            viewHolder.ivHelpPovertymallCollection.setImageResource(R.mipmap.ic_help_item_collection_normal);
        }

        viewHolder.ivHelpPovertymallCollection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // goods is the shared list item, so flipping has_fav in the callbacks is what the
                // rebind and the next click read. A failed remove leaves the flag and the icon
                // unchanged and shows no message.
                if (goods.isHas_fav()) {
                    MineApi.getInstance().removeFavorite(goods.get_id(), new ApiCallback() {
                        @Override
                        public void onSuccess(String json) {
                            goods.setHas_fav(false);
                            viewHolder.ivHelpPovertymallCollection.setImageResource(R.mipmap.ic_help_item_collection_normal);

                            //重绑条目，行图标按各自商品的收藏状态显示
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                        }
                    });
                } else {
                    MineApi.getInstance().addFavorite(goods.get_id(), new ApiCallback() {
                        @Override
                        public void onSuccess(String json) {
                            goods.setHas_fav(true);
                            viewHolder.ivHelpPovertymallCollection.setImageResource(R.mipmap.ic_help_item_collection_selected);

                            //重绑条目，行图标按各自商品的收藏状态显示
                            notifyDataSetChanged();

                            UiUtils.showToastSafely("收藏成功");
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            UiUtils.showToastSafely("收藏失败");
                        }
                    });
                }
            }
        });

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情界面
                Intent intent = new Intent(context, HelpPovertyMallDetailsActivity.class);
                // GoodsBean must stay Serializable or Parcelable for this putExtra call to
                // compile.
                intent.putExtra("goods", goods);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed
        // only so the root's layout params are resolved.
        return inflater.inflate(R.layout.item_help_poverty_mall, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View v) {
        // The holder's constructor binds its view fields, so the returned holder is ready for
        // bindItem.
        return new ViewHolder(v);
    }

    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.iv_help_povertymall_cover)
        ImageView ivHelpPovertymallCover;
        @Bind(R.id.iv_help_povertymall_lable)
        ImageView ivHelpPovertymallLable;
        @Bind(R.id.tv_help_povertymall_title)
        TextView tvHelpPovertymallTitle;
        @Bind(R.id.tv_help_povertymall_unitpirce)
        TextView tvHelpPovertymallUnitpirce;
        @Bind(R.id.tv_help_povertymall_poorname)
        TextView tvHelpPovertymallPoorname;
        @Bind(R.id.tv_help_povertymall_cardrename)
        TextView tvHelpPovertymallCardrename;
        @Bind(R.id.iv_help_povertymall_collection)
        ImageView ivHelpPovertymallCollection;

        public ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }
}
