/*
 * A page of FolderBean entries plus has_more, next_start and two int totals, capacity and used,
 * each with a plain getter and setter.
 */
package com.ixrario.app.ui.model.help.filing;

import java.util.List;

public class FoldersBean {

    /**
     * capacity and used are ints, so each is capped at Integer.MAX_VALUE, and nothing here checks
     * one against the other.
     */
    private int capacity;
    private List<FolderBean> folders;
    private boolean has_more;
    private String next_start;
    private int used;

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public List<FolderBean> getFolders() {
        return folders;
    }

    public void setFolders(List<FolderBean> folders) {
        this.folders = folders;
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

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }
}
