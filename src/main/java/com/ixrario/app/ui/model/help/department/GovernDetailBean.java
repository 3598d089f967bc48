/*
 * Pairs a content string with a list of LeadersBean entries through getters and setters only. The
 * list is null until it is set.
 */
package com.ixrario.app.ui.model.help.department;

import java.util.List;

public class GovernDetailBean {

    private String content;
    private List<LeadersBean> leaders;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<LeadersBean> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<LeadersBean> leaders) {
        this.leaders = leaders;
    }
}
