/*
 * Shows a list of ArticleBean items as rows of title, publishing unit, publish time and view
 * count. The holder comes from wrapHolder and the row view from inflateItemView. bindItem fills
 * the holder for one position and forwards row clicks to clickListener with the position and
 * article.
 */
package com.ixrario.app.ui.activity.help.policypublicity.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.DateTimeUtils;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.model.information.ArticleBean;

/**
 * 政务公示适配器
 */
public class policyPublicityAdapter extends SimpleRecyclerAdapter<ArticleBean> {
    public policyPublicityAdapter(Context context){
        super(context);
    }
    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        // The cast holds because wrapHolder always returns this ViewHolder.
        ViewHolder holder = (ViewHolder)baseHolder;
        final ArticleBean article = items.get(position);
        // When the article is null the texts are left as they were, but the click listener is
        // still set and passes a null article.
        if (article!=null){
            String title = article.getTitle();
            long timed = article.getTimed();
            int views = article.getViews();
            holder.iv_title.setText(TextUtils.isEmpty(title)?"":title);
            holder.tv_time.setText("发布时间："+ DateTimeUtils.formatIsoDate(timed));
            // Appending "" turns the count into text, e.g. 42 becomes "42"; setText with a bare
            // int would look it up as a string resource id.
            holder.tv_see.setText(views+"");
            ArticleBean.GovBean gov = article.getGov();
            if(gov!=null){
                String name = gov.getName();
                // An empty name shows "未知". When gov is null, the else branch shows "未知" too.
                holder.tv_unit.setText(TextUtils.isEmpty(name)?"发布单位：未知":"发布单位："+name);
            }else{
                holder.tv_unit.setText("发布单位：未知");
            }
        }
        // Captures the position and article from this bind, so a click reports the item bound
        // here.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onItemClick(view,position,article);
            }
        });
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent's layout params apply while the list adds the view
        // itself.
        return inflater.inflate(R.layout.item_petition_letter,parent,false);
    }

    @Override
    public BaseViewHolder wrapHolder(View view) {
        return new ViewHolder(view);
    }

    public class ViewHolder extends BaseViewHolder{


        @Bind(R.id.iv_title)
        TextView iv_title;
        @Bind(R.id.tv_unit)
        TextView tv_unit;
        @Bind(R.id.tv_time)
        TextView tv_time;
        @Bind(R.id.tv_see)
        TextView tv_see;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields above through the generated ViewBinder.
            ButterKnife.bind(this,itemView);
        }
    }
}
