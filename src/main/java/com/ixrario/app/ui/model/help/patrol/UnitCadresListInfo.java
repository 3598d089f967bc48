/*
 * A page of HelpersBean entries with has_more and next_start; the list field is null, not empty,
 * when the JSON has no helpers key.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.util.List;

public class UnitCadresListInfo {

    /**
     * Left false when the key is absent, since only the setter changes it.
     */
    private boolean has_more;
    private List<HelpersBean> helpers;
    private String next_start;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<HelpersBean> getHelpers() {
        return helpers;
    }

    public void setHelpers(List<HelpersBean> helpers) {
        this.helpers = helpers;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
