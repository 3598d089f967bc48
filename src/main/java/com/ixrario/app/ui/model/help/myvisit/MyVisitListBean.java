/*
 * Serializable holder for a list of MyVisitsBean plus a next_start string and a has_more flag,
 * each exposed through a plain getter and setter with no checks.
 */
package com.ixrario.app.ui.model.help.myvisit;

import java.io.Serializable;
import java.util.List;

public class MyVisitListBean implements Serializable {
	private String next_start;

	private boolean has_more;
	/**
	 * The list is null until setVisits is called, and the getter returns the stored reference
	 * itself, so changes made through it show up in this bean.
	 */
	private List<MyVisitsBean> visits;

	public String getNext_start() {
		return next_start;
	}

	public void setNext_start(String next_start) {
		this.next_start = next_start;
	}

	public boolean isHas_more() {
		return has_more;
	}

	public void setHas_more(boolean has_more) {
		this.has_more = has_more;
	}

	public List<MyVisitsBean> getVisits() {
		return visits;
	}

	public void setVisits(List<MyVisitsBean> visits) {
		this.visits = visits;
	}
}
