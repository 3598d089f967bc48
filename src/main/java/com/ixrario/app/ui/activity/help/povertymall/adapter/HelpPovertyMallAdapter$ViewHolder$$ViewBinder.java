/*
 * Fills and clears the view fields of HelpPovertyMallAdapter.ViewHolder for ButterKnife. bind
 * looks up each of the seven row views by its resource id under the given root, casts it to the
 * field's declared type and stores it. unbind sets the same seven fields back to null.
 * ButterKnife.bind in the holder's constructor runs bind, so the fields are set before the adapter
 * binds any item.
 */
package com.ixrario.app.ui.activity.help.povertymall.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class HelpPovertyMallAdapter$ViewHolder$$ViewBinder<T extends HelpPovertyMallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T viewHolder, Object value) {
        viewHolder.ivHelpPovertymallCover = finder.castView((View) finder.findRequiredView(value, R.id.iv_help_povertymall_cover,
                "field 'ivHelpPovertymallCover'"), R.id.iv_help_povertymall_cover, "field 'ivHelpPovertymallCover'");
        viewHolder.ivHelpPovertymallLable = finder.castView((View) finder.findRequiredView(value, R.id.iv_help_povertymall_lable,
                "field 'ivHelpPovertymallLable'"), R.id.iv_help_povertymall_lable, "field 'ivHelpPovertymallLable'");
        viewHolder.tvHelpPovertymallTitle = finder.castView((View) finder.findRequiredView(value, R.id.tv_help_povertymall_title,
                "field 'tvHelpPovertymallTitle'"), R.id.tv_help_povertymall_title, "field 'tvHelpPovertymallTitle'");
        viewHolder.tvHelpPovertymallUnitpirce = finder.castView((View) finder.findRequiredView(value, R.id.tv_help_povertymall_unitpirce,
                "field 'tvHelpPovertymallUnitpirce'"), R.id.tv_help_povertymall_unitpirce, "field 'tvHelpPovertymallUnitpirce'");
        viewHolder.tvHelpPovertymallPoorname = finder.castView((View) finder.findRequiredView(value, R.id.tv_help_povertymall_poorname,
                "field 'tvHelpPovertymallPoorname'"), R.id.tv_help_povertymall_poorname, "field 'tvHelpPovertymallPoorname'");
        viewHolder.tvHelpPovertymallCardrename = finder.castView((View) finder.findRequiredView(value, R.id.tv_help_povertymall_cardrename,
                "field 'tvHelpPovertymallCardrename'"), R.id.tv_help_povertymall_cardrename, "field 'tvHelpPovertymallCardrename'");
        viewHolder.ivHelpPovertymallCollection = finder.castView((View) finder.findRequiredView(value, R.id.iv_help_povertymall_collection,
                "field 'ivHelpPovertymallCollection'"), R.id.iv_help_povertymall_collection, "field 'ivHelpPovertymallCollection'");
    }

    @Override
    public void unbind(T viewHolder) {
        viewHolder.ivHelpPovertymallCover = null;
        viewHolder.ivHelpPovertymallLable = null;
        viewHolder.tvHelpPovertymallTitle = null;
        viewHolder.tvHelpPovertymallUnitpirce = null;
        viewHolder.tvHelpPovertymallPoorname = null;
        viewHolder.tvHelpPovertymallCardrename = null;
        viewHolder.ivHelpPovertymallCollection = null;
    }
}
