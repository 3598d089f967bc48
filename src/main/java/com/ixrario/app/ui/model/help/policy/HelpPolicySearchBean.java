/*
 * A page of HelpPolicyPoorBean entries, filled from JSON through its setters, with a has_more flag
 * and a next_start string beside the list.
 */
package com.ixrario.app.ui.model.help.policy;

import java.util.List;

public class HelpPolicySearchBean {

    /**
     * Null rather than empty when the key is absent, so check it before iterating.
     */
    private List<HelpPolicyPoorBean> families;
    private boolean has_more;
    private String next_start;

    public List<HelpPolicyPoorBean> getFamilies() {
        return families;
    }

    public void setFamilies(List<HelpPolicyPoorBean> families) {
        this.families = families;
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
