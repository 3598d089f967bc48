/*
 * Holds one VillageBean under village; getVillage returns null until setVillage has stored one.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import java.io.Serializable;

public class VillageMsgInfo implements Serializable{
    private VillageBean village;

    public VillageBean getVillage() {
        return village;
    }

    public void setVillage(VillageBean village) {
        this.village = village;
    }
}
