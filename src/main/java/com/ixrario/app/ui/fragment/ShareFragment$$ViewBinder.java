/*
 * Fills ShareFragment's three bound view fields from its inflated layout. bind looks up each
 * required view by id and casts it into the matching field. unbind sets those same three fields
 * back to null, so the fragment stops holding views after its layout is released.
 */
package com.ixrario.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixrario.app.R;

public class ShareFragment$$ViewBinder<T extends ShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch reference is reused for each lookup, and every lookup is followed by its cast
    // before the next id is read.
    View view;
    view = finder.findRequiredView(source, R.id.base_rv, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.base_rv, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.base_ptr_layout, "field 'ptrFrameLayout'");
    target.ptrFrameLayout = finder.castView(view, R.id.base_ptr_layout, "field 'ptrFrameLayout'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.ptrFrameLayout = null;
    target.loadingView = null;
  }
}
