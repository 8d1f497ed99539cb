/*
 * Holds one vehicle's registration, tax, fitness, permit, owner and route details together with
 * its institute's name, contact and address fields, all as plain strings. It is Serializable, so
 * it can travel whole, and VehicleInfo uses it as its vehicle part. Every field is reached through
 * a getter and setter pair with no checks or conversions, and toString prints all of them.
 */
package com.talderen.rta.beans;

import java.io.Serializable;

public class Vehicle implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps streams written earlier readable after compatible field
	 * changes, instead of relying on a computed one.
	 */
	private static final long serialVersionUID = -6531914059803094797L;
	
	/**
	 * Most fields start as the empty string, so their getters return "" rather than null until
	 * set.
	 */
	private String instituteName = "";
	private String RegisterNo = "";
	private String UserName = "";
	private String RepresentedBy = "";
	private String INSTITUTEADDRESS = "";
	/**
	 * Unlike the other fields, mandal and district have no initial value, so their getters return
	 * null until set, and toString prints them as null.
	 */
	private String INSTITUTEMANDAL;
	private String INSTITUTEDISTRICT;
	private String INSTITUTEMOBILENO = "";
	private String INSTITUTEPHONENO = "";
	private String VehicleNo = "";
	private String RegnDate = "";
	private String TaxValidity = "";
	private String FCValidity = "";
	private String PermitNo = "";
	private String PermitValidity = "";
	private String FCNo = "";
	private String VehOwnerName = "";
	private String Route = "";
	
	public String getInstituteName() {
		return instituteName;
	}
	public void setInstituteName(String instituteName) {
		this.instituteName = instituteName;
	}
	public String getRegisterNo() {
		return RegisterNo;
	}
	/**
	 * Setters store the value as given, null included; the field and parameter names differ only
	 * in the case of the first letter, so no "this." is needed.
	 */
	public void setRegisterNo(String registerNo) {
		RegisterNo = registerNo;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getRepresentedBy() {
		return RepresentedBy;
	}
	public void setRepresentedBy(String representedBy) {
		RepresentedBy = representedBy;
	}
	public String getINSTITUTEADDRESS() {
		return INSTITUTEADDRESS;
	}
	public void setINSTITUTEADDRESS(String iNSTITUTEADDRESS) {
		INSTITUTEADDRESS = iNSTITUTEADDRESS;
	}
	public String getINSTITUTEMANDAL() {
		return INSTITUTEMANDAL;
	}
	public void setINSTITUTEMANDAL(String iNSTITUTEMANDAL) {
		INSTITUTEMANDAL = iNSTITUTEMANDAL;
	}
	public String getINSTITUTEDISTRICT() {
		return INSTITUTEDISTRICT;
	}
	public void setINSTITUTEDISTRICT(String iNSTITUTEDISTRICT) {
		INSTITUTEDISTRICT = iNSTITUTEDISTRICT;
	}
	public String getINSTITUTEMOBILENO() {
		return INSTITUTEMOBILENO;
	}
	public void setINSTITUTEMOBILENO(String iNSTITUTEMOBILENO) {
		INSTITUTEMOBILENO = iNSTITUTEMOBILENO;
	}
	public String getINSTITUTEPHONENO() {
		return INSTITUTEPHONENO;
	}
	public void setINSTITUTEPHONENO(String iNSTITUTEPHONENO) {
		INSTITUTEPHONENO = iNSTITUTEPHONENO;
	}
	public String getVehicleNo() {
		return VehicleNo;
	}
	public void setVehicleNo(String vehicleNo) {
		VehicleNo = vehicleNo;
	}
	public String getRegnDate() {
		return RegnDate;
	}
	public void setRegnDate(String regnDate) {
		RegnDate = regnDate;
	}
	public String getTaxValidity() {
		return TaxValidity;
	}
	public void setTaxValidity(String taxValidity) {
		TaxValidity = taxValidity;
	}
	public String getFCValidity() {
		return FCValidity;
	}
	public void setFCValidity(String fCValidity) {
		FCValidity = fCValidity;
	}
	public String getPermitNo() {
		return PermitNo;
	}
	public void setPermitNo(String permitNo) {
		PermitNo = permitNo;
	}
	public String getPermitValidity() {
		return PermitValidity;
	}
	public void setPermitValidity(String permitValidity) {
		PermitValidity = permitValidity;
	}
	public String getFCNo() {
		return FCNo;
	}
	public void setFCNo(String fCNo) {
		FCNo = fCNo;
	}
	public String getVehOwnerName() {
		return VehOwnerName;
	}
	public void setVehOwnerName(String vehOwnerName) {
		VehOwnerName = vehOwnerName;
	}
	public String getRoute() {
		return Route;
	}
	public void setRoute(String route) {
		Route = route;
	}
	/**
	 * Lists all eighteen fields in declaration order, so each unset mandal or district shows as
	 * null while unset others show empty.
	 */
	@Override
	public String toString() {
		return "Vehicle [instituteName=" + instituteName + ", RegisterNo="
				+ RegisterNo + ", UserName=" + UserName + ", RepresentedBy="
				+ RepresentedBy + ", INSTITUTEADDRESS=" + INSTITUTEADDRESS
				+ ", INSTITUTEMANDAL=" + INSTITUTEMANDAL
				+ ", INSTITUTEDISTRICT=" + INSTITUTEDISTRICT
				+ ", INSTITUTEMOBILENO=" + INSTITUTEMOBILENO
				+ ", INSTITUTEPHONENO=" + INSTITUTEPHONENO + ", VehicleNo="
				+ VehicleNo + ", RegnDate=" + RegnDate + ", TaxValidity="
				+ TaxValidity + ", FCValidity=" + FCValidity + ", PermitNo="
				+ PermitNo + ", PermitValidity=" + PermitValidity + ", FCNo="
				+ FCNo + ", VehOwnerName=" + VehOwnerName + ", Route=" + Route
				+ "]";
	}
	
	
}
