/*
 * Sends a GCM registration ID to the app's server on a background AsyncTask. When the reply is
 * HTTP 200 with a success status under GetDeviceIDResult, the ID is saved in private shared
 * preferences. register starts the task, and doInBackground builds the JSON body, posts it and
 * passes the response to parsePushRegirtrationData. Timeouts, other response codes and exceptions
 * are only logged, so the ID is not stored and nothing here retries.
 */
package com.sollavan.notificationmanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.sollavan.connectionmanager.InternetConnection;
import com.sollavan.store.StatusData;
import com.sollavan.utils.Constants;
import com.sollavan.utils.Links;
import com.sollavan.webservice.InputJSONGenerator;
import com.sollavan.webservice.OutputJSONGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

public class ServerUtilities {
	public void register(Context context, String registrationId) {
	// The "" argument is ignored, since doInBackground reads the ID from the field set by the
	// constructor.
	new PushRegirtrationIdProgress ( registrationId,context).execute("");
	}
	
	

	private class PushRegirtrationIdProgress extends
			AsyncTask<String, Void, Void> {
		String registrationId="";
		Context mContext;
	public PushRegirtrationIdProgress( String regId,Context ctx) {
		registrationId=regId;
		mContext=ctx;
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Void doInBackground(String... params) {
		try {
			InputJSONGenerator inputJSONGenerator = new InputJSONGenerator();
			JSONObject input = inputJSONGenerator.putPushRegirtrationId(registrationId);
			InternetConnection con = new InternetConnection();
			con.connectPost(Links.SEND_PUSH_REGISTRATIONID_URL,
					input.toString());
			// The timeout check comes before reading the response code, so a timed-out request is
			// dropped without parsing.
			boolean isTimeOut = con.isTimeout();
			if (!isTimeOut) {
				if (con.getResponseCode()==HttpURLConnection.HTTP_OK) {
					String response = con.getStringResponseData();					
					parsePushRegirtrationData(response,mContext,registrationId);
				}
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

	}
	}
	
	
	/**
	 * A null response is skipped, and a reply without a GetDeviceIDResult object throws
	 * JSONException, which is caught below.
	 */
	private void parsePushRegirtrationData(String data,Context mContext,String registrationId) {
		if (data != null) {
			try {
			JSONObject objResponse = new JSONObject(data);
			JSONObject	response = objResponse.getJSONObject("GetDeviceIDResult");
			OutputJSONGenerator output = new OutputJSONGenerator();
			StatusData statusData = output.getResponseStatus(response);
			if(statusData.getStatus()){
			
			SharedPreferences shPrefs = mContext.getSharedPreferences (Constants.PERSISTENT_STORE,	 Context.MODE_PRIVATE);
			  SharedPreferences.Editor editor = shPrefs.edit();
			  editor.putString(Constants.PUSH_REGISTRATION_ID,registrationId);
			  // commit writes synchronously, which is acceptable here because this runs inside
			  // doInBackground.
			  editor.commit();	
			}
			} catch (JSONException e) {				
				e.printStackTrace();
			}
		}
	}
	
	
	
	
}
