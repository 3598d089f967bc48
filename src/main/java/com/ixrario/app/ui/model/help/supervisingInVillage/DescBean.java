/*
 * Serializable holder for one text field, content; VillageBean nests it as its desc.
 */
package com.ixrario.app.ui.model.help.supervisingInVillage;

import java.io.Serializable;

public class DescBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
