/*
 * Holds one brand record: its id, a brand id, the brand name, three image strings, a description,
 * a website URL, display status, timestamps, a deletion flag and an order value. It is
 * Serializable so that it can travel inside ResultDetailsData. Every accessor plainly reads or
 * writes one field.
 */
package com.sollavan.store;

import java.io.Serializable;

public class BrandData implements Serializable {
	
	private int id;
	private int brandId;
	/**
	 * Three separate image slots; each is set and read on its own, and any of them may be left
	 * null.
	 */
	private String brandImage1;
	private String brandImage2;
	private String brandImage3;
	private String description;
	private String dispStatus;
	private String websiteURL;
	private int isDeleted;
	private String createdOn;
	private String modifiedOn;
	private String brand;
	/**
	 * Capitalised unlike the other fields, but only reached through setOrderId and getOrderId.
	 */
	private int OrderId;
	
	
	public void setId(int value)
	{
		this.id = value;
	}
	public void setBrand(String value)
	{
		this.brand = value;
	}
	public void setBrandId(int value)
	{
		this.brandId = value;
	}
	public void setBrandImage1(String value)
	{
		this.brandImage1 = value;
	}
	public void setBrandImage2(String value)
	{
		this.brandImage2 = value;
	}
	public void setBrandImage3(String value)
	{
		this.brandImage3 = value;
	}
	public void setDescription(String value)
	{
		this.description = value;
	}
	public void setDispStatus(String value)
	{
		this.dispStatus = value;
	}
	public void setWebsiteURL(String value)
	{
		this.websiteURL = value;
	}
	public void setIsDeleted(int value)
	{
		this.isDeleted = value;
	}
	public void setCreatedOn(String value)
	{
		this.createdOn = value;
	}
	public void setModifiedOn(String value)
	{
		this.modifiedOn = value;
	}
	public void setOrderId(int value)
	{
		this.OrderId = value;
	}

	public int getId()
	{
		return this.id;
	}
	public String getBrand()
	{
		return this.brand;
	}
	public int getBrandId()
	{
		return this.brandId;
	}
	public String getBrandImage1()
	{
		return this.brandImage1;
	}
	public String getBrandImage2()
	{
		return this.brandImage2;
	}
	public String getBrandImage3()
	{
		return this.brandImage3;
	}
	public String getDescription()
	{
		return this.description;
	}
	public String getDispStatus()
	{
		return this.dispStatus;
	}
	public String getWebsiteURL()
	{
		return this.websiteURL;
	}
	public int getIsDeleted()
	{
		return this.isDeleted;
	}
	public String getCreatedOn()
	{
		return this.createdOn;
	}
	public String getModifiedOn()
	{
		return this.modifiedOn;
	}
	public int getOrderId()
	{
		return this.OrderId;
	}


}
