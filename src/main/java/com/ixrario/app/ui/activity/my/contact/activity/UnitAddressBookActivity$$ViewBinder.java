/*
 * Binds the address-book activity's five views by id to its fields and clears them again. bind
 * looks up each view as required, so a layout missing any of these ids fails with an exception
 * that names the field. castView converts it to the field's type.
 */
package com.ixrario.app.ui.activity.my.contact.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixrario.app.R;
import com.ixrario.app.ui.activity.my.contact.SideBar;
import com.sw.library.widget.library.UniversalLoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UnitAddressBookActivity$$ViewBinder<T extends UnitAddressBookActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is followed by a cast into the matching field. The label string is used only in
    // error messages.
    view = finder.findRequiredView(source, R.id.rv_contact_list, "field 'rv_contact_list'");
    target.rv_contact_list = finder.castView(view, R.id.rv_contact_list, "field 'rv_contact_list'");
    view = finder.findRequiredView(source, R.id.tv_dialog, "field 'tv_dialog'");
    target.tv_dialog = finder.castView(view, R.id.tv_dialog, "field 'tv_dialog'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.layout_base_ptr, "field 'layoutBasePtr'");
    target.layoutBasePtr = finder.castView(view, R.id.layout_base_ptr, "field 'layoutBasePtr'");
  }

  @Override
  public void unbind(T target) {
    // After unbind these fields are null, which is why the activity's network callbacks check
    // layoutBasePtr and loadingView before use.
    target.rv_contact_list = null;
    target.tv_dialog = null;
    target.sideBar = null;
    target.loadingView = null;
    target.layoutBasePtr = null;
  }
}
