/*
 * Page of this package's GoodsBean entries with the has_more flag and next_start string.
 */
package com.ixrario.app.ui.model.my.base;

import java.util.List;

public class CollectionInfo {

    /**
     * Resolves to com.ixrario.app.ui.model.my.base.GoodsBean, the same-package class, since no
     * GoodsBean is imported here.
     */
    private List<GoodsBean> goods;
    private boolean has_more;
    private String next_start;

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
