/*
 * Callback reporting selection count changes and clearing of a selection.
 */
package com.ixrario.app.ui.activity.help.dialog;

public interface SelectionListener {
    void onSelectionChanged(int selectNum);
    void onSelectionCleared();
}
