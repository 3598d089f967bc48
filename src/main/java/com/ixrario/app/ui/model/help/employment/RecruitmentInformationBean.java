/*
 * A page of EmploysBean items with a next_start string. Unlike JobInformationInfo, it carries no
 * has_more flag.
 */
package com.ixrario.app.ui.model.help.employment;

import java.util.List;

public class RecruitmentInformationBean {

    private List<EmploysBean> employs;
    private String next_start;

    public List<EmploysBean> getEmploys() {
        return employs;
    }

    public void setEmploys(List<EmploysBean> employs) {
        this.employs = employs;
    }

    public String getNext_start() {
        return next_start;
    }

    public void setNext_start(String next_start) {
        this.next_start = next_start;
    }
}
