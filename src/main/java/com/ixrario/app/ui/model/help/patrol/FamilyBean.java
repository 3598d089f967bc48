/*
 * Serializable record for one family that gathers identity and contact strings, several id
 * strings, int-coded attributes and nested beans for bank card, counts, location, capitals, times
 * and earnings. It holds data only: every accessor reads or writes one field with no checks or
 * derived values. PoorInfo pairs it with a SolutionsBean, and EarningBean comes from the mypairing
 * package. The fastjson annotations on the _id accessors tie that property to the JSON key _id.
 */
package com.ixrario.app.ui.model.help.patrol;

import com.alibaba.fastjson.annotation.JSONField;
import com.ixrario.app.ui.model.help.mypairing.EarningBean;

import java.io.Serializable;

public class FamilyBean implements Serializable {
	private String _id;
	/**
	 * Five strings share one declaration; each still has its own getter and setter, and all of
	 * them start as null.
	 */
	private String address,region_id,city_id,province_id,town_id;
	private String team;

	private String sex;

	/**
	 * These int fields default to 0 when unset, and no setter limits their range, so a stored 0
	 * cannot be told apart from a value that was never set.
	 */
	private int property;
	private int health;
	private int solution;
	private int standard;
	private int cause;
	/**
	 * martyr_sib is the only boolean in this bean; it defaults to false and is read through
	 * isMartyr_sib.
	 */
	private boolean martyr_sib;
	private int status;
	private String id_card;
	private String phone;
	private String avatar;
	private String name;
	/**
	 * The nested beans start as null, so a chain such as getCounts().getVisits() throws
	 * NullPointerException unless counts was set first.
	 */
	private BankCardBean bank_card;
	private CountsBean counts;
	private LocationBean location;
	private CapitalsBean capitals;
	private TimesBean times;
	private EarningBean earning;
	private String help_uid;

	public String getHelp_uid() {
		return help_uid;
	}

	public void setHelp_uid(String help_uid) {
		this.help_uid = help_uid;
	}

	@JSONField(name = "_id")
	public String get_id() {
		return _id;
	}
	@JSONField(name = "_id")
	public void set_id(String _id) {
		this._id = _id;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public BankCardBean getBank_card() {
		return bank_card;
	}

	public void setBank_card(BankCardBean bank_card) {
		this.bank_card = bank_card;
	}

	public CapitalsBean getCapitals() {
		return capitals;
	}

	public void setCapitals(CapitalsBean capitals) {
		this.capitals = capitals;
	}

	public int getCause() {
		return cause;
	}

	public void setCause(int cause) {
		this.cause = cause;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public CountsBean getCounts() {
		return counts;
	}

	public void setCounts(CountsBean counts) {
		this.counts = counts;
	}

	public EarningBean getEarning() {
		return earning;
	}

	public void setEarning(EarningBean earning) {
		this.earning = earning;
	}

	public int getHealth() {
		return health;
	}

	public void setHealth(int health) {
		this.health = health;
	}

	public String getId_card() {
		return id_card;
	}

	public void setId_card(String id_card) {
		this.id_card = id_card;
	}

	public LocationBean getLocation() {
		return location;
	}

	public void setLocation(LocationBean location) {
		this.location = location;
	}

	public boolean isMartyr_sib() {
		return martyr_sib;
	}

	public void setMartyr_sib(boolean martyr_sib) {
		this.martyr_sib = martyr_sib;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getProperty() {
		return property;
	}

	public void setProperty(int property) {
		this.property = property;
	}

	public String getProvince_id() {
		return province_id;
	}

	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}

	public String getRegion_id() {
		return region_id;
	}

	public void setRegion_id(String region_id) {
		this.region_id = region_id;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public int getSolution() {
		return solution;
	}

	public void setSolution(int solution) {
		this.solution = solution;
	}

	public int getStandard() {
		return standard;
	}

	public void setStandard(int standard) {
		this.standard = standard;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTeam() {
		return team;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public TimesBean getTimes() {
		return times;
	}

	public void setTimes(TimesBean times) {
		this.times = times;
	}

	public String getTown_id() {
		return town_id;
	}

	public void setTown_id(String town_id) {
		this.town_id = town_id;
	}
}
