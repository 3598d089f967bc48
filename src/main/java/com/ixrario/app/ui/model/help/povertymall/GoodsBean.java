/*
 * Maps one mall goods entry with its nested delivery and production data: strings for text and
 * media, int counts and codes, a double price, an enterprise, a family of type PoorBean, images
 * and a has_fav flag. The two nested types are static, so each can be constructed without an
 * enclosing GoodsBean. The class and both nested types are Serializable, so Java serialization of
 * a GoodsBean succeeds only while the non-null enterprise, family and image values are
 * serializable too.
 */
package com.ixrario.app.ui.model.help.povertymall;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.EnterpriseBean;
import com.ixrario.app.ui.model.ImageBean;
import com.ixrario.app.ui.model.poor.PoorBean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape, and a form
 * serialized before a field change will not read back after it.
 */
public class GoodsBean implements Serializable {

    private String _id;
    private int amount;
    private String contact;
    private String cover;
    private DeliveryBean delivery;
    private String detail;
    private EnterpriseBean enterprise;
    private String express_type;
    private PoorBean family;
    /**
     * Read through isHas_fav, which fastjson maps to the property has_fav; false when the key is
     * missing.
     */
    private boolean has_fav;
    private List<ImageBean> images;
    private String name;
    private int new_orders;
    /**
     * A double, so sums carry binary rounding: 0.1 + 0.2 yields 0.30000000000000004, and totals
     * show exactly only after rounding.
     */
    private double price;
    private ProduceBean produce;
    private String produce_address;
    private int sales;
    /**
     * status and type are int codes; a missing key leaves each at 0.
     */
    private int status;
    private int type;
    private String unit;

    /**
     * Annotated on getter and setter alike so both serialize and parse under the _id key.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public EnterpriseBean getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(EnterpriseBean enterprise) {
        this.enterprise = enterprise;
    }

    public String getExpress_type() {
        return express_type;
    }

    public void setExpress_type(String express_type) {
        this.express_type = express_type;
    }

    public PoorBean getFamily() {
        return family;
    }

    public void setFamily(PoorBean family) {
        this.family = family;
    }

    public boolean isHas_fav() {
        return has_fav;
    }

    public void setHas_fav(boolean has_fav) {
        this.has_fav = has_fav;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNew_orders() {
        return new_orders;
    }

    public void setNew_orders(int new_orders) {
        this.new_orders = new_orders;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public ProduceBean getProduce() {
        return produce;
    }

    public void setProduce(ProduceBean produce) {
        this.produce = produce;
    }

    public String getProduce_address() {
        return produce_address;
    }

    public void setProduce_address(String produce_address) {
        this.produce_address = produce_address;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Distinct from OrderBean.DeliveryBean despite the same three fields; the two are not
     * interchangeable, and only this one is Serializable.
     */
    public static class DeliveryBean implements Serializable {
        /**
         * start and end are longs, so values past the int range fit; both are 0 when absent.
         */
        private long end;
        private int ready;
        private long start;

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public int getReady() {
            return ready;
        }

        public void setReady(int ready) {
            this.ready = ready;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }
    }

    /**
     * Static, so it can be constructed without a GoodsBean; deposit is a double and carries the
     * same rounding as price.
     */
    public static class ProduceBean implements Serializable {
        private double deposit;
        /**
         * in_produces and total are separate ints, and nothing here relates one to the other.
         */
        private int in_produces;
        private int total;

        public double getDeposit() {
            return deposit;
        }

        public void setDeposit(double deposit) {
            this.deposit = deposit;
        }

        public int getIn_produces() {
            return in_produces;
        }

        public void setIn_produces(int in_produces) {
            this.in_produces = in_produces;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }
}
