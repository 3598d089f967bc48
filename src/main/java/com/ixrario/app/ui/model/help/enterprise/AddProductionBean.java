/*
 * Groups a ProduceInfoBean, a ProduceBean and a msg string in one serializable object; each
 * accessor reads or writes its field directly, and any field not set stays null.
 */
package com.ixrario.app.ui.model.help.enterprise;

import java.io.Serializable;

public class AddProductionBean implements Serializable{



    private ProduceInfoBean produce_info;
    private ProduceBean produce;
    private String msg;

    public ProduceInfoBean getProduce_info() {
        return produce_info;
    }

    public void setProduce_info(ProduceInfoBean produce_info) {
        this.produce_info = produce_info;
    }

    public ProduceBean getProduce() {
        return produce;
    }

    public void setProduce(ProduceBean produce) {
        this.produce = produce;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
