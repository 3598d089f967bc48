/*
 * Serializable wrapper around a list of GovsBean entries from a govs array; the list is null when
 * the key is missing.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import java.io.Serializable;
import java.util.List;

public class GovernmentsInfo implements Serializable {

    private List<GovsBean> govs;

    public List<GovsBean> getGovs() {
        return govs;
    }

    public void setGovs(List<GovsBean> govs) {
        this.govs = govs;
    }
}
