/*
 * Plain serializable holder for one attendant's details, all kept as strings apart from the int
 * type. Parsing a lookup answer fills one object for the attendant and one for the alternate, and
 * the attendant cards read them back through the getters.
 */
package com.talderen.rta.beans;

import java.io.Serializable;

/**
 * Serializable record of an attendant or alternate attendant. Unset fields stay null.
 */
public class Attendant implements Serializable{

	/**
	 * Fixed at 1, so an object serialized before a field was added still reads back, with the new
	 * field coming out null or 0.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 0 for the main attendant, 1 for the alternate.
	 */
	private int type;
	private String name;
	private String dOB;
	private String pgName;
	private String contactNo;
	private String address;
	private String mandal;
	private String district;
	private String gender;
	private String aadharNo;
	/**
	 * Base64 image data that the card decodes. A null or empty string makes the card show its
	 * 64-pixel default picture instead.
	 */
	private String photo;

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getdOB() {
		return dOB;
	}
	public void setdOB(String dOB) {
		this.dOB = dOB;
	}
	public String getPgName() {
		return pgName;
	}
	public void setPgName(String pgName) {
		this.pgName = pgName;
	}
	public String getContactNo() {
		return contactNo;
	}
	public void setContactNo(String contactNo) {
		this.contactNo = contactNo;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getMandal() {
		return mandal;
	}
	public void setMandal(String mandal) {
		this.mandal = mandal;
	}
	public String getDistrict() {
		return district;
	}
	public void setDistrict(String district) {
		this.district = district;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getAadharNo() {
		return aadharNo;
	}
	public void setAadharNo(String aadharNo) {
		this.aadharNo = aadharNo;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
