/*
 * Serializable holder of eight int tallies, from produces through goods, that FamilyBean carries
 * as its counts field; it only stores and returns values.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;

public class CountsBean implements Serializable {
	/**
	 * Each count defaults to 0 and no setter range-checks its input, so a negative or overflowed
	 * int is stored unchanged.
	 */
	private int produces;
	private int labors;
	private int trades;
	private int orders;
	private int members;
	private int draws;
	private int visits;
	private int goods;
	/**
	 * The accessors are ordered alphabetically rather than by field declaration, so draws comes
	 * first here even though produces is declared first.
	 */
	public int getDraws() {
		return draws;
	}
	public void setDraws(int draws) {
		this.draws = draws;
	}
	public int getGoods() {
		return goods;
	}
	public void setGoods(int goods) {
		this.goods = goods;
	}
	public int getLabors() {
		return labors;
	}
	public void setLabors(int labors) {
		this.labors = labors;
	}
	public int getMembers() {
		return members;
	}
	public void setMembers(int members) {
		this.members = members;
	}
	public int getOrders() {
		return orders;
	}
	public void setOrders(int orders) {
		this.orders = orders;
	}
	public int getProduces() {
		return produces;
	}
	public void setProduces(int produces) {
		this.produces = produces;
	}
	public int getTrades() {
		return trades;
	}
	public void setTrades(int trades) {
		this.trades = trades;
	}
	public int getVisits() {
		return visits;
	}
	public void setVisits(int visits) {
		this.visits = visits;
	}

}
