/*
 * Serializable detail record for one labor entry, a superset of the JobsBean fields apart from
 * helper and timed, adding age, detail, an education code, a sex code, salary, work area, an image
 * list and a nested FamilyBean from this package. Java serialization of the whole object needs the
 * nested FamilyBean, its AvgIncomeBean and each ImageBean in images to be serializable as well.
 */
package com.ixrario.app.ui.model.my.job;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.ImageBean;

import java.io.Serializable;
import java.util.List;

public class LaborBean implements Serializable {

    private String _id;
    /**
     * Age is a string, not a number, so ordering or range checks need parsing first.
     */
    private String age;
    private String detail;
    /**
     * Education code as an int; 0 when unset, which cannot be told apart from a sent 0.
     */
    private int edu;
    private String ent_name;
    private FamilyBean family;
    private List<ImageBean> images;
    private String photo;
    /**
     * Salary as a double; no currency or rounding is applied here.
     */
    private double salary;
    /**
     * Sex code as an int, uninterpreted in this class.
     */
    private int sex;
    private List<Integer> tags;
    private String title;
    private String work_area;
    private boolean worked;
    /**
     * Kept verbatim as a string alongside the worked flag; nothing here ties the two together.
     */
    private String worker;

    /**
     * Maps the JSON key _id to this field on both serialize and deserialize.
     */
    @JSONField(name = "_id")
    public String get_id() {
        return _id;
    }
    @JSONField(name = "_id")
    public void set_id(String _id) {
        this._id = _id;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getEdu() {
        return edu;
    }

    public void setEdu(int edu) {
        this.edu = edu;
    }

    public String getEnt_name() {
        return ent_name;
    }

    public void setEnt_name(String ent_name) {
        this.ent_name = ent_name;
    }

    public FamilyBean getFamily() {
        return family;
    }

    public void setFamily(FamilyBean family) {
        this.family = family;
    }

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getSalary() {
        return salary;
    }

    public void setSalary(double salary) {
        this.salary = salary;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getWork_area() {
        return work_area;
    }

    public void setWork_area(String work_area) {
        this.work_area = work_area;
    }

    public boolean isWorked() {
        return worked;
    }

    public void setWorked(boolean worked) {
        this.worked = worked;
    }

    public String getWorker() {
        return worker;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }
}
