/*
 * Serializable pair of a FamilyBean and its SolutionsBean; both are null until set and are
 * returned by reference with no copying.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;

public class PoorInfo implements Serializable {
	private FamilyBean family;
	private SolutionsBean solutions;

	public FamilyBean getFamily() {
		return family;
	}

	public void setFamily(FamilyBean family) {
		this.family = family;
	}

	public SolutionsBean getSolutions() {
		return solutions;
	}

	public void setSolutions(SolutionsBean solutions) {
		this.solutions = solutions;
	}
	
	
}
