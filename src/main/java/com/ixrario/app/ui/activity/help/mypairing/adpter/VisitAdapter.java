/*
 * Renders visit notes as list rows: inflateItemView supplies the row layout, wrapHolder wraps it
 * in a ViewHolder, and bindItem fills it from items at a position. The content, plan and situation
 * texts each collapse to four lines with a toggle, and the collapse state lives in three maps
 * keyed by the note's _id, so it survives holder reuse. The time header hides when a row shares
 * its title with the previous row, and the divider shown depends on whether the next row shares
 * it. An upload-state bar sends upload and delete taps to the two listener fields, which must be
 * set before those controls can be tapped.
 */
package com.ixrario.app.ui.activity.help.mypairing.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.base.BaseViewHolder;
import com.ixrario.app.ui.activity.base.adapter.SimpleRecyclerAdapter;
import com.ixrario.app.ui.activity.share.widget.SharePicturesLayout;
import com.ixrario.app.ui.model.help.mypairing.NotesBean;
import com.netease.nim.uikit.session.emoji.MoonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitAdapter extends SimpleRecyclerAdapter<NotesBean> {

    /**
     * Called from the row click listener on the delete icon, which is shown in upload states 1 and
     * 4; it is assigned through setDeleteListener.
     */
    private ItemDeleteListener deleteListener;
    /**
     * Called when the upload text is tapped in state 1; it is assigned through
     * setLongClickListener.
     */
    private ItemUpdateListener updateListener;

    // 记录每条记录各文本的收起状态（key为记录的_id，value为true表示收起）
    private Map<String, Boolean> contentExpanded; // 走访内容
    /**
     * As with the content map, a missing key is read the same as true (collapsed), so a note seen
     * for the first time starts at four lines.
     */
    private Map<String, Boolean> planExpanded; // 走访计划
    private Map<String, Boolean> situationExpanded; // 走访情况


    public VisitAdapter(Context context) {
        super(context);

        // Both constructors create the maps because the posted runnables and click handlers in
        // bindItem read them without null checks.
        initExpandMaps();
    }

    public VisitAdapter(Context context, List<NotesBean> items) {
        super(context, items);
        initExpandMaps();
    }

    /**
     * 初始化记录展开状态的Map
     */
    private void initExpandMaps() {
        if(contentExpanded == null) contentExpanded = new HashMap<>();
        if(planExpanded == null) planExpanded = new HashMap<>();
        if(situationExpanded == null) situationExpanded = new HashMap<>();

    }

    /**
     * Casts the generic holder to this adapter's ViewHolder, fills it from the note at position,
     * then attaches the expand-toggle listener; the posted runnables and listeners capture this
     * holder and bean.
     */
    @Override
    protected void bindItem(final BaseViewHolder holder1, final int position) {
        ViewHolder holder = (ViewHolder) holder1;
        final NotesBean bean = items.get(position);

        if (bean != null) {

            // A null content value is replaced by a fixed placeholder before the text is set.
            MoonUtil.identifyFaceExpression(context, holder.tv_family_content, (bean.getContent() == null ? "暂无" : bean.getContent()), 0);

            // 布局完成后根据行数决定是否显示全文按钮
            final ViewHolder finalHolder = holder;
            // Line count is only known after the TextView lays out the new text, and before layout
            // getLineCount returns 0, so the check is posted to run afterwards. Example: text
            // spanning 6 lines gives 6 > 4, so the toggle shows, and with no map entry the view is
            // capped at 4 lines and true is stored.
            holder.tv_family_content.post(new Runnable() {
                @Override
                public void run() {
                    if(finalHolder.tv_family_content.getLineCount() > 4) {
                        // 内容超过四行，显示查看全文
                        finalHolder.tv_visit_full_txt.setVisibility(View.VISIBLE);

                        Boolean isExpanded = contentExpanded.get(bean.get_id());
                        // Writing true back for a first-seen note records the default, so the
                        // first tap in the click handler reads collapsed and expands.
                        if (isExpanded == null || isExpanded) {
                            // 初始状态或标记为收起
                            finalHolder.tv_family_content.setMaxLines(4);
                            finalHolder.tv_visit_full_txt.setText("显示全文");
                            contentExpanded.put(bean.get_id(), true); // 记录为收起状态
                        } else {
                            // 标记为展开
                            finalHolder.tv_family_content.setMaxLines(400);
                            finalHolder.tv_visit_full_txt.setText("收起");
                            contentExpanded.put(bean.get_id(), false); // 记录为展开状态
                        }
                    } else {
                        // 行数不超过四行，隐藏查看全文
                        finalHolder.tv_visit_full_txt.setVisibility(View.GONE);
                    }
                }
            });

            //随访计划
            MoonUtil.identifyFaceExpression(context, holder.tv_plan, (bean.getPlan() == null ? "暂无" : bean.getPlan()), 0);
            final ViewHolder finalHolder1 = holder;
            // Same four-line check for the plan text, reading and writing planExpanded.
            holder.tv_plan.post(new Runnable() {
                @Override
                public void run() {
                    if(finalHolder1.tv_plan.getLineCount() > 4) {
                        // 内容超过四行，显示查看全文
                        finalHolder1.tv_plan_full_txt.setVisibility(View.VISIBLE);

                        Boolean isExpanded = planExpanded.get(bean.get_id());
                        if (isExpanded == null || isExpanded) {
                            // 初始状态或标记为收起
                            finalHolder1.tv_plan.setMaxLines(4);
                            finalHolder1.tv_plan_full_txt.setText("显示全文");
                            planExpanded.put(bean.get_id(), true); // 记录为收起状态
                        } else {
                            // 标记为展开
                            finalHolder1.tv_plan.setMaxLines(400);
                            finalHolder1.tv_plan_full_txt.setText("收起");
                            planExpanded.put(bean.get_id(), false); // 记录为展开状态
                        }
                    } else {
                        // 行数不超过四行，隐藏查看全文
                        finalHolder1.tv_plan_full_txt.setVisibility(View.GONE);
                    }
                }
            });

            //走访情况
            MoonUtil.identifyFaceExpression(context, holder.tv_situation, (bean.getInfo() == null ? "暂无" : bean.getInfo()), 0);
            final ViewHolder finalHolder2 = holder;
            // Same four-line check for the situation text, reading and writing situationExpanded.
            holder.tv_situation.post(new Runnable() {
                @Override
                public void run() {
                    if(finalHolder2.tv_situation.getLineCount() > 4) {
                        // 内容超过四行，显示查看全文
                        finalHolder2.tv_situation_full_txt.setVisibility(View.VISIBLE);

                        Boolean isExpanded = situationExpanded.get(bean.get_id());
                        if (isExpanded == null || isExpanded) {
                            // 初始状态或标记为收起
                            finalHolder2.tv_situation.setMaxLines(4);
                            finalHolder2.tv_situation_full_txt.setText("显示全文");
                            situationExpanded.put(bean.get_id(), true); // 记录为收起状态
                        } else {
                            // 标记为展开
                            finalHolder2.tv_situation.setMaxLines(400);
                            finalHolder2.tv_situation_full_txt.setText("收起");
                            situationExpanded.put(bean.get_id(), false); // 记录为展开状态
                        }
                    } else {
                        // 行数不超过四行，隐藏查看全文
                        finalHolder2.tv_situation_full_txt.setVisibility(View.GONE);
                    }
                }
            });

            // Passes the note's images and its offline flag together to the picture layout.
            holder.tv_visits_images.setImageBeans(bean.getImages(), bean.isOffine());
            holder.tv_visit_time.setText(bean.getTitle());
            // A null or empty geo string shows the fixed unknown-location text.
            if (!TextUtils.isEmpty(bean.getGeo())) {
                holder.tv_family_location.setText(bean.getGeo());
            } else {
                holder.tv_family_location.setText("未知位置");
            }

            // The time header shows only at the start of a run of equal titles. Example: titles A,
            // A, B show the header at positions 0 and 2 and hide it at 1.
            if (position == 0) {
                holder.tv_visit_time.setVisibility(View.VISIBLE);
            } else if (position > 0) {
                if (TextUtils.equals(bean.getTitle(), items.get(position - 1).getTitle())) {
                    // INVISIBLE keeps the header's space, so rows in a group stay aligned.
                    holder.tv_visit_time.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_visit_time.setVisibility(View.VISIBLE);
                }
            }

            // Both dividers are reset first, so the last row, which skips the check below, shows
            // neither.
            holder.view_isits_content_line.setVisibility(View.GONE);
            holder.view_visits_line.setVisibility(View.GONE);

            // Example with titles A, A, B: position 0 shows the in-group content line, position 1
            // shows the group-ending visits line, and position 2 shows no divider.
            if (position + 1 < getItemCount()) {
                if (TextUtils.equals(bean.getTitle(), items.get(position + 1).getTitle())) {
                    holder.view_isits_content_line.setVisibility(View.VISIBLE);
                    holder.view_visits_line.setVisibility(View.GONE);
                } else {
                    holder.view_isits_content_line.setVisibility(View.GONE);
                    holder.view_visits_line.setVisibility(View.VISIBLE);
                }
            }

            // Captures position and bean from this bind, so callbacks receive the values from the
            // most recent bind of this holder.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_updata:
                            updateListener.onUpdate(position, bean);
                            break;
                        case R.id.iv_del:
                            deleteListener.onDelete(position, bean);
                            break;
                    }
                }
            };

            // State 1: upload button and delete icon, both clickable. State 2: uploading text,
            // with no click and no delete. State 4: failure text and the delete icon. Any other
            // value hides the offline bar. Everything is hidden first so a reused holder keeps
            // nothing from an earlier state.
            int update_state = bean.getUpdate_state();
            holder.rl_offine.setVisibility(View.GONE);
            holder.iv_del.setVisibility(View.GONE);
            if (update_state == 1) {
                holder.rl_offine.setVisibility(View.VISIBLE);
                holder.tv_updata.setOnClickListener(listener);
                holder.iv_del.setOnClickListener(listener);
                holder.iv_del.setVisibility(View.VISIBLE);
                holder.tv_updata.setText(context.getResources().getString(R.string.UP_LOAD));
            } else if (update_state == 2) {
                holder.rl_offine.setVisibility(View.VISIBLE);
                holder.iv_del.setVisibility(View.GONE);
                holder.tv_updata.setText(context.getResources().getString(R.string.UP_LOADING));
            } else if (update_state == 4) {
                holder.rl_offine.setVisibility(View.VISIBLE);
                holder.iv_del.setOnClickListener(listener);
                holder.iv_del.setVisibility(View.VISIBLE);
                holder.tv_updata.setText(context.getResources().getString(R.string.UP_FAIL));
            } else {
                holder.rl_offine.setVisibility(View.GONE);
            }

        }


        // 设置展开/收起按钮的点击监听事件
        final ViewHolder finalHolder3 = holder;
        // Toggles one text block per tap and writes the new state back. Example: the first tap on
        // a collapsed note sets 500 lines, shows the collapse label and stores false; a second tap
        // sets 4 lines and stores true. Because this listener is replaced on every bind, a reused
        // holder always toggles the note it currently shows.
        View.OnClickListener expandListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String targetId = bean.get_id(); // 当前记录的_id

                switch (v.getId()) {
                    // 走访内容：查看全文/收起
                    case R.id.tv_visit_full_txt:
                        Boolean isExpanded = contentExpanded.get(targetId);
                        // 展开：显示全文并记录展开状态
                        if (isExpanded == null || isExpanded) {
                            // 显示整个文本，设置最大可 500行
                            finalHolder3.tv_family_content.setMaxLines(500);
                            finalHolder3.tv_visit_full_txt.setText("收起");
                            contentExpanded.put(targetId, false); // 记录为展开状态

                            // 收起：限制显示4行，更新标记
                        } else {
                            finalHolder3.tv_family_content.setMaxLines(4);
                            finalHolder3.tv_visit_full_txt.setText("显示全文");
                            contentExpanded.put(targetId, true); // 记录为收起状态
                        }
                        break;

                    // 走访计划：查看全文/收起（逻辑同上）
                    case R.id.tv_plan_full_txt:
                        Boolean planIsExpanded = planExpanded.get(targetId);
                        if (planIsExpanded == null || planIsExpanded) {
                            finalHolder3.tv_plan.setMaxLines(500);
                            finalHolder3.tv_plan_full_txt.setText("收起");
                            planExpanded.put(targetId, false);
                        } else {
                            finalHolder3.tv_plan.setMaxLines(4);
                            finalHolder3.tv_plan_full_txt.setText("显示全文");
                            planExpanded.put(targetId, true);
                        }
                        break;

                    // 走访情况：查看全文/收起（逻辑同上）
                    case R.id.tv_situation_full_txt:
                        // The get call returns a Boolean, and || short-circuits, so when it is
                        // null the second get is not unboxed.
                        if (situationExpanded.get(targetId) == null || situationExpanded.get(targetId)) {
                            finalHolder3.tv_situation.setMaxLines(500);
                            finalHolder3.tv_situation_full_txt.setText("收起");
                            situationExpanded.put(targetId, false);
                        } else {
                            finalHolder3.tv_situation.setMaxLines(4);
                            finalHolder3.tv_situation_full_txt.setText("显示全文");
                            situationExpanded.put(targetId, true);
                        }
                        break;
                }
            }
        };
        // 绑定监听器
        holder.tv_visit_full_txt.setOnClickListener(expandListener);
        holder.tv_plan_full_txt.setOnClickListener(expandListener);
        holder.tv_situation_full_txt.setOnClickListener(expandListener);
    }

    @Override
    public View inflateItemView(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row layout params from the parent
        // while leaving it to the list to attach the view.
        return inflater.inflate(R.layout.item_family_visit, viewGroup, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Non-static inner class; the constructor binds its fields through the generated ViewBinder.
     */
    public class ViewHolder extends BaseViewHolder {

        @Bind(R.id.tv_visit_time)
        TextView tv_visit_time;
        @Bind(R.id.tv_family_location)
        TextView tv_family_location;
        @Bind(R.id.tv_family_content)
        TextView tv_family_content;
        @Bind(R.id.tv_visits_images)
        SharePicturesLayout tv_visits_images;
        @Bind(R.id.view_isits_content_line)
        View view_isits_content_line;
        @Bind(R.id.view_visits_line)
        View view_visits_line;
        @Bind(R.id.rl_offine)
        RelativeLayout rl_offine;
        @Bind(R.id.tv_updata)
        TextView tv_updata;
        @Bind(R.id.iv_del)
        ImageView iv_del;

        @Bind(R.id.tv_visit_full_txt)
        TextView tv_visit_full_txt; //走访内容全文
        @Bind(R.id.tv_plan)
        TextView tv_plan; //走访计划
        @Bind(R.id.tv_plan_full_txt)
        TextView tv_plan_full_txt; //走访计划全文
        @Bind(R.id.tv_situation)
        TextView tv_situation; //走访情况
        @Bind(R.id.tv_situation_full_txt)
        TextView tv_situation_full_txt; //走访情况全文



        public ViewHolder(View view) {
            super(view);
            // Runs the generated binder, so every field is non-null before bindItem uses it.
            ButterKnife.bind(ViewHolder.this, view);
        }


    }

    public void setDeleteListener(ItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Despite the name, this registers the listener for a plain click on the upload text, not a
     * long click.
     */
    public void setLongClickListener(ItemUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * pos is the position captured when the row was last bound.
     */
    public interface ItemDeleteListener {
        void onDelete(int pos, NotesBean entity);
    }

    /**
     * Receives the same captured position and note as the delete callback.
     */
    public interface ItemUpdateListener {
        void onUpdate(int pos, NotesBean entity);
    }

}
