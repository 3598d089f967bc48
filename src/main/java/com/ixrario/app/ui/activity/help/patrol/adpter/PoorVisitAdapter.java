/*
 * Fills the rows of a list of visit notes: the visit title, the location, a picture strip, and
 * three text sections (content, plan and situation). When a section lays out to more than four
 * lines, it is cut to four and a toggle view under it switches between the short and the full
 * text. Each section's toggle state is kept in its own map, keyed by the note id. The map is read
 * both by a check posted after layout and by the shared click listener, so a note keeps its state
 * when its row is recycled. Neighbouring items decide whether the title is shown and which divider
 * line appears.
 */
package com.ixrario.app.ui.activity.help.patrol.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 走访记录adapter
 *
 */
public class PoorVisitAdapter extends SimpleRecyclerAdapter<NotesBean> {
    /**
     * Value per note id: a missing entry or true means the section is shown cut to four lines with
     * the "显示全文" label, and false means it is shown in full with the "收起" label. The next two maps
     * follow the same rule for the plan and situation sections.
     */
    private Map<String, Boolean> visitExpanded;
    private Map<String, Boolean> planExpanded;
    private Map<String, Boolean> situationExpanded;

    public PoorVisitAdapter(Context context) {
        super(context);
        initExpandStates();
    }

    public PoorVisitAdapter(Context context, List<NotesBean> list) {
        super(context, list);
        initExpandStates();
    }

    /**
     * The maps have no field initialisers, so both constructors call this after super to create
     * them. The null checks only create maps that do not exist yet.
     */
    private void initExpandStates() {
        if (visitExpanded == null) {
            visitExpanded = new HashMap<>();
        }
        if (planExpanded == null) {
            planExpanded = new HashMap<>();
        }
        if (situationExpanded == null) {
            situationExpanded = new HashMap<>();
        }
    }

