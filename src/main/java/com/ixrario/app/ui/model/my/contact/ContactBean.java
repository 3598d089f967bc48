/*
 * Wraps the list of AddressBean contacts under the single address property; the list stays null
 * until set.
 */
package com.ixrario.app.ui.model.my.contact;

import java.util.List;

public class ContactBean {

    private List<AddressBean> address;

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }
}
