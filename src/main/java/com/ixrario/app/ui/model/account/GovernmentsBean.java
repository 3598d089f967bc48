/*
 * Serializable holder for one entry of LoginBean's governments list. It carries an id, a name, a
 * full_name and a nav_name, lists of advertising and apps strings, a department and an im_team.
 * The two nested classes hold the department's depart_name and title and the team's accid. Every
 * field starts as null until it is set, for example by fastjson, which reads the _id accessors
 * under the key "_id".
 */
package com.ixrario.app.ui.model.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class GovernmentsBean implements Serializable {

    private String _id;
    private List<String> advertising;
    private List<String> apps;
    private DepartmentBean department;
    private String full_name;
    private ImTeamBean im_team;
    private String name;
    private String nav_name;

    /**
     * The annotation fixes the JSON name to "_id" for both reading and writing.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public List<String> getAdvertising() {
        return advertising;
    }

    public void setAdvertising(List<String> advertising) {
        this.advertising = advertising;
    }

    /**
     * Apps are plain strings here, not FacilitateAppsBean objects.
     */
    public List<String> getApps() {
        return apps;
    }

    public void setApps(List<String> apps) {
        this.apps = apps;
    }

    public DepartmentBean getDepartment() {
        return department;
    }

    public void setDepartment(DepartmentBean department) {
        this.department = department;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public ImTeamBean getIm_team() {
        return im_team;
    }

    public void setIm_team(ImTeamBean im_team) {
        this.im_team = im_team;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNav_name() {
        return nav_name;
    }

    public void setNav_name(String nav_name) {
        this.nav_name = nav_name;
    }

    /**
     * Department of the entry: two strings, depart_name and title.
     */
    public static class DepartmentBean implements Serializable {
        private String depart_name;
        private String title;

        public String getDepart_name() {
            return depart_name;
        }

        public void setDepart_name(String depart_name) {
            this.depart_name = depart_name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * The entry's im_team, which holds only an accid.
     */
    public static class ImTeamBean implements Serializable {
        private String accid;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }
    }
}
