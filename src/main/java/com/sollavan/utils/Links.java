package com.sollavan.utils;

public class Links {

	// A system property of this name points the app at another server, e.g. the stand-in in stubs/.
	public static String BASE_URL = System.getProperty("sfsonic.base.url", "http://service-host.example/admin/");
	
	public static String DISPLAY_COUNT_URL = BASE_URL + "default.svc/GetDisplayCount";
	
	public static String DISPLAY_DETAILS_URL = BASE_URL + "displaylist.svc/GetDisplayDetails";
	
	public static String SEND_PUSH_REGISTRATIONID_URL = BASE_URL + "DeviceDetails.svc/GetDeviceID";
	
	public static String IMAGE_PATH = BASE_URL + "UploadBrandImage/";
}
