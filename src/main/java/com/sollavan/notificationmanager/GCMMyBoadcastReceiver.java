/*
 * Routes GCM broadcasts to GCMIntentService by returning that service's fully qualified class
 * name.
 */
package com.sollavan.notificationmanager;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class GCMMyBoadcastReceiver extends GCMBroadcastReceiver{
	 
	@Override
	protected String getGCMIntentServiceClassName(Context context) {
		return "com.sollavan.notificationmanager.GCMIntentService";
	}


}
