/*
 * Serializable record with an image list, joined and planning flags, a long timed value, and
 * difficulty and address strings, all stored and returned as given.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;
import java.util.List;

public class RelocateBean implements Serializable {
	private List<String> images;

	/**
	 * Both flags default to false, and the images list and both strings stay null until their
	 * setters run.
	 */
	private boolean joined, planning;
	private long timed;
	private String difficulty, address;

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

	public boolean isPlanning() {
		return planning;
	}

	public void setPlanning(boolean planning) {
		this.planning = planning;
	}

	public String getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

}
