/*
 * Wraps a list of TownBean under towns, which is null until setTowns stores the caller's list.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import java.io.Serializable;
import java.util.List;

public class TownsInfo implements Serializable{
    private List<TownBean> towns;

    public List<TownBean> getTowns() {
        return towns;
    }

    public void setTowns(List<TownBean> towns) {
        this.towns = towns;
    }
}
