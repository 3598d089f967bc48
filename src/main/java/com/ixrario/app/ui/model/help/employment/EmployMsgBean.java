/*
 * Detail record holding string text fields, a nested EnterpriseBean, a salary as a double, a list
 * of int tags, and both a single image string and a list of ImageBean. It implements Serializable,
 * so Java serialization of an instance also writes its enterprise and images members, which must
 * themselves be serializable.
 */
package com.ixrario.app.ui.model.help.employment;

import com.ixrario.app.ui.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class EmployMsgBean implements Serializable {

    private String address;
    private String detail;
    private EnterpriseBean enterprise;
    private String image;
    private List<ImageBean> images;
    /**
     * nums is a String rather than a number, so it is kept exactly as received and is never parsed
     * here.
     */
    private String nums;
    /**
     * Reads 0.0 when never set, so an absent salary and an explicit zero look the same to callers.
     */
    private double salary;
    private List<Integer> tags;
    private String title;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public double getSalary() {
        return salary;
    }

    public void setSalary(double salary) {
        this.salary = salary;
    }

    public List<Integer> getTags() {
        return tags;
    }

    public void setTags(List<Integer> tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
