/*
 * Shows the launch screen, then opens HomeScreenActivity and finishes. When the connection check
 * passes, GetDetailsProgress posts the stored modification date to the count URL in the
 * background; if that yields a non-empty update date, it posts again to the details URL, parses
 * the reply and saves it to the local database with that date. The same path also starts GCM push
 * registration when no registration ID is stored. Offline, a thread just waits _splashTime
 * milliseconds before opening the home screen. onDestroy cancels any pending registration task and
 * unregisters the message receiver.
 */
package com.sollavan.sfsoni1klik;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;
import com.sollavan.activity.HomeScreenActivity;
import com.sollavan.connectionmanager.CheckInetConnection;
import com.sollavan.connectionmanager.InternetConnection;
import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.database.DatabaseAccessor;
import com.sollavan.notificationmanager.ServerUtilities;
import com.sollavan.store.DisplayDetailsData;
import com.sollavan.store.StatusData;
import com.sollavan.utils.Constants;
import com.sollavan.utils.CustomProgress;
import com.sollavan.utils.Links;
import com.sollavan.utils.Utilities;
import com.sollavan.webservice.InputJSONGenerator;
import com.sollavan.webservice.OutputJSONGenerator;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.HttpURLConnection;

@SuppressLint("InflateParams")
public class SplashScreenActivity extends FragmentActivity{

