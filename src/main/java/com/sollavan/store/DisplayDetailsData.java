/*
 * Groups the five lists that make up one sync reply: applications, batteries, brands, segments and
 * manufacturers. In SplashScreenActivity an instance comes from
 * OutputJSONGenerator.getDisplayDetails and is handed as a whole to
 * DatabaseAccessor.saveDisplayDetails. Lists are kept by reference, so a caller that changes a
 * returned list changes the one held here, and a list that was never set stays null. It is not
 * Serializable.
 */
package com.sollavan.store;

import java.util.ArrayList;

public class DisplayDetailsData {
	
	private ArrayList<ApplicationData> applicationList;
	private ArrayList<BatteryData> batteryList;
	private ArrayList<BrandData> brandList;
	private ArrayList<SegmentData> segmentList;
	private ArrayList<ManufactureData> manufactureList;
	
	
	public void setApplicationList(ArrayList<ApplicationData> value)
	{
		this.applicationList = value;
	}
	public void setBatteryList(ArrayList<BatteryData> value)
	{
		this.batteryList = value;
	}
	public void setBrandList(ArrayList<BrandData> value)
	{
		this.brandList = value;
	}
	public void setSegmentList(ArrayList<SegmentData> value)
	{
		this.segmentList = value;
	}
	public void setManufactureList(ArrayList<ManufactureData> value)
	{
		this.manufactureList = value;
	}

	public ArrayList<ApplicationData> getApplicationList()
	{
		return this.applicationList;
	}
	public ArrayList<BatteryData> getBatteryList()
	{
		return this.batteryList;
	}
	public ArrayList<BrandData> getBrandList()
	{
		return this.brandList;
	}
	public ArrayList<SegmentData> getSegmentList()
	{
		return this.segmentList;
	}
	public ArrayList<ManufactureData> getManufactureList()
	{
		return this.manufactureList;
	}

}
