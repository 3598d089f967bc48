/*
 * Carries one item's display data in plain fields: a name, avatar, title and cadre as strings, a
 * long timed value and four independent boolean flags, each read and written through its own
 * accessor pair.
 */
package com.ixrario.app.ui.model.help;

public class LaborBean {
   private String name;
    private String avatar;
    private String title;//描述
    /**
     * No unit is fixed for timed here; it defaults to 0 when unset.
     */
    private long timed;
    private String cadre;
    /**
     * The four boolean flags default to false and are set independently; nothing ties one to
     * another.
     */
    private boolean isEat;
    private boolean isWrap;
    private boolean isinsurance;
    private boolean isFund;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public String getCadre() {
        return cadre;
    }

    public void setCadre(String cadre) {
        this.cadre = cadre;
    }

    public boolean isEat() {
        return isEat;
    }

    public void setEat(boolean eat) {
        isEat = eat;
    }

    public boolean isWrap() {
        return isWrap;
    }

    public void setWrap(boolean wrap) {
        isWrap = wrap;
    }

    public boolean isinsurance() {
        return isinsurance;
    }

    public void setIsinsurance(boolean insurance) {
        isinsurance = insurance;
    }

    public boolean isFund() {
        return isFund;
    }

    public void setFund(boolean fund) {
        isFund = fund;
    }
}
