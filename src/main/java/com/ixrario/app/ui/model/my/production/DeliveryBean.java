/*
 * Serializable window of long start and end values for a production entry, without the ready code
 * that the order-package DeliveryBean has.
 */
package com.ixrario.app.ui.model.my.production;

import java.io.Serializable;

public class DeliveryBean implements Serializable {

    private long end;
    private long start;

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
