/*
 * Serializable result of a login. It holds the curr_govern string, the facilitate_apps and
 * governments lists, a first_login flag, the im_account, a receiver, a region and the user. The
 * nested Im_accountBean pairs an accid with a token.
 */
package com.ixrario.app.ui.model.account;

import com.ixrario.app.ui.model.user.BaseUser;

import java.io.Serializable;
import java.util.List;

public class LoginBean implements Serializable {

    private String curr_govern;
    private List<FacilitateAppsBean> facilitate_apps;
    /**
     * This field is a primitive, so it reads false when it was never set.
     */
    private boolean first_login;
    private List<GovernmentsBean> governments;
    /**
     * Carries the accid and token for the messaging SDK account, kept apart from user.
     */
    private Im_accountBean im_account;
    private ReceiverBean receiver;
    private RegionBean region;
    private BaseUser user;

    public String getCurr_govern() {
        return curr_govern;
    }

    public void setCurr_govern(String curr_govern) {
        this.curr_govern = curr_govern;
    }

    public List<FacilitateAppsBean> getFacilitate_apps() {
        return facilitate_apps;
    }

    public void setFacilitate_apps(List<FacilitateAppsBean> facilitate_apps) {
        this.facilitate_apps = facilitate_apps;
    }

    public boolean isFirst_login() {
        return first_login;
    }

    public void setFirst_login(boolean first_login) {
        this.first_login = first_login;
    }

    public List<GovernmentsBean> getGovernments() {
        return governments;
    }

    public void setGovernments(List<GovernmentsBean> governments) {
        this.governments = governments;
    }

    public Im_accountBean getIm_account() {
        return im_account;
    }

    public void setIm_account(Im_accountBean im_account) {
        this.im_account = im_account;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    public RegionBean getRegion() {
        return region;
    }

    public void setRegion(RegionBean region) {
        this.region = region;
    }

    public BaseUser getUser() {
        return user;
    }

    public void setUser(BaseUser user) {
        this.user = user;
    }

    /**
     * Both accid and token are plain strings, and each starts as null.
     */
    public static class Im_accountBean implements Serializable {
        private String accid;
        private String token;

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
