/*
 * Maps one mall order: it embeds the full GoodsBean, a count, a double price, a unit, a serial
 * string and an int status, plus three static nested parts for delivery, receiver and times.
 * Because the nested parts are static, each can be constructed without an OrderBean. OrderBean and
 * its nested types are not Serializable, though the GoodsBean it holds is.
 */
package com.ixrario.app.ui.model.help.povertymall;

import com.alibaba.fastjson.annotation.JSONField;

public class OrderBean {

    private String _id;
    /**
     * This is OrderBean's own nested DeliveryBean declared below, not GoodsBean.DeliveryBean.
     */
    private DeliveryBean delivery;
    private GoodsBean goods;
    /**
     * nums is an int and price a double, and this class computes no total from them.
     */
    private int nums;
    private double price;
    private ReceiverBean receiver;
    private String sn;
    private int status;
    private TimesBean times;
    private String unit;

    /**
     * Both accessors name the key explicitly so the _id binding matches in each direction.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public DeliveryBean getDelivery() {
        return delivery;
    }

    public void setDelivery(DeliveryBean delivery) {
        this.delivery = delivery;
    }

    public GoodsBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsBean goods) {
        this.goods = goods;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public TimesBean getTimes() {
        return times;
    }

    public void setTimes(TimesBean times) {
        this.times = times;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Same fields as the goods delivery type: longs for start and end, and an int ready that is 0
     * when absent.
     */
    public static class DeliveryBean {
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
     * Three plain strings, any of which stays null when the order JSON leaves it out.
     */
    public static class ReceiverBean {
        private String address;
        private String name;
        private String phone;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    /**
     * lasted and timed are long but payed is an int, so payed holds only values within the 32-bit
     * range.
     */
    public static class TimesBean {
        private long lasted;
        private int payed;
        private long timed;

        public long getLasted() {
            return lasted;
        }

        public void setLasted(long lasted) {
            this.lasted = lasted;
        }

        public int getPayed() {
            return payed;
        }

        public void setPayed(int payed) {
            this.payed = payed;
        }

        public long getTimed() {
            return timed;
        }

        public void setTimed(long timed) {
            this.timed = timed;
        }
    }
}
