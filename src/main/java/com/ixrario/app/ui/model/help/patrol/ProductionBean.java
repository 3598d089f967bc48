/*
 * Serializable record holding an image list, a joined flag, a long timed value, an industry string
 * and two double yearly amounts, with one plain getter and setter per field.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;
import java.util.List;

public class ProductionBean implements Serializable {
	private List<String> images;

	private boolean joined;
	private long timed;
	private String industry;
	/**
	 * Both doubles start at 0.0 and accept any value, including NaN or negatives, because no
	 * setter checks its input.
	 */
	private double year_value,year_income;
	public List<String> getImages() {
		return images;
	}
	public void setImages(List<String> images) {
		this.images = images;
	}
	public boolean isJoined() {
		return joined;
	}
	public void setJoined(boolean joined) {
		this.joined = joined;
	}
	public long getTimed() {
		return timed;
	}
	public void setTimed(long timed) {
		this.timed = timed;
	}
	public String getIndustry() {
		return industry;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	public double getYear_value() {
		return year_value;
	}
	public void setYear_value(double year_value) {
		this.year_value = year_value;
	}
	public double getYear_income() {
		return year_income;
	}
	public void setYear_income(double year_income) {
		this.year_income = year_income;
	}

}
