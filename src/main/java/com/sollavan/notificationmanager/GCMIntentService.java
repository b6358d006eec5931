/*
 * Handles GCM callbacks for this app: a new registration ID is handed to ServerUtilities for
 * upload, and incoming push messages are shown as a system notification that opens
 * PushAlertActivity with the text. onMessage picks the notification builder by platform level,
 * using the framework BigTextStyle on API 16 and above and the support-library builder below that,
 * while deleted-message reports always go through the support builder. Both builders post under
 * notification ID 0 with PendingIntent request code 0 and FLAG_UPDATE_CURRENT, so each new message
 * replaces the notification on screen and its tap extras. Errors are logged and passed to
 * Utilities.displayMessage.
 */
package com.sollavan.notificationmanager;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.sollavan.sfsoni1klik.R;
import com.sollavan.utils.Utilities;

public class GCMIntentService extends GCMBaseIntentService {
	
	private static final String TAG = "GCMIntentService";

	public GCMIntentService() {
     		super("YOUR_GCM_SENDER_ID");
		
	}

	@Override
	protected void onRegistered(Context context, String registrationId) {
		Log.i(TAG, "Device registered: regId = " + registrationId);
		ServerUtilities serviceUtil = new ServerUtilities();
		// The upload runs on a background task, so this callback returns before the server
		// answers.
		serviceUtil.register(context, registrationId);
	}

	@Override
	protected void onUnregistered(Context context, String registrationId) {
		Log.i(TAG, "Device unregistered");
	}
	
	
	@Override
	protected void onMessage(Context context, Intent intent) {
		Log.i(TAG, "Received message");
		  // The text comes from the "message" extra of the GCM payload; it is trimmed for the
		  // notification but passed to displayMessage as received.
		  String message= intent.getExtras().getString("message");
		  String title = context.getString(R.string.app_name);
		  Utilities.displayMessage(context, message);
		// API 16 is the first level with Notification.BigTextStyle; older devices use
		// NotificationCompat instead.
		if (Build.VERSION.SDK_INT >= 16){
		 sendBigTextStyleNotification(context, title, message.trim());
		}else{
		 generateNotification(context, title, message.trim());
		}
	}

	@Override
	protected void onDeletedMessages(Context context, int total) {
		Log.i(TAG, "Received deleted messages notification");
		String message = String.format("From GCM: server deleted %1$d pending messages!", total);
		String title = context.getString(R.string.app_name);
		  Utilities.displayMessage(context, message);
		// Deleted-message reports use the support builder on every API level.
		generateNotification(context, title, message);
	}

	@Override
	public void onError(Context context, String errorId) {
		Log.i(TAG, "Received error: " + errorId);
		Utilities.displayMessage(context, "From GCM: error");
	}

	@Override
	protected boolean onRecoverableError(Context context, String errorId) {
		Log.i(TAG, "Received recoverable error: " + errorId);
		Utilities.displayMessage(context, String.format("From GCM: recoverable error (%1$s)", errorId));
		// The base class's return value decides whether the library retries.
		return super.onRecoverableError(context, errorId);
	}

	/**
	 * Create a notification to inform the user that server has sent a message.
	 */
	private static  void generateNotification(Context context, String title, String message) {
		String appPackage=context.getPackageName();
		Intent notificationIntent = new Intent();
		// The target activity is named by string in the app's own package, so renaming
		// PushAlertActivity means changing this and the same string in
		// sendBigTextStyleNotification.
		notificationIntent.setClassName(appPackage, "com.sollavan.commonview.PushAlertActivity");
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		notificationIntent.putExtra("MESSAGE",message);
		
		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
		// MESSAGE extra, so tapping the notification opens the latest text.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationCompat.Builder  builder = new NotificationCompat.Builder(context);
		 Notification notification  = builder.setContentIntent(contentIntent)
		            .setSmallIcon(R.drawable.ic_launcher)
		            .setAutoCancel(true)
		            .setContentTitle(title)
		            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
		            .setContentText(message).build();
		
		 notification.setLatestEventInfo(context, title, message,   contentIntent);
		 // Flags and defaults are OR-ed in so values set by the builder stay; auto-cancel removes
		 // the notification once tapped, and sound and vibration are added.
		 notification.flags |= Notification.FLAG_AUTO_CANCEL;
		 notification.defaults |= Notification.DEFAULT_SOUND;
		 notification.defaults |= Notification.DEFAULT_VIBRATE;
		 // ID 0 is shared with sendBigTextStyleNotification, so a new notification replaces the
		 // previous one instead of stacking.
		 notificationManager.notify(0, notification);
	    }
	
	
	// for making notification through BigTextStyle for jelly bean and above
	
	 @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	  public void sendBigTextStyleNotification(Context context,String title,String msgText) {
		 String appPackage=context.getPackageName();
		 Intent notificationIntent = new Intent();
	     notificationIntent.setClassName(appPackage, "com.sollavan.commonview.PushAlertActivity");
	     notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	     notificationIntent.putExtra("MESSAGE",msgText);
	     NotificationManager noti = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	     PendingIntent pi = PendingIntent.getActivity(context, 0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	     Notification.Builder builder = new Notification.Builder(context);
	     builder.setContentTitle(title)
	           .setContentText(msgText)
	            .setSmallIcon(R.drawable.ic_launcher)
	           .setAutoCancel(true);
	     // BigTextStyle lets the full message expand below the one-line content text.
	     Notification notification = new Notification.BigTextStyle(builder)
	     .bigText(msgText)
	     .build();
	     
	     notification.setLatestEventInfo(context, title, msgText,   pi);
		 notification.flags |= Notification.FLAG_AUTO_CANCEL;
		 notification.defaults |= Notification.DEFAULT_SOUND;
		 notification.defaults |= Notification.DEFAULT_VIBRATE;
	        // Posts under the same ID 0 as generateNotification, replacing any notification
	        // already shown.
	        noti.notify(0, notification);
	    }

}
