/*
 * A supply-information list item: id, count and unit strings, cover, title, a timed value and an
 * enterprise. The enterprise field's type resolves to the nested EnterpriseBean below, not the
 * package-level class, because a member class shadows a same-named class of its package.
 */
package com.ixrario.app.ui.model.help.supplyinformation;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsBean {

    private String _id;
    /**
     * count is a String, so it holds the text as received and must be parsed before any
     * arithmetic.
     */
    private String count;
    private String cover;
    /**
     * Bound to GoodsBean.EnterpriseBean, so only contact and name are kept from the enterprise
     * object; logo and tel exist only on the package-level EnterpriseBean.
     */
    private EnterpriseBean enterprise;
    private long timed;
    private String title;
    private String unit;

    /**
     * Binds both accessors to the JSON key "_id".
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    public long getTimed() {
        return timed;
    }

    public void setTimed(long timed) {
        this.timed = timed;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Slimmer enterprise view with only contact and name; not Serializable, unlike the
     * package-level EnterpriseBean.
     */
    public static class EnterpriseBean {
        private String contact;
        private String name;

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
