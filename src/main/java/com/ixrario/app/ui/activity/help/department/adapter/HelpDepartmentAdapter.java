/*
 * Feeds GovBean items to a GridView, with one square HelpNavigationButton per item sized to a
 * third of the screen width. setData replaces the list, and addData or addList extends it; each is
 * followed by notifyDataSetChanged. Cells are reused through a ViewHolder kept in the view's tag,
 * so the findViewById-style lookup and the sizing happen once per inflated cell.
 */
package com.ixrario.app.ui.activity.help.department.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.ui.model.GovBean;
import com.ixrario.app.widget.HelpNavigationButton;

import java.util.ArrayList;
import java.util.List;

public class HelpDepartmentAdapter extends BaseAdapter {
    private List<GovBean> govs;
    private Context context;
    /**
     * Side length in pixels of each square button; for example, a 1080-pixel-wide screen gives
     * 1080 / 3 = 360.
     */
    private int width;

    public HelpDepartmentAdapter(Context context) {
        this.context = context;
        if (govs == null) {
            govs = new ArrayList<>();
        }
        width = ScreenUtils.getScreenWidth(context) / 3;

    }

    public HelpDepartmentAdapter(Context context, List<GovBean> govs) {
        this(context);
        // A null list becomes an empty one, so getCount and getView do not see a null list.
        this.govs = govs == null ? new ArrayList<GovBean>() : govs;
    }

    public void setData(List<GovBean> data) {
        // The given list is kept as is, not copied, so later addData calls append into that same
        // list object.
        this.govs = data == null ? new ArrayList<GovBean>() : data;
        notifyDataSetChanged();
    }


    public void addData(List<GovBean> data) {
        List<GovBean> tmpList = data == null ? new ArrayList<GovBean>() : data;
        this.govs.addAll(tmpList);
        notifyDataSetChanged();
    }

    public void addList(List<GovBean> list) {
        govs.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return govs.size();
    }

    @Override
    public Object getItem(int position) {
        return govs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (this.getCount() == 0) {
            return null;
        }
        // Sizing happens only when a cell is first inflated; a reused view keeps its square
        // params.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_department_grid, null);
            holder = new ViewHolder(convertView);
            // The cast assumes that the button's parent in item_help_department_grid is a
            // RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.button.getLayoutParams();
            params.width = width;
            params.height = width;
            holder.button.setLayoutParams(params);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GovBean bean = govs.get(position);
        if (!TextUtils.isEmpty(bean.getIcon())) {
            holder.button.setIcon(bean.getName(), bean.getIcon());
        } else {
            // Without an icon, the first character of the name becomes the button's short text;
            // for example, "Tax Office" gives "T". An empty name makes substring throw.
            String text = bean.getName();
            String subText = text.substring(0, 1);
            holder.button.setText(text, subText);
        }
        return convertView;
    }


    static class ViewHolder {
        @Bind(R.id.btn_item_help_department)
        HelpNavigationButton button;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


    }
}
