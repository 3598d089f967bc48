/*
 * Serializable page of ServantsBean results with paging state: a flag saying whether more follow
 * and a cursor for asking for the next page.
 */
package com.ixrario.app.ui.model.share;

import java.io.Serializable;
import java.util.List;

public class ShareServants implements Serializable{

    /**
     * Defaults to false, so a page whose flag was never set reads as the last one.
     */
    private boolean has_more;

    private List<ServantsBean> servants;

    /**
     * Opaque cursor kept as a String; it stays null until set and is read together with has_more.
     */
    private String next_start;

    public boolean isHas_more() {
        return has_more;
    }

    public void setHas_more(boolean has_more) {
        this.has_more = has_more;
    }

    public List<ServantsBean> getServants() {
        return servants;
    }

    public void setServants(List<ServantsBean> servants) {
        this.servants = servants;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
