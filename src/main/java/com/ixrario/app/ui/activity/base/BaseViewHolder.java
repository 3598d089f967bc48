/*
 * Gives RecyclerView adapters a plain ViewHolder that only wraps the item view passed in.
 */
package com.ixrario.app.ui.activity.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
