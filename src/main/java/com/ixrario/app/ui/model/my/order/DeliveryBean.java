/*
 * Serializable delivery window for an order: long start and end values plus an int ready code that
 * the production-package DeliveryBean lacks. Nothing here checks that start precedes end.
 */
package com.ixrario.app.ui.model.my.order;

import java.io.Serializable;

public class DeliveryBean implements Serializable {

    private long end;
    private int ready;
    private long start;

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getReady() {
        return ready;
    }

    public void setReady(int ready) {
        this.ready = ready;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
