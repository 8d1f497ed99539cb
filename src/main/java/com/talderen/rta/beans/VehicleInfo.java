/*
 * Bundles one Vehicle with its main and alternate Driver and Attendant into a single Serializable
 * value, filled through the constructor or the setters.
 */
package com.talderen.rta.beans;

import java.io.Serializable;

public class VehicleInfo implements Serializable{
	
	
	
	/**
	 * Serialization succeeds only if every non-null member's class is itself Serializable.
	 */
	private static final long serialVersionUID = -2762450193775859177L;
	
	private Vehicle vehicle;
	private Driver driver;
	private Attendant attendant;
	private Driver altDriver;
	private Attendant altAttendant;
	
	/**
	 * Any argument may be null; nothing is checked or copied.
	 */
	public VehicleInfo(Vehicle vehicle, Driver driver, Attendant attendant,
			Driver altDriver, Attendant altAttendant) {
		this.vehicle = vehicle;
		this.driver = driver;
		this.attendant = attendant;
		this.altDriver = altDriver;
		this.altAttendant = altAttendant;
	}
	
	public Vehicle getVehicle() {
		return vehicle;
	}
	public void setVehicle(Vehicle vehicle) {
		this.vehicle = vehicle;
	}
	public Driver getDriver() {
		return driver;
	}
	public void setDriver(Driver driver) {
		this.driver = driver;
	}
	public Driver getAltDriver() {
		return altDriver;
	}
	public void setAltDriver(Driver altDriver) {
		this.altDriver = altDriver;
	}
	public Attendant getAttendant() {
		return attendant;
	}
	public void setAttendant(Attendant attendant) {
		this.attendant = attendant;
	}
	public Attendant getAltAttendant() {
		return altAttendant;
	}
	public void setAltAttendant(Attendant altAttendant) {
		this.altAttendant = altAttendant;
	}

	/**
	 * Calls each member's toString and prints null members as null; altDriver is listed before
	 * attendant, not in field order.
	 */
	@Override
	public String toString() {
		return "VehicleInfo [vehicle=" + vehicle + ", driver=" + driver
				+ ", altDriver=" + altDriver + ", attendant=" + attendant
				+ ", altAttendant=" + altAttendant + "]";
	}
	
	
}
