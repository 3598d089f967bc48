/*
 * Wraps one EarningBean under the field earning, which stays null until setEarning is called.
 */
package com.ixrario.app.ui.model.help.mypairing;

import java.io.Serializable;

public class EarningInfo  implements Serializable {
    private EarningBean  earning;

    public EarningBean getEarning() {
        return earning;
    }

    public void setEarning(EarningBean earning) {
        this.earning = earning;
    }
}
