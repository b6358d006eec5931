/*
 * Shows a message in a dialog-style screen with no title bar. The title is the app name and the
 * text comes from the MESSAGE extra of the launching intent. The cancel button opens the splash
 * screen and closes this one.
 */
package com.sollavan.commonview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.sollavan.sfsoni1klik.R;
import com.sollavan.sfsoni1klik.SplashScreenActivity;

public class PushAlertActivity extends Activity implements View.OnClickListener
{
	 @Override
	  public void onCreate(Bundle savedInstanceState) 
	  {
	      super.onCreate(savedInstanceState);
	      requestWindowFeature(Window.FEATURE_NO_TITLE);
	      setContentView(R.layout.dailog_download_progressbar);
	      initView();
	  }
	 private void initView()
	 {
	   Button btnCancel = (Button) findViewById(R.id.btnCancel);
	   btnCancel.setOnClickListener(this);
	   // getStringExtra returns null when the intent carries no MESSAGE extra.
	   String msg = getIntent().getStringExtra("MESSAGE");
	   
	   TextView txtTitle = (TextView)findViewById(R.id.dialogTitle);
	   txtTitle.setText(R.string.app_name);
	   TextView txtMsg = (TextView)findViewById(R.id.dialogMessage);
	   txtMsg.setText(msg);
      
	 }
	 
		@Override
		public void onClick(View arg0) 
		{
			// In this class the listener is attached only to the cancel button.
			switch(arg0.getId())
			{
				case R.id.btnCancel:

		            Intent notificationIntent = new Intent(this, SplashScreenActivity.class);
		            // CLEAR_TOP removes the activities above the splash screen if it is already in
		            // the task.
		            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		            startActivity(notificationIntent);
		             finish();
					break;
				default :
					break;
			}
		}
}
