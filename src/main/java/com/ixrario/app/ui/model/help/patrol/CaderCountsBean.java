/*
 * Serializable bag of six int tallies, from helpers to labors, each read and written through a
 * plain getter and setter.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;

public class CaderCountsBean implements Serializable {
	/**
	 * All six counts start at 0 and the setters accept any int, including negatives, so an unset
	 * field cannot be told apart from a real zero.
	 */
	private int helpers;
	private int families;
	private int visits;
	private int goods;
	private int shares;
	private int labors;
	public int getHelpers() {
		return helpers;
	}
	public void setHelpers(int helpers) {
		this.helpers = helpers;
	}
	public int getFamilies() {
		return families;
	}
	public void setFamilies(int families) {
		this.families = families;
	}
	public int getVisits() {
		return visits;
	}
	public void setVisits(int visits) {
		this.visits = visits;
	}
	public int getGoods() {
		return goods;
	}
	public void setGoods(int goods) {
		this.goods = goods;
	}
	public int getShares() {
		return shares;
	}
	public void setShares(int shares) {
		this.shares = shares;
	}
	public int getLabors() {
		return labors;
	}
	public void setLabors(int labors) {
		this.labors = labors;
	}
	
}
