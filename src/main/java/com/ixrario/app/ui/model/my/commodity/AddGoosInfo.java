/*
 * Wraps one AddGoodsBean under goods; getGoods returns null until setGoods has been called.
 */
package com.ixrario.app.ui.model.my.commodity;

import java.io.Serializable;

public class AddGoosInfo implements Serializable{
    private AddGoodsBean goods;

    public AddGoodsBean getGoods() {
        return goods;
    }

    public void setGoods(AddGoodsBean goods) {
        this.goods = goods;
    }
}
