/*
 * Wraps a single FamilyInfo in the family field, null until setFamily assigns it.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;

public class FamiliesBean implements Serializable{
    private FamilyInfo family;

    public FamilyInfo getFamily() {
        return family;
    }

    public void setFamily(FamilyInfo family) {
        this.family = family;
    }
}
