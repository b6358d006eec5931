package com.sollavan.store;

/**
 * Holds one manufacturer record with its id, name, display status, timestamps and an int deletion
 * flag. The id is exposed as getManufacturerId, while ApplicationData refers to manufacturers
 * through a field named manufactureId. It is not Serializable and does no checks.
 */
public class ManufactureData {

	private int manufacturerId;
	private String dispCreatedOn;
	private String dispModifiedOn;
	private String dispStatus;
	private String manufactureName;
	/**
	 * Stored as an int, as in BatteryData, BrandData and SegmentData.
	 */
	private int isDeleted;

	
	public void setManufacturerId(int value)
	{
		this.manufacturerId = value;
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
	public void setManufactureName(String value)
	{
		this.manufactureName = value;
	}
	public void setIsDeleted(int value)
	{
		this.isDeleted = value;
	}

	
	public int getManufacturerId()
	{
		return this.manufacturerId;
	}
	public String getDispCreatedOn()
	{
		return this.dispCreatedOn;
	}
	public String getDispModifiedOn()
	{
		return this.dispModifiedOn;
	}
	public String getDispStatus()
	{
		return this.dispStatus;
	}
	public String getManufactureName()
	{
		return this.manufactureName;
	}
	public int getIsDeleted()
	{
		return this.isDeleted;
	}

	
	
}
