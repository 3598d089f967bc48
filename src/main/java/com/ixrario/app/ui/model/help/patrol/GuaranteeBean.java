/*
 * Holds a single joined flag parsed from JSON; a missing key leaves it false.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;

public class GuaranteeBean implements Serializable {

    private boolean joined;

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }
}
