/*
 * One page of FileBean entries with has_more and next_start, held as plain fields with getters and
 * setters.
 */
package com.ixrario.app.ui.model.help.filing;

import java.util.List;

public class FilesBean {

    private List<FileBean> files;
    /**
     * Reads false when never set.
     */
    private boolean has_more;
    private String next_start;

    public List<FileBean> getFiles() {
        return files;
    }

    public void setFiles(List<FileBean> files) {
        this.files = files;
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
