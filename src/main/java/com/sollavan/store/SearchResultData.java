/*
 * Holds one search hit combining battery fields (id, type, C20 capacity, warranty) with brand
 * fields (id, name, first image, website, description) and a segment name. It is Serializable.
 * Some accessor names differ from their fields, as noted below.
 */
package com.sollavan.store;

import java.io.Serializable;

public class SearchResultData implements Serializable {
	
	private int batteryId;
	private int brandId;
	private String brand;
	private String batteryType;
	private String capacityC20;
	private String warranty;
	private String brandImage_1;
	private String websiteURL;
	private String description;
	/**
	 * Despite its name, this String holds the segment name: it is written only by setSegmentName
	 * and read only by getSegmentName.
	 */
	private String segmentId;
	
	
	public void setBatteryId(int value)
	{
		this.batteryId = value;
	}
	public void setBrandId(int value)
	{
		this.brandId = value;
	}
	public void setBrand(String value)
	{
		this.brand = value;
	}
	public void setBatteryType(String value)
	{
		this.batteryType = value;
	}
	public void setCapacityC20(String value)
	{
		this.capacityC20 = value;
	}
	public void setWarranty(String value)
	{
		this.warranty = value;
	}
	/**
	 * Writes brandImage_1; getBrandImage reads the same field, so only one image is kept per
	 * result.
	 */
	public void setBrandImage(String value)
	{
		this.brandImage_1 = value;
	}
	
	
	public void setWebsiteURL(String value)
	{
		this.websiteURL = value;
	}
	public void setDescription(String value)
	{
		this.description = value;
	}
	public void setSegmentName(String value)
	{
		this.segmentId = value;
	}

	
	public int getBatteryId()
	{
		return this.batteryId;
	}
	public int getBrandId()
	{
		return this.brandId;
	}
	public String getBrand()
	{
		return this.brand;
	}
	public String getBatteryType()
	{
		return this.batteryType;
	}
	public String getCapacityC20()
	{
		return this.capacityC20;
	}
	public String getWarranty()
	{
		return this.warranty;
	}
	public String getBrandImage()
	{
		return this.brandImage_1;
	}
	public String getWebsiteURL()
	{
		return this.websiteURL;
	}
	public String getDescription()
	{
		return this.description;
	}
	public String getSegmentName()
	{
		return this.segmentId;
	}
	
}