    @Override
    protected void bindItem(BaseViewHolder baseHolder, final int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        final NotesBean notes = items.get(position);
        if (notes != null) {
            // A null content is shown as "暂无", so the line-count check below always runs on some
            // text.
            MoonUtil.identifyFaceExpression(context, holder.tv_family_content, notes.getContent() == null ? "暂无" : notes.getContent(), 0);
            // The line count is only known once the view has been laid out with the new text, so
            // the check is posted to run after layout rather than done right away.
            holder.tv_family_content.post(new Runnable() {
                @Override
                public void run() {
                    // Example: content that lays out to six lines with no map entry shows the
                    // toggle, is cut to four lines, and stores true. Content of four lines or
                    // fewer hides the toggle and leaves the map unchanged.
                    if (holder.tv_family_content.getLineCount() > 4){
                        holder.tv_visit_full_txt.setVisibility(View.VISIBLE);
                        Boolean expand = visitExpanded.get(notes.get_id());
                        if (expand == null || expand){
                            holder.tv_family_content.setMaxLines(4);
                            holder.tv_visit_full_txt.setText("显示全文");
                            visitExpanded.put(notes.get_id(), true);
                        }else {
                            // This is the expanded state restored for a note the user opened
                            // earlier. The high cap lets the full text show.
                            holder.tv_family_content.setMaxLines(400);
                            holder.tv_visit_full_txt.setText("收起");
                            visitExpanded.put(notes.get_id(), false);
                        }
                    }else {
                        holder.tv_visit_full_txt.setVisibility(View.GONE);
                    }
                }
            });

            // Same posted four-line check as for the content, using the plan text and
            // planExpanded.
            MoonUtil.identifyFaceExpression(context, holder.tv_plan, notes.getPlan() == null ? "暂无" : notes.getPlan(), 0);
            holder.tv_plan.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.tv_plan.getLineCount() > 4){
                        holder.tv_plan_full_txt.setVisibility(View.VISIBLE);
                        Boolean expand = planExpanded.get(notes.get_id());
                        if (expand == null || expand){
                            holder.tv_plan.setMaxLines(4);
                            holder.tv_plan_full_txt.setText("显示全文");
                            planExpanded.put(notes.get_id(), true);
                        }else {
                            holder.tv_plan.setMaxLines(400);
                            holder.tv_plan_full_txt.setText("收起");
                            planExpanded.put(notes.get_id(), false);
                        }
                    }else {
                        holder.tv_plan_full_txt.setVisibility(View.GONE);
                    }
                }
            });

            // Same posted four-line check again, using the info text and situationExpanded.
            MoonUtil.identifyFaceExpression(context, holder.tv_situation, notes.getInfo() == null ? "暂无" : notes.getInfo(), 0);
            holder.tv_situation.post(new Runnable() {
                @Override
                public void run() {
                    if (holder.tv_situation.getLineCount() > 4){
                        holder.tv_situation_full_txt.setVisibility(View.VISIBLE);
                        Boolean expand = situationExpanded.get(notes.get_id());
                        if (expand == null || expand){
                            holder.tv_situation.setMaxLines(4);
                            holder.tv_situation_full_txt.setText("显示全文");
                            situationExpanded.put(notes.get_id(), true);
                        }else {
                            holder.tv_situation.setMaxLines(400);
                            holder.tv_situation_full_txt.setText("收起");
                            situationExpanded.put(notes.get_id(), false);
                        }
                    }else {
                        holder.tv_situation_full_txt.setVisibility(View.GONE);
                    }
                }
            });

            // The picture strip receives the note's images together with its offline flag.
            holder.tv_visits_images.setImageBeans(notes.getImages(), notes.isOffine());
            holder.tv_visit_time.setText(notes.getTitle());
            // A null or empty geo string falls back to "未知位置".
            if (!TextUtils.isEmpty(notes.getGeo())) {
                holder.tv_family_location.setText(notes.getGeo());
            } else {
                holder.tv_family_location.setText("未知位置");
            }
            // The title acts as a group header: it shows on the first row and on any row whose
            // title differs from the row above. INVISIBLE rather than GONE keeps its space so the
            // rows line up. Example with titles A, A, B: rows 0 and 2 show the title, row 1 hides
            // it.
            if (position == 0) {
                holder.tv_visit_time.setVisibility(View.VISIBLE);
            } else if (position > 0) {
                NotesBean notBeans = items.get(position - 1);
                if (TextUtils.equals(notes.getTitle(), notBeans.getTitle())) {
                    holder.tv_visit_time.setVisibility(View.INVISIBLE);
                } else {
                    holder.tv_visit_time.setVisibility(View.VISIBLE);
                }
            }
            // Both dividers are reset first because a recycled holder may still show one from an
            // earlier row. The last row keeps both hidden. With titles A, A, B: row 0 gets the
            // content line, row 1 gets the visits line, and row 2 gets neither.
            holder.view_isits_content_line.setVisibility(View.GONE);
            holder.view_visits_line.setVisibility(View.GONE);
            if (position+1 <getItemCount()){
                NotesBean notBeans = items.get(position+1);
                if (TextUtils.equals(notes.getTitle(), notBeans.getTitle())) {
                    holder.view_isits_content_line.setVisibility(View.VISIBLE);
                    holder.view_visits_line.setVisibility(View.GONE);
                } else {
                    holder.view_isits_content_line.setVisibility(View.GONE);
                    holder.view_visits_line.setVisibility(View.VISIBLE);
                }
            }
        }
        // One listener serves all three toggles and picks the section by the clicked view's id. It
        // reads the state from the maps, not from the view, so its result agrees with the posted
        // layout checks.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String _id = notes.get_id();
                switch (v.getId()){
                    case R.id.tv_visit_full_txt:
                        // A missing entry or true means the section is currently cut, so a click
                        // expands it to at most 500 lines and stores false. Otherwise it cuts back
                        // to four lines and stores true.
                        if (visitExpanded.get(_id) == null || visitExpanded.get(_id)){
                            holder.tv_family_content.setMaxLines(500);
                            holder.tv_visit_full_txt.setText("收起");
                            visitExpanded.put(_id, false);
                        }else {
                            holder.tv_family_content.setMaxLines(4);
                            holder.tv_visit_full_txt.setText("显示全文");
                            visitExpanded.put(_id, true);
                        }
                        break;
                    case R.id.tv_plan_full_txt:
                        if (planExpanded.get(_id) == null || planExpanded.get(_id)){
                            holder.tv_plan.setMaxLines(500);
                            holder.tv_plan_full_txt.setText("收起");
                            planExpanded.put(_id, false);
                        }else {
                            holder.tv_plan.setMaxLines(4);
                            holder.tv_plan_full_txt.setText("显示全文");
                            planExpanded.put(_id, true);
                        }
                        break;
                    case R.id.tv_situation_full_txt:
                        if (situationExpanded.get(_id) == null || situationExpanded.get(_id)){
                            holder.tv_situation.setMaxLines(500);
                            holder.tv_situation_full_txt.setText("收起");
                            situationExpanded.put(_id, false);
                        }else {
                            holder.tv_situation.setMaxLines(4);
                            holder.tv_situation_full_txt.setText("显示全文");
                            situationExpanded.put(_id, true);
                        }
                        break;
                }
            }
        };
        // The listeners are set again on every bind, so they always hold the note and holder of
        // the row's current item rather than those of an item bound earlier.
        holder.tv_visit_full_txt.setOnClickListener(clickListener);
        holder.tv_plan_full_txt.setOnClickListener(clickListener);
        holder.tv_situation_full_txt.setOnClickListener(clickListener);
    }

    @Override
    public View inflateItemView(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // passed only so that the layout parameters from the XML are applied.
        return inflater.inflate(R.layout.item_family_poor_visit, parent, false);
    }

    @Override
    public BaseViewHolder wrapHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Non-static inner class that holds the row's views. Its fields are filled through ButterKnife
     * by the binder in PoorVisitAdapter$ViewHolder$$ViewBinder.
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

        @Bind(R.id.tv_visit_full_txt)
        TextView tv_visit_full_txt;
        @Bind(R.id.tv_plan)
        TextView tv_plan;
        @Bind(R.id.tv_plan_full_txt)
        TextView tv_plan_full_txt;
        @Bind(R.id.tv_situation)
        TextView tv_situation;
        @Bind(R.id.tv_situation_full_txt)
        TextView tv_situation_full_txt;

        public ViewHolder(View itemView) {
            super(itemView);
            // Must run in the constructor so that every field is set before bindItem first uses
            // this holder.
            ButterKnife.bind(this, itemView);
            
        }
    }
}
