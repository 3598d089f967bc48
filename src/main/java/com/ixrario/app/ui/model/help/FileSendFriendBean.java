/*
 * Holds two lists of string ids and an int type, with plain getters and setters. The lists are
 * stored and returned by reference, so changes made through a returned list show up in the bean.
 */
package com.ixrario.app.ui.model.help;

import java.util.List;

public class FileSendFriendBean {

    private List<String> file_ids;
    private List<String> to_uids;
    private int type;

    public List<String> getFile_ids() {
        return file_ids;
    }

    public void setFile_ids(List<String> file_ids) {
        this.file_ids = file_ids;
    }

    public List<String> getTo_uids() {
        return to_uids;
    }

    public void setTo_uids(List<String> to_uids) {
        this.to_uids = to_uids;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
