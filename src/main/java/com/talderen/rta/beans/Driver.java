/*
 * Plain serializable holder for one driver's details: license, validity dates, contact and address
 * parts are all kept as unparsed strings beside the int type. Parsing a lookup answer fills one
 * object for the main driver and one for the alternate. The driver cards read them back and choose
 * the header from type.
 */
package com.talderen.rta.beans;

import java.io.Serializable;

/**
 * Serializable record of a driver or alternate driver. Unset fields stay null.
 */
public class Driver implements Serializable{

	/**
	 * Kept at 1 so that serialized objects still read after fields are added, with any field
	 * absent from the stream left null or 0.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 0 for the main driver, 1 for the alternate.
	 */
	private int type;
	private String name;
	private String licenseno;
	/**
	 * This date and the two validity dates are stored as the text they arrive in. Nothing in this
	 * class parses or checks them.
	 */
	private String licenseDate;
	private String licensePlace;
	private String dOB;
	private String pgName;
	private String contactNo;
	private String transportValidity;
	private String nonTransportValidity;
	private String address;
	private String mandal;
	/**
	 * The card joins address, mandal and district into one multi-line text, and a missing address
	 * or mandal drops out together with its line break.
	 */
	private String district;
	private String gender;
	/**
	 * Receives the ClassofVehicle value from the driver's own table in the answer, for example
	 * TRANS for the main driver and LMV for the alternate.
	 */
	private String vehicle;
	private String aadharNo;
	private String badgeNo;
	/**
	 * Base64 image data decoded by the card, which falls back to its default picture when this is
	 * null.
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
	public String getLicenseno() {
		return licenseno;
	}
	public void setLicenseno(String licenseno) {
		this.licenseno = licenseno;
	}
	public String getLicenseDate() {
		return licenseDate;
	}
	public void setLicenseDate(String licenseDate) {
		this.licenseDate = licenseDate;
	}
	public String getLicensePlace() {
		return licensePlace;
	}
	public void setLicensePlace(String licensePlace) {
		this.licensePlace = licensePlace;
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
	public String getTransportValidity() {
		return transportValidity;
	}
	public void setTransportValidity(String transportValidity) {
		this.transportValidity = transportValidity;
	}
	public String getNonTransportValidity() {
		return nonTransportValidity;
	}
	public void setNonTransportValidity(String nonTransportValidity) {
		this.nonTransportValidity = nonTransportValidity;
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
	public String getVehicle() {
		return vehicle;
	}
	public void setVehicle(String vehicle) {
		this.vehicle = vehicle;
	}
	public String getAadharNo() {
		return aadharNo;
	}
	public void setAadharNo(String aadharNo) {
		this.aadharNo = aadharNo;
	}
	public String getBadgeNo() {
		return badgeNo;
	}
	public void setBadgeNo(String badgeNo) {
		this.badgeNo = badgeNo;
	}
	public String getPhoto() {
		return photo;
	}
	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
