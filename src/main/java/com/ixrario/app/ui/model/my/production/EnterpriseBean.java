/*
 * Serializable enterprise name plus a tel string, embedded in ProducesBean; it differs from the
 * order-package EnterpriseBean only by tel.
 */
package com.ixrario.app.ui.model.my.production;

import java.io.Serializable;

public class EnterpriseBean implements Serializable {

    private String name;
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
