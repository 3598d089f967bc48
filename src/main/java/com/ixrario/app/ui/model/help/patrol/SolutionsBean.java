/*
 * Serializable container for six per-area beans that PoorInfo holds alongside a FamilyBean; it
 * only stores references and does no merging or checks.
 */
package com.ixrario.app.ui.model.help.patrol;

import java.io.Serializable;

public class SolutionsBean implements Serializable {

	/**
	 * Any of the six may stay null if never set, so callers must check for null before reading
	 * something like getProduction().getYear_income().
	 */
	private HealthBean health;
	private GuaranteeBean guarantee;
	private EducationBean education;
	private CompensateBean compensate;
	private RelocateBean relocate;
	private ProductionBean production;

	/**
	 * The accessors run in alphabetical order, not in declaration order.
	 */
	public CompensateBean getCompensate() {
		return compensate;
	}
	public void setCompensate(CompensateBean compensate) {
		this.compensate = compensate;
	}
	public EducationBean getEducation() {
		return education;
	}
	public void setEducation(EducationBean education) {
		this.education = education;
	}

	public GuaranteeBean getGuarantee() {
		return guarantee;
	}
	public void setGuarantee(GuaranteeBean guarantee) {
		this.guarantee = guarantee;
	}
	public HealthBean getHealth() {
		return health;
	}
	public void setHealth(HealthBean health) {
		this.health = health;
	}
	public ProductionBean getProduction() {
		return production;
	}
	public void setProduction(ProductionBean production) {
		this.production = production;
	}

	public RelocateBean getRelocate() {
		return relocate;
	}
	public void setRelocate(RelocateBean relocate) {
		this.relocate = relocate;
	}
}
