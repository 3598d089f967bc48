package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;
import java.util.List;

public class MyPairInfo implements Serializable {

    private List<FamilyBean> families;

    public List<FamilyBean> getFamilies() {
        return families;
    }

    public void setFamilies(List<FamilyBean> families) {
        this.families = families;
    }
}
