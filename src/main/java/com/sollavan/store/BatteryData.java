/*
 * Holds one battery record: its ids, a brand id, type, C20 capacity text, an integer capacity,
 * warranty, SAP code, display status, timestamps and a deletion flag. It is Serializable, so it
 * can be written out as part of other serializable objects such as ResultDetailsData. Its
 * accessors store and return values unchanged.
 */
package com.sollavan.store;

import java.io.Serializable;

public class BatteryData implements Serializable {

	private int id;
	private int batteryId;
	private String batteryType;
	private int brandId;
	/**
	 * Capacity is held twice, as this text field and as the int capacity; they are set
	 * independently and nothing keeps them in step.
	 */
	private String capacityC20;
	private String dispStatus;
	private String warranty;
	private String SAPCode;
	private String dispCreatedOn;
	private String dispModifiedOn;
	/**
	 * An int flag here, not the String used in ApplicationData.
	 */
	private int isDeleted;
	private int capacity;

	public void setId(int value)
	{
		this.id = value;
	}
	public void setBatteryId(int value)
	{
		this.batteryId = value;
	}
	public void setBatteryType(String value)
	{
		this.batteryType = value;
	}
	public void setBrandId(int value)
	{
		this.brandId = value;
	}
	public void setCapacityC20(String value)
	{
		this.capacityC20 = value;
	}
	public void setDispStatus(String value)
	{
		this.dispStatus = value;
	}
	public void setWarranty(String value)
	{
		this.warranty = value;
	}
	public void setSAPCode(String value)
	{
		this.SAPCode = value;
	}
	public void setDispCreatedOn(String value)
	{
		this.dispCreatedOn = value;
	}
	public void setDispModifiedOn(String value)
	{
		this.dispModifiedOn = value;
	}
	public void setIsDeleted(int value)
	{
		this.isDeleted = value;
	}
	public void setCapacity(int value)
	{
		this.capacity = value;
	}


	public int getId()
	{
		return id;
	}
	public int getBatteryId()
	{
		return batteryId;
	}
	public String getBatteryType()
	{
		return batteryType;
	}
	public int getBrandId()
	{
		return brandId;
	}
	public String getCapacityC20()
	{
		return capacityC20;
	}
	public String getDispStatus()
	{
		return dispStatus;
	}
	public String getWarranty()
	{
		return warranty;
	}
	public String getSAPCode()
	{
		return SAPCode;
	}
	public String getDispCreatedOn()
	{
		return dispCreatedOn;
	}
	public String getDispModifiedOn()
	{
		return dispModifiedOn;
	}
	public int getIsDeleted()
	{
		return isDeleted;
	}
	public int getCapacity()
	{
		return capacity;
	}


}
