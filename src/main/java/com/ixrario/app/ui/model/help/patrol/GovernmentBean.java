/*
 * A plain name and title pair, nested in HelpersBean; it is not Serializable, unlike the family
 * beans in this package.
 */
package com.ixrario.app.ui.model.help.patrol;

public class GovernmentBean {

    private String name;
    private String title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
