/*
 * Wraps one EmployMsgBean; Java serialization of this wrapper succeeds only if that nested object
 * is serializable too.
 */
package com.ixrario.app.ui.model.help.employment;

import java.io.Serializable;

public class EmployInfo implements Serializable{

    private EmployMsgBean employ;

    public EmployMsgBean getEmploy() {
        return employ;
    }

    public void setEmploy(EmployMsgBean employ) {
        this.employ = employ;
    }
}
