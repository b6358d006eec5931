package com.sollavan.utils;

public class Links {

	public static String BASE_URL = "http://service-host.example/admin/";
	
	public static String DISPLAY_COUNT_URL = BASE_URL + "default.svc/GetDisplayCount";
	
	public static String DISPLAY_DETAILS_URL = BASE_URL + "displaylist.svc/GetDisplayDetails";
	
	public static String SEND_PUSH_REGISTRATIONID_URL = BASE_URL + "DeviceDetails.svc/GetDeviceID";
	
	public static String IMAGE_PATH = BASE_URL + "UploadBrandImage/";
}
