/*
 * Wraps a villages array as a list of VillageBean; null when the key is absent from the response.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import java.util.List;

public class VillageInfo {

    private List<VillageBean> villages;

    public List<VillageBean> getVillages() {
        return villages;
    }

    public void setVillages(List<VillageBean> villages) {
        this.villages = villages;
    }
}
