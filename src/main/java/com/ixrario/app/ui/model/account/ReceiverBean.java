/*
 * Serializable holder for a single address string, which starts as null.
 */
package com.ixrario.app.ui.model.account;

import java.io.Serializable;

public class ReceiverBean implements Serializable {

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
