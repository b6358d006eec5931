package com.sollavan.store;

/**
 * Holds a flattened set of all-string fields describing an application and its brand: segment,
 * manufacturer, start type, model, brand name and details, an image URL and a website URL. Unlike
 * the id-based records it keeps only text, so no lookups are needed to show it. It is not
 * Serializable and its accessors store and return values unchanged.
 */
public class OtherApplicationData {
	
	private String segment;
	private String manufacturer;
	private String startType;
	private String model;
	private String brandName;
	private String brandDetails;
	private String imgUrl;
	private String websiteURL;
	
	
	public void setSegment(String value)
	{
		this.segment = value;
	}
	public void setManufacturer(String value)
	{
		this.manufacturer = value;
	}
	public void setStartType(String value)
	{
		this.startType = value;
	}
	public void setModel(String value)
	{
		this.model = value;
	}
	public void setBrandName(String value)
	{
		this.brandName = value;
	}
	public void setBrandDetails(String value)
	{
		this.brandDetails = value;
	}
	public void setImgUrl(String value)
	{
		this.imgUrl = value;
	}
	public void setWebsiteURL(String value)
	{
		this.websiteURL = value;
	}
	
	public String getSegment()
	{
		return this.segment;
	}
	public String getManufacturer()
	{
		return this.manufacturer;
	}
	public String getStartType()
	{
		return this.startType;
	}
	public String getModel()
	{
		return this.model;
	}
	public String getBrandName()
	{
		return this.brandName;
	}
	public String getBrandDetails()
	{
		return this.brandDetails;
	}
	public String getImgUrl()
	{
		return this.imgUrl;
	}
	public String getWebsiteURL()
	{
		return this.websiteURL;
	}

}
