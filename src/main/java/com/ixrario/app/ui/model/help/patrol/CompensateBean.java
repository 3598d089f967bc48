/*
 * Serializable record of an image list, two flags, two double amounts and a long timed value, each
 * held as given with no validation or derived values.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;
import java.util.List;

public class CompensateBean implements Serializable {
	private List<String> images;

	/**
	 * Both flags start false and both doubles start at 0.0 until set, while images stays null, so
	 * callers that iterate it must check for null first.
	 */
	private boolean joined,forest_ranger;
	private double reuse,year_income;
	/**
	 * No unit conversion happens here; setTimed stores the long exactly as passed and getTimed
	 * returns it unchanged.
	 */
	private long timed;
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

	public double getReuse() {
		return reuse;
	}

	public void setReuse(double reuse) {
		this.reuse = reuse;
	}

	public double getYear_income() {
		return year_income;
	}

	public void setYear_income(double year_income) {
		this.year_income = year_income;
	}

	public boolean isForest_ranger() {
		return forest_ranger;
	}

	public void setForest_ranger(boolean forest_ranger) {
		this.forest_ranger = forest_ranger;
	}
}
