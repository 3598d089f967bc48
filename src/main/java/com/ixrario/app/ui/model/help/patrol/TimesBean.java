/*
 * Serializable set of one int and three long values that FamilyBean keeps as its times field, with
 * plain accessors.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;

public class TimesBean implements Serializable {
	/**
	 * updated is an int while the other three are long, so only timed, joined and quitted can hold
	 * values beyond the int range.
	 */
	private int updated;
	private long timed, joined, quitted;
	public int getUpdated() {
		return updated;
	}
	public void setUpdated(int updated) {
		this.updated = updated;
	}
	public long getTimed() {
		return timed;
	}
	public void setTimed(long timed) {
		this.timed = timed;
	}
	public long getJoined() {
		return joined;
	}
	public void setJoined(long joined) {
		this.joined = joined;
	}
	public long getQuitted() {
		return quitted;
	}
	public void setQuitted(long quitted) {
		this.quitted = quitted;
	}
}
