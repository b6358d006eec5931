package com.sollavan.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sollavan.sfsoni1klik.R;

/**
 * Progress dialog shown while the catalogue syncs and while other applications load: a spinning
 * progress bar beside the given message.
 */
public class CustomProgress extends Dialog {

	public CustomProgress(Context context, String message) {
		super(context, R.style.NewDialog);
		setContentView(R.layout.dialog_custom_progress);
		TextView txtMessage = (TextView) findViewById(R.id.MyProgressDialogTextView);
		txtMessage.setText(message);
	}
}
