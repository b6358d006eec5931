/*
 * Static helpers for an Android app: alert dialogs, opening a URL in a browser, broadcasting a
 * message intent and writing a string to a file. Both dialog helpers post their work through
 * runOnUiThread, so background threads can call them. displayMessage sends DISPLAY_MESSAGE_ACTION
 * with the text under EXTRA_MESSAGE, so a receiver must read that same extra key.
 */
package com.sollavan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utilities {

	public static final String SENDER_ID = "YOUR_SENDER_ID";

	public static final String EXTRA_MESSAGE = "message";

	public static final String DISPLAY_MESSAGE_ACTION = "com.sollavan.sfsoni1klik.DISPLAY_MESSAGE";

	public static void showAlert(final Activity mContext, final String title, 
								 final String msg, final String btnText) {
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// The button's listener does nothing, so pressing it only dismisses the dialog.
				new AlertDialog.Builder(mContext).setTitle(title).setMessage(msg)
					.setPositiveButton(btnText, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
		
						}
					}).show();
			}
		});
	}
	
public static void showSingleCallbackAlert(final Activity mContext, final String title, 
			 					   final String msg, final String btnText, 
			 					   final OkayButtonCallback callback) {
	
		mContext.runOnUiThread(new Runnable() {
	
			@Override
			public void run() {
				// setCancelable(false) blocks back-button and outside-touch dismissal, so the
				// callback runs only when the button is pressed.
				new AlertDialog.Builder(mContext).setTitle(title).setMessage(msg)
					.setCancelable(false)
					.setPositiveButton(btnText, new DialogInterface.OnClickListener() {
	
						@Override
						public void onClick(DialogInterface dialog, int which) {
							callback.getCallbackValue();
						}
					}).show();
			}
	    });
   }

public static void openWebBrowser(String url, Context mContext) {

		if(url != null) {
			String link = "";

			if(url.startsWith("http://") || url.startsWith("https://")) {
				link = url;
			}
			else {
				link = "http://" + url;
			}

			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
			// NEW_TASK lets a non-Activity Context, such as an application context, start the
			// browser activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mContext.startActivity(intent);
		}
  }

public interface OkayButtonCallback {

	void getCallbackValue();

	}

  public static void displayMessage(Context context, String message) {
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtra(EXTRA_MESSAGE, message);
		context.sendBroadcast(intent);
  }
  
	public static  void writeToFile(File file, String data)  
	{
		// An open failure is printed and the method returns; write and close errors are printed
		// too, so callers never see an exception. getBytes uses the platform default charset.
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (out == null) {
			return;
		}
		try {
			out.write(data.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
