/*
 * Pairs one HelpPolicyCollectsBean summary with a list of HelpPolicyDetailsBean rows; both start
 * null, and the setters store the given references, so the caller and this bean share the same
 * list.
 */
package com.ixrario.app.ui.model.help.policy;

import java.io.Serializable;
import java.util.List;

public class HelpPolicyStatisticsBean implements Serializable{

    private HelpPolicyCollectsBean collects;
    private List<HelpPolicyDetailsBean> details;

    public HelpPolicyCollectsBean getCollects() {
        return collects;
    }

    public void setCollects(HelpPolicyCollectsBean collects) {
        this.collects = collects;
    }

    public List<HelpPolicyDetailsBean> getDetails() {
        return details;
    }

    public void setDetails(List<HelpPolicyDetailsBean> details) {
        this.details = details;
    }
}
