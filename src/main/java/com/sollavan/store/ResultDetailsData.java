package com.sollavan.store;

import java.io.Serializable;

/**
 * Bundles one battery, one brand and one application record. All three field types are
 * Serializable, so an instance can be serialized along with the records it holds.
 */
public class ResultDetailsData implements Serializable {
	
	private BatteryData batteryDetails;
	private BrandData brandDetails;
	private ApplicationData applicationDetails;
	
	public void setBatteryDetails(BatteryData value)
	{
		this.batteryDetails = value;
	}
	public void setBrandDetails(BrandData value)
	{
		this.brandDetails = value;
	}
	public void setApplicationDetails(ApplicationData value)
	{
		this.applicationDetails = value;
	}
	
	
	
	public BatteryData getBatteryDetails()
	{
		return this.batteryDetails;
	}
	public BrandData getBrandDetails()
	{
		return this.brandDetails;
	}
	
	public ApplicationData getApplicationDetails()
	{
		return this.applicationDetails;
	}

}
