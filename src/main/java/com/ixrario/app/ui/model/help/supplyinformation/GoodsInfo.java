/*
 * Wraps one GoodsMsgBean under goods; getGoods returns null until setGoods has run.
 */
package com.ixrario.app.ui.model.help.supplyinformation;

import java.io.Serializable;

public class GoodsInfo implements Serializable{
    private GoodsMsgBean goods;

    public GoodsMsgBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsMsgBean goods) {
        this.goods = goods;
    }
}