	/**
	 * Delay in milliseconds used only on the offline path, so 2000 keeps the splash up for about
	 * two seconds.
	 */
	protected int _splashTime = 2000; 
	// Asynctask
	private AsyncTask<Void, Void, Void> mRegisterTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_splash_screen);

		// On this path the home screen is opened by GetDetailsProgress.onPostExecute once the sync
		// ends, not by a timer.
		if(CheckInetConnection.checkAllCon(SplashScreenActivity.this)) {
			new GetDetailsProgress().execute("");
			
			// Initialize push notifications
			pushSetUp();
		} else {
			// Offline, both the data sync and the push setup are skipped; only the timed hand-off
			// to the home screen runs.
			CallSplashThread();
		}

	}

	
	/**
	 * Starts a plain background thread that sleeps for the splash time and then starts the home
	 * screen and finishes this activity.
	 */
	private void CallSplashThread() {
		
		Thread splashTread = new Thread() {
			@Override
			public void run() {
				try {
					// wait needs the monitor of the object it is called on, here the thread
					// itself; without the synchronized block it throws
					// IllegalMonitorStateException.
					synchronized (this) {
						wait(_splashTime);
					}
				} catch (InterruptedException e) {
					// The finally block still runs after this return, so an interrupted wait opens
					// the home screen early rather than not at all.
					return;
				} finally {
					Intent i = new Intent();
					i.setClass(SplashScreenActivity.this,HomeScreenActivity.class);
					startActivity(i);
					finish();
				}

			}	
		};

		splashTread.start();		
	}
	
	
	
	//*****************************************************************************************************************
	
	private class GetDetailsProgress extends AsyncTask<String, Void, Void> {

		/**
		 * Created together with the task in onCreate, so the dialog is built on the UI thread
		 * before execute is called.
		 */
		CustomProgress dialog = new CustomProgress(SplashScreenActivity.this, "");


		@Override
		protected void onPreExecute() {

			// Not cancelable, so the user can't dismiss the dialog while the sync is still
			// running.
			dialog.setCancelable(false);
			dialog.show();
		}

		@Override
		protected Void doInBackground(String... params) {

			AccessDatabaseValue accessDB = new AccessDatabaseValue(SplashScreenActivity.this);
			// previousDate is the locally stored modification date; both requests are built from
			// it.
			String previousDate = accessDB.getModificationDate();

			// Update date
			String updateDate = getItemCountDate(previousDate);
			// An empty result covers a timeout, a non-200 reply, bad JSON and a status other than
			// 1, and in each case the details request is skipped.
			if(updateDate.length() > 0) {
				// get details
				getItemDetails(updateDate, previousDate);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread whatever the outcome of the sync, so the app always moves on
			// to the home screen once the task completes.
			dialog.dismiss();
			
			Intent i = new Intent();
			i.setClass(SplashScreenActivity.this,HomeScreenActivity.class);
			startActivity(i);
			finish();
		}
	}
	
	
	/*
	 * @return : Updation date
	 */
	private String getItemCountDate(String previousDate) {
		
		// Stays empty unless a 200 reply parses with status 1; the caller treats empty as "nothing
		// to fetch".
		String updateDate = "";

		InputJSONGenerator inputJSONGen = new InputJSONGenerator();
		JSONObject input = inputJSONGen.createDisplayDetailsRequest(previousDate);

		InternetConnection con = new InternetConnection();
		con.connectPost(Links.DISPLAY_COUNT_URL, input.toString());

		// The timeout is checked first, so the response code is only read after a completed
		// exchange.
		if(!con.isTimeout()) {

			if(con.getResponseCode() == HttpURLConnection.HTTP_OK) {

				updateDate = parseItemCountDate(con.getStringResponseData());
			}
		}

		return updateDate;
	}
	
	
	/*
	 * Parse date and get it 
	 */
	private String parseItemCountDate(String response) {

		String updateDate = "";

		try {

			// A malformed body throws JSONException here, which is caught below and leaves
			// updateDate empty.
			JSONObject mainObj = new JSONObject(response);

			OutputJSONGenerator output = new OutputJSONGenerator();
			StatusData status = output.getResponseStatus(mainObj);

			// StatusData.getStatus is true only for a status value of 1.
			if(status.getStatus()) {

				updateDate = output.getItemCount(mainObj);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}


		return updateDate;
	}
	
	
	/******
	 * Get the details from Server
	 * 
	 */
	private void getItemDetails(String updateDate, String previousDate) {

		InputJSONGenerator inputJSONGen = new InputJSONGenerator();
		// The request carries previousDate; updateDate is only forwarded to parseDetails so it is
		// stored with the saved details.
		JSONObject input = inputJSONGen.createDisplayDetailsRequest(previousDate);

		InternetConnection con = new InternetConnection();
		con.connectPost(Links.DISPLAY_DETAILS_URL, input.toString());

		if(!con.isTimeout()) {

			if(con.getResponseCode() == HttpURLConnection.HTTP_OK) {

				// A timeout or a non-200 reply returns without touching the database.
				parseDetails(con.getStringResponseData(), updateDate);
			}
		}
	}


	/******
	 * Parse the details
	 * 
	 */
	private void parseDetails(String response, String updateDate) {			
		
		try {

			JSONObject mainObj = new JSONObject(response);

			OutputJSONGenerator output = new OutputJSONGenerator();
			StatusData status = output.getResponseStatus(mainObj);

			// Nothing is written unless the reply reports status 1.
			if(status.getStatus()) {

				DisplayDetailsData displayData = output.getDisplayDetails(mainObj);
				DatabaseAccessor dbAcc = new DatabaseAccessor(SplashScreenActivity.this);
				// The details are stored together with updateDate, and the database is closed
				// right after the save.
				dbAcc.saveDisplayDetails(displayData, updateDate);
				dbAcc.closeDatabase();

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	// Push notification
	private void pushSetUp(){
		try
		{
			SharedPreferences shPrefs = getSharedPreferences(Constants.PERSISTENT_STORE, Context.MODE_PRIVATE);
			shPrefs.getString(Constants.PUSH_REGISTRATION_ID, "");
			// A stored non-empty registration ID means setup is already done, so the empty branch
			// skips everything.
			if(shPrefs.getString(Constants.PUSH_REGISTRATION_ID, "").length()>0)
			{

			}else
			{
				// Make sure the device has the proper dependencies.
				GCMRegistrar.checkDevice(this);

				// Make sure the manifest was properly set.
				GCMRegistrar.checkManifest(this);

				// The receiver is registered only on this branch; onDestroy unregisters it inside
				// a try, which absorbs the IllegalArgumentException that unregisterReceiver throws
				// for a receiver that was never registered.
				registerReceiver(mHandleMessageReceiver,new IntentFilter(Utilities.DISPLAY_MESSAGE_ACTION));

				// Get GCM registration id
				final String regId = GCMRegistrar.getRegistrationId(this);

				// Check if regid already presents
				if (regId.equals("")) {
					// Registration is not present, register now with GCM
					GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
				}

				else
				{
					// Device is already registered on GCM
					if (GCMRegistrar.isRegisteredOnServer(this)) {
						// Skips registration.

						Toast.makeText(getApplicationContext(), "Already registered with GCM",Toast.LENGTH_LONG).show();
					}

					else {
						// Try to register again, but not in the UI thread.
						// The task is cancelled in onDestroy().
						final Context context = this;
						// Kept in a field so that onDestroy can cancel it; the task clears the
						// field itself when it finishes.
						mRegisterTask = new AsyncTask<Void, Void, Void>() {

							@Override
							protected Void doInBackground(Void... params) {
								ServerUtilities utils = new ServerUtilities();
								utils.register(context, regId);

								return null;
							}

							@Override
							protected void onPostExecute(Void result) {
								mRegisterTask = null;
							}

						};
						mRegisterTask.execute(null, null, null);
					}
				}
			}
		}catch(UnsupportedOperationException ex)
		{
			// Caught before the general Exception so this case gets its own message; any other
			// failure shows the generic one below.
			Toast.makeText(this, "Device does not configure for push notification.", Toast.LENGTH_SHORT).show();
		}catch(Exception ex)
		{
			Toast.makeText(this, "Unable to Configure for push notification.", Toast.LENGTH_SHORT).show();
		}
	}


	/**
	 * Receiving push messages
	 * */
	private final BroadcastReceiver mHandleMessageReceiver =new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The text is read from the Utilities.EXTRA_MESSAGE extra of the broadcast.
			String newMessage = intent.getExtras().getString(Utilities.EXTRA_MESSAGE);
			Toast.makeText(getApplicationContext(), "New Message: " + newMessage, Toast.LENGTH_LONG).show();
		}
	};

	@Override
	protected void onDestroy() {

		// Null unless the re-registration branch ran and has not yet finished.
		if (mRegisterTask != null) {
			mRegisterTask.cancel(true);
		}
		try
		{
			// Both calls share one try, so if unregisterReceiver throws, GCMRegistrar.onDestroy is
			// skipped and only a log line is written.
			unregisterReceiver(mHandleMessageReceiver);
			GCMRegistrar.onDestroy(this);
		}
		catch (Exception e)
		{
			Log.e("UnRegister Receiver Error", "> " + e.getMessage());
		}
		super.onDestroy();
	}
	
}
