/*
 * Wraps a goods array as a list of this package's GoodsBean, the supply-information list item.
 */
package com.ixrario.app.ui.model.help.supplyinformation;

import java.util.List;

public class DemandsInfo {

    private List<GoodsBean> goods;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }
}
