/*
 * Feeds a grid of team member tiles, each a square avatar sized so five fit per row, with a name
 * below. Two flags decide what getCount returns and which tile getView draws at a position. A work
 * team shows members only, and the user's own team gets an add tile and a delete tile after the
 * members. Any other team gets one add tile. Tiles are filled only while the parent
 * MeasureGridView is not measuring.
 */
package com.ixrario.app.ui.activity.nim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.core.utils.ScreenUtils;
import com.ixrario.app.core.utils.imageloader.ImageLoader2;
import com.ixrario.app.ui.activity.nim.widget.MeasureGridView;
import com.ixrario.app.ui.model.nim.UserInfoBean;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

public class NimTeamFriendsGridAdapter extends BaseAdapter {
    /**
     * Never null: the constructors and setData put an empty list in place of null; a non-null list
     * is kept by reference.
     */
    private List<UserInfoBean> mList;
    private Context context;
    private int width;
    private AbsListView.LayoutParams param;
    private boolean isMyTeam;
    private boolean isWorkTeam;

    public NimTeamFriendsGridAdapter(Context context) {
        this.context = context;
        if (mList == null) mList = new ArrayList<>();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int divideWidth = ScreenUtils.dp2px(context, 16.0F);
        int itemMargin = ScreenUtils.dp2px(context, 4.0F);
        // Fits five tiles across with 16 dp of padding and four 4 dp gaps. Example: on a 1080 px
        // screen where 16 dp is 48 px and 4 dp is 12 px, width is (1080 - 48 - 48) / 5 = 196 after
        // integer division.
        this.width = (screenWidth - divideWidth - itemMargin*4)/5;
    }

    public NimTeamFriendsGridAdapter(Context context,List<UserInfoBean> list) {
        // Runs the first constructor to get the tile width, then replaces its empty list.
        this(context);
        this.mList = list == null ? new ArrayList<UserInfoBean>() : list;
    }

    public void setData(List<UserInfoBean> list){
        this.mList = list == null ? new ArrayList<UserInfoBean>() : list;
        notifyDataSetChanged();
    }

    public void addData(List<UserInfoBean> list) {
        if (list!=null&&!list.isEmpty()) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void deleteData(List<UserInfoBean> list){
        if (list!=null){
            // Matches by UserInfoBean equality.
            mList.removeAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // isWorkTeam is tested first, so it wins when both flags are set. Example: three members
        // in the user's own team give a count of 5, with the add tile at position 3 and the delete
        // tile at 4.
        if (isWorkTeam){
            return mList.size();
        }else if (isMyTeam){
            return mList.size()+2;
        }else{
            return mList.size()+1;
        }
    }

    @Override
    public Object getItem(int i) {
        // Positions of the add and delete tiles lie past mList and throw IndexOutOfBoundsException
        // here.
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_nim_create_team_friends_grid,null);
            holder = new ViewHolder(view);
            // Sizes the tile once at inflation; the cast needs the avatar's parent in the tile
            // layout to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivNimCreateTeamFriendAvatar.getLayoutParams();
            params.width = width;
            params.height = width;
            holder.ivNimCreateTeamFriendAvatar.setLayoutParams(params);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        //测量过程中不绑定数据
        boolean measuring = ((MeasureGridView) viewGroup).measuring;
        // The parent must be a MeasureGridView or the cast above throws ClassCastException; during
        // its measure pass tiles keep their recycled content.
        if (!measuring){
            if (isWorkTeam){
                NimUserInfo userInfo = mList.get(i).getUserInfo();
                if (userInfo!=null){
                    ImageLoader2.load(context,holder.ivNimCreateTeamFriendAvatar,userInfo.getAvatar(),R.mipmap.ic_nim_avatar,"/wh200",null);
                    holder.tvNimCreateTeamFriendName.setText(userInfo.getName());
                    holder.tvNimCreateTeamFriendName.setVisibility(View.VISIBLE);
                }
            }else if (isMyTeam){
                if (i== getCount()-1){
                    holder.ivNimCreateTeamFriendAvatar.setImageResource(R.mipmap.ic_nim_delete_normal);
                    // INVISIBLE rather than GONE keeps the space the name takes up in the tile.
                    holder.tvNimCreateTeamFriendName.setVisibility(View.INVISIBLE);
                }else if (i== getCount()-2){
                    holder.ivNimCreateTeamFriendAvatar.setImageResource(R.mipmap.ic_nim_add_normal);
                    holder.tvNimCreateTeamFriendName.setVisibility(View.INVISIBLE);
                }else{
                    NimUserInfo userInfo = mList.get(i).getUserInfo();
                    if (userInfo!=null){
                        ImageLoader2.load(context,holder.ivNimCreateTeamFriendAvatar,userInfo.getAvatar(),R.mipmap.ic_nim_avatar,"/wh200",null);
                        holder.tvNimCreateTeamFriendName.setText(userInfo.getName());
                        // Made visible again because a recycled tile may have been an action tile
                        // with its name hidden.
                        holder.tvNimCreateTeamFriendName.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                if (i== getCount()-1){
                    holder.ivNimCreateTeamFriendAvatar.setImageResource(R.mipmap.ic_nim_add_normal);
                    holder.tvNimCreateTeamFriendName.setVisibility(View.INVISIBLE);
                }else{
                    NimUserInfo userInfo = mList.get(i).getUserInfo();
                    if (userInfo!=null){
                        ImageLoader2.load(context,holder.ivNimCreateTeamFriendAvatar,userInfo.getAvatar(),R.mipmap.ic_nim_avatar,"/wh200",null);
                        holder.tvNimCreateTeamFriendName.setText(userInfo.getName());
                        holder.tvNimCreateTeamFriendName.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        return view;
    }

    public boolean isMyTeam() {
        return isMyTeam;
    }

    /**
     * Doesn't notify, so the new count applies only at the next setData or notifyDataSetChanged.
     */
    public void setMyTeam(boolean myTeam) {
        isMyTeam = myTeam;
    }

    public boolean isWorkTeam() {
        return isWorkTeam;
    }

    public void setWorkTeam(boolean workTeam) {
        isWorkTeam = workTeam;
    }

    static class ViewHolder {
        @Bind(R.id.iv_nim_create_team_friend_avatar)
        ImageView ivNimCreateTeamFriendAvatar;
        @Bind(R.id.tv_nim_create_team_friend_name)
        TextView tvNimCreateTeamFriendName;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public List<UserInfoBean> getList() {
        return mList;
    }
}
