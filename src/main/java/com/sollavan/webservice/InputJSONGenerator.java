/*
 * Builds request JSON objects: one with five table date keys, one with a DeviceId. Each method
 * returns a fresh object and only prints a JSONException.
 */
package com.sollavan.webservice;

import org.json.JSONException;
import org.json.JSONObject;

public class InputJSONGenerator {

	public InputJSONGenerator() {
	}

	public JSONObject createDisplayDetailsRequest(String previousDate) {
		
		JSONObject jsonObj = new JSONObject();
		
		try {
			// The one previousDate value is sent for all five table date keys.
			jsonObj.put("strAppDate", previousDate);
			jsonObj.put("strBatteryDate", previousDate);
			jsonObj.put("strSegmentDate", previousDate);
			jsonObj.put("strBrandDate", previousDate);
			jsonObj.put("strManufactureDate", previousDate);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}
	
	public JSONObject putPushRegirtrationId(String registrationId) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("DeviceId", registrationId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObj;
	}

}
