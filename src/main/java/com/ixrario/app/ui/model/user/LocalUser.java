/*
 * Extends BaseUser with login and registration details held as plain fields behind getters and
 * setters.
 */
package com.ixrario.app.ui.model.user;

public class LocalUser extends BaseUser {

    private static final long serialVersionUID = 1L;

    private String thirdString;

    private String password;

    private String mobile_num;

    private String registCode;

    /**
     * Starts at -1 rather than the int default of 0, so an account source that was never set can
     * be told apart from a source of 0.
     */
    private int account_from = -1;

    public int getAccount_from() {
        return account_from;
    }

    public void setAccount_from(int account_from) {
        this.account_from = account_from;
    }

    public String getThirdString() {
        return thirdString;
    }

    public void setThirdString(String thirdString) {
        this.thirdString = thirdString;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The phone-number accessors read and write mobile_num; there is no separate phone field
     * despite the different names.
     */
    public String getPhoneNum() {
        return mobile_num;
    }

    public void setPhoneNum(String phoneNum) {
        this.mobile_num = phoneNum;
    }

    public String getRegistCode() {
        return registCode;
    }

    public void setRegistCode(String registCode) {
        this.registCode = registCode;
    }
}
