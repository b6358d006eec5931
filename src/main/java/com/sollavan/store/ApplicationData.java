/*
 * Holds one application record as read from the server data. It carries its own id and an
 * application id, plus links to a battery, a manufacturer and a segment, each stored by id and,
 * for the manufacturer and segment, by name as well. Text fields for fuel type, model, inverter
 * back-up and display status are stored as given. The class is Serializable, and its setters and
 * getters copy values in and out without any checks.
 */
package com.sollavan.store;

import java.io.Serializable;

public class ApplicationData implements Serializable {

	private int id;
	private int applicationId;
	private int batteryId;
	private String dispCreatedOn;
	private String dispModifiedOn;
	private String dispStatus;
	/**
	 * Kept as a String here, while BatteryData, BrandData, ManufactureData and SegmentData hold
	 * isDeleted as an int.
	 */
	private String isDeleted;
	private String fuelType;
	private String model;
	private String manufactureName;
	private String inverterBackUp;
	/**
	 * Stored next to manufactureName, and segmentId next to segment; nothing here checks that each
	 * id matches its name.
	 */
	private int manufactureId;
	private int segmentId;
	private String segment;


	public void setId(int value)
	{
		this.id = value;
	}
	public void setApplicationId(int value)
	{
		this.applicationId = value;
	}
	public void setBatteryId(int value)
	{
		this.batteryId = value;
	}
	public void setFuelType(String value)
	{
		this.fuelType = value;
	}
	public void setModel(String value)
	{
		this.model = value;
	}
	public void setManufactureName(String value)
	{
		this.manufactureName = value;
	}
	public void setManufactureId(int value)
	{
		this.manufactureId = value;
	}
	public void setSegmentId(int value)
	{
		this.segmentId = value;
	}
	public void setSegment(String value)
	{
		this.segment = value;
	}
	public void setDispCreatedOn(String value)
	{
		this.dispCreatedOn = value;
	}
	public void setDispModifiedOn(String value)
	{
		this.dispModifiedOn = value;
	}
	public void setDispStatus(String value)
	{
		this.dispStatus = value;
	}
	public void setIsDeleted(String value)
	{
		this.isDeleted = value;
	}
	public void setInverterBackUp(String value)
	{
		this.inverterBackUp = value;
	}



	public int getId()
	{
		return id;
	}
	public int getApplicationId()
	{
		return applicationId;
	}
	public int getBatteryId()
	{
		return batteryId;
	}
	public String getFuelType()
	{
		return fuelType;
	}
	public String getModel()
	{
		return model;
	}
	public String getManufactureName()
	{
		return manufactureName;
	}
	public int getManufactureId()
	{
		return manufactureId;
	}
	public int getSegmentId()
	{
		return segmentId;
	}
	public String getSegment()
	{
		return segment;
	}
	public String getDispCreatedOn()
	{
		return dispCreatedOn;
	}
	public String getDispModifiedOn()
	{
		return dispModifiedOn;
	}
	public String getDispStatus()
	{
		return dispStatus;
	}
	public String getIsDeleted()
	{
		return isDeleted;
	}
	public String getInverterBackUp()
	{
		return inverterBackUp;
	}

}
