/*
 * Turns JSON responses into store objects: a status and message pair, a DisplayDetailsData made of
 * five table lists, and a date taken from a count response. getDisplayDetails reads the arrays
 * DisplayAppDt, DisplayBatteryDt, DisplayBrandDt, DisplaySegmentDt and DisplayManuDt in that
 * order, mapping each row field by field into a new data object. Every method catches
 * JSONException, prints it and still returns its result. Missing keys or wrong value types
 * therefore show up as unset or empty values rather than exceptions.
 */
package com.sollavan.webservice;

import com.sollavan.store.ApplicationData;
import com.sollavan.store.BatteryData;
import com.sollavan.store.BrandData;
import com.sollavan.store.DisplayDetailsData;
import com.sollavan.store.ManufactureData;
import com.sollavan.store.SegmentData;
import com.sollavan.store.StatusData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutputJSONGenerator {

	public OutputJSONGenerator() {
	}

	/**
	 * Status is read before Message, so a response missing only Message still yields its status. A
	 * missing or non-integer Status leaves both fields unset.
	 */
	public StatusData getResponseStatus(JSONObject mainObj) {
		StatusData statusData = new StatusData();
		try {
			statusData.setStatus(mainObj.getInt("Status"));
			statusData.setMessage(mainObj.getString("Message"));
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		return statusData;
	}

	/**
	 * All five tables share one try block. A bad row in any table stops the whole parse,
	 * discarding tables already read, because the lists are attached to detailsData only at the
	 * end.
	 */
	public DisplayDetailsData getDisplayDetails(JSONObject mainObj) {
		DisplayDetailsData detailsData = new DisplayDetailsData();
		try {

			// application table data
			ArrayList<ApplicationData> applicationList = new ArrayList<ApplicationData>();
			JSONArray applicationArray = mainObj.getJSONArray("DisplayAppDt");
			int appSize = applicationArray.length();
			// Each row must carry every key below. getInt fails on values that are neither numbers
			// nor numeric strings, and the first such failure ends the parse.
			for (int i = 0; i < appSize; i++) {
				JSONObject jObj = applicationArray.getJSONObject(i);
				ApplicationData applicationData = new ApplicationData();
				applicationData.setApplicationId(jObj.getInt("ApplicationId"));
				applicationData.setBatteryId(jObj.getInt("BatteryId"));
				applicationData.setFuelType(jObj.getString("Fuel_Start_Type_Voltage_System_Voltage"));
				applicationData.setManufactureId(jObj.getInt("ManufactureId"));
				applicationData.setManufactureName(jObj.getString("Manufacture_Name_Electric_Load"));
				applicationData.setModel(jObj.getString("Model_genset_Rating_Max_Inverter_Rating"));
				applicationData.setSegmentId(jObj.getInt("SegmentId"));
				// IsDeleted is kept as a string here, while battery, brand, segment and
				// manufacturer rows read it with getInt.
				applicationData.setIsDeleted(jObj.getString("IsDeleted"));
				applicationData.setInverterBackUp(jObj.getString("Inverter_Back_Up_Time"));
				applicationData.setDispStatus(jObj.getString("DispStatus"));
				applicationData.setDispCreatedOn(jObj.getString("DispCreatedOn"));
				applicationData.setDispModifiedOn(jObj.getString("DispModifiedOn"));
				applicationData.setSegment(jObj.getString("Segment"));

				applicationList.add(applicationData);
			}

			// Battery table data
			ArrayList<BatteryData> batteryList = new ArrayList<BatteryData>();
			JSONArray batteryArray = mainObj.getJSONArray("DisplayBatteryDt");
			int batterySize = batteryArray.length();
			for (int i = 0; i < batterySize; i++) {
				JSONObject jObj = batteryArray.getJSONObject(i);
				BatteryData batteryData = new BatteryData();
				batteryData.setBatteryId(jObj.getInt("BatteryId"));
				batteryData.setBrandId(jObj.getInt("BrandId"));
				batteryData.setCapacityC20(jObj.getString("CapacityC20"));
				batteryData.setDispStatus(jObj.getString("DispStatus"));
				// SAPCode is not taken from the JSON; every battery gets a single space.
				batteryData.setSAPCode(" ");
				batteryData.setBatteryType(jObj.getString("BatteryType"));
				batteryData.setWarranty(jObj.getString("Warranty"));
				batteryData.setDispCreatedOn(jObj.getString("DispCreatedOn"));
				batteryData.setDispModifiedOn(jObj.getString("DispModifiedOn"));
				batteryData.setIsDeleted(jObj.getInt("IsDeleted"));
				// Capacity may arrive empty: "" maps to 0, while "120" or 120 is read again with
				// getInt and gives 120. Non-empty, non-numeric text throws and ends the parse.
				String capacity = jObj.getString("Capacity");
				if (capacity.length() > 0)
					batteryData.setCapacity(jObj.getInt("Capacity"));
				else
					batteryData.setCapacity(0);
 			    
				batteryList.add(batteryData);
			}

			// Brand table data
			ArrayList<BrandData> brandList = new ArrayList<BrandData>();
			JSONArray brandArray = mainObj.getJSONArray("DisplayBrandDt");
			int brandSize = brandArray.length();
			for (int i = 0; i < brandSize; i++) {

				JSONObject jObj = brandArray.getJSONObject(i);
				BrandData brandData = new BrandData();
				brandData.setBrand(jObj.getString("Brand"));
				brandData.setBrandId(jObj.getInt("BrandId"));
				brandData.setBrandImage1(jObj.getString("BrandImage_1"));
				brandData.setBrandImage2(jObj.getString("BrandImage_2"));
				brandData.setBrandImage3(jObj.getString("BrandImage_3"));
				brandData.setDescription(jObj.getString("Description"));
				brandData.setCreatedOn(jObj.getString("DispCreatedOn"));
				brandData.setModifiedOn(jObj.getString("DispModifiedOn"));
				brandData.setDispStatus(jObj.getString("DispStatus"));
				brandData.setIsDeleted(jObj.getInt("IsDeleted"));
				brandData.setWebsiteURL(jObj.getString("WebsiteURL"));
				
				// OrderId follows the same rule as battery Capacity: an empty value becomes 0, and
				// anything else must parse as an int.
				String orderId = jObj.getString("OrderId");
				if (orderId.length() > 0)
					brandData.setOrderId(jObj.getInt("OrderId"));
				else
					brandData.setOrderId(0);
	 			    
				brandList.add(brandData);
			}

			// Segment Table data
			ArrayList<SegmentData> segmentList = new ArrayList<SegmentData>();
			JSONArray segmentArray = mainObj.getJSONArray("DisplaySegmentDt");

			int segmentSize = segmentArray.length();
			for (int i = 0; i < segmentSize; i++) {
				JSONObject jObj = segmentArray.getJSONObject(i);
				SegmentData segmentData = new SegmentData();
				segmentData.setSegment(jObj.getString("Segment"));
				segmentData.setSegmentId(jObj.getInt("SegmentId"));
				segmentData.setDispStatus(jObj.getString("DispStatus"));
				// IsSegment and SegmentOrder are read straight with getInt, so an empty string in
				// either ends the parse, unlike OrderId.
				segmentData.setIsSegment(jObj.getInt("IsSegment"));
				segmentData.setIsDeleted(jObj.getInt("IsDeleted"));
				segmentData.setModifiedOn(jObj.getString("DispModifiedOn"));
				segmentData.setCreatedOn(jObj.getString("DispCreatedOn"));
				segmentData.setSegmentOrder(jObj.getInt("SegmentOrder"));
				
				segmentList.add(segmentData);
			}

			// Manufacturer Table Data
			ArrayList<ManufactureData> manufactureList = new ArrayList<ManufactureData>();
			JSONArray manufactureArray = mainObj.getJSONArray("DisplayManuDt");

			int manufactureSize = manufactureArray.length();
			for (int i = 0; i < manufactureSize; i++) {
				JSONObject jObj = manufactureArray.getJSONObject(i);
				ManufactureData manufactureData = new ManufactureData();
				// Manufacturer rows use the keys Manufacture_Name and ManufacturerId, not the
				// Manufacture_Name_Electric_Load and ManufactureId keys read from application
				// rows.
				manufactureData.setManufactureName(jObj.getString("Manufacture_Name"));
				manufactureData.setManufacturerId(jObj.getInt("ManufacturerId"));
				manufactureData.setDispStatus(jObj.getString("DispStatus"));
				manufactureData.setIsDeleted(jObj.getInt("IsDeleted"));
				manufactureData.setDispModifiedOn(jObj.getString("DispModifiedOn"));
				manufactureData.setDispCreatedOn(jObj.getString("DispCreatedOn"));

				manufactureList.add(manufactureData);
			}
				
			
			// These setters run only when all five arrays parsed without error. Otherwise the
			// returned object keeps whatever lists its constructor gives.
			detailsData.setApplicationList(applicationList);
			detailsData.setBatteryList(batteryList);
			detailsData.setBrandList(brandList);
			detailsData.setSegmentList(segmentList);
			detailsData.setManufactureList(manufactureList);
			 

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return detailsData;
	}
  
	/**
	 * Returns the CurrentDate string of the first DisplayDt row whose TotalCount is above zero,
	 * not a count. For rows with TotalCount 0, 4, 2 it returns the second row's date. With no such
	 * row, an empty array or a parse error, it returns "".
	 */
	public String getItemCount(JSONObject mainObj) {
	       String updateDate = "";
	       try {
	             JSONArray applicationArray = mainObj.getJSONArray("DisplayDt");
	             int appSize = applicationArray.length();
	             for (int i = 0; i < appSize; i++) {
	                 JSONObject jObj = applicationArray.getJSONObject(i);
	                 // The break keeps the earliest match, so later rows with positive counts are
	                 // ignored.
	                 if(jObj.getInt("TotalCount")>0){
	                	 updateDate = jObj.getString("CurrentDate");       
	                	 break;
	                 }
	             }
	        } catch (JSONException e) {
	              e.printStackTrace();
	          } 
	        return updateDate;
	  }
}
