/*
 * Wraps one list of ActionSheetBean entries under the name results; it stays null until setResults
 * runs, and the given list is kept as the same object.
 */
package com.ixrario.app.ui.model.help.policy;

import com.ixrario.app.ui.model.ActionSheetBean;

import java.io.Serializable;
import java.util.List;

public class VillagesListBean implements Serializable{

    private List<ActionSheetBean> results;

    public List<ActionSheetBean> getResults() {
        return results;
    }

    public void setResults(List<ActionSheetBean> results) {
        this.results = results;
    }
}
