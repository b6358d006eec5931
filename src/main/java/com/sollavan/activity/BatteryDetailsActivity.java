/*
 * Shows the details of one battery picked from search results, received through intent extras, as
 * a list whose first row holds its specification. When the battery has a positive brand id, a
 * background task loads other applications of that brand and battery type and appends them below
 * that row once it finishes. The battery and its label are also saved to and read back from the
 * instance state bundle.
 */
package com.sollavan.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavan.adapter.ApplicationDetailsAdapter;
import com.sollavan.commonview.HeaderClass;
import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.sfsoni1klik.R;
import com.sollavan.store.OtherApplicationData;
import com.sollavan.store.SearchResultData;
import com.sollavan.utils.CustomProgress;
import com.sollavan.utils.Links;

import java.util.ArrayList;

public class BatteryDetailsActivity extends Activity {
	/**
	 * Battery whose details are shown, taken from the BATTERY_DETAILS extra.
	 */
	private SearchResultData resultDetails;
	private String searchItems = "";
	private ApplicationDetailsAdapter adapter;
	private HeaderClass header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_battery_details);
		initView();
		setViewData();
	}

	private void initView() {
		View viewHeader = findViewById(R.id.viewHeader);
		header = new HeaderClass(this, viewHeader, getResources().getString(R.string.battery_details_txt));
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putSerializable("BATTERY_DETAILS", resultDetails);
		savedInstanceState.putString("SEARCH_ITEMS", searchItems);
	}
	
	/**
	 * Called after onCreate, so the list has already been built from the intent; this only
	 * refreshes the two fields.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		resultDetails = (SearchResultData) savedInstanceState.getSerializable("BATTERY_DETAILS");
		searchItems = savedInstanceState.getString("SEARCH_ITEMS");
	}

	private void setViewData() {
		Intent mIntent = getIntent();
		resultDetails = (SearchResultData) mIntent
				.getSerializableExtra("BATTERY_DETAILS");
		searchItems = mIntent.getStringExtra("SEARCH_ITEMS");
		TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
		txtInfo.setText(Html.fromHtml("<i>Battery details for <font color=\"#ffffff\">"
				+ searchItems + "</font></i>"));
		// The specification row reuses OtherApplicationData fields for other values: segment
		// carries the brand, manufacturer the battery type, model the C20 capacity and start type
		// the warranty.
		OtherApplicationData specificationData = new OtherApplicationData();
		specificationData.setSegment(resultDetails.getBrand());
		specificationData.setManufacturer(resultDetails.getBatteryType());
		specificationData.setModel(resultDetails.getCapacityC20());
		specificationData.setStartType(resultDetails.getWarranty());
		specificationData.setBrandName(resultDetails.getBrand());
		specificationData.setBrandDetails(resultDetails.getDescription());
		// The image address is the shared image path followed by the battery's brand image name.
		specificationData.setImgUrl(Links.IMAGE_PATH + resultDetails.getBrandImage());
		specificationData.setWebsiteURL(resultDetails.getWebsiteURL());
		ListView lstApplication = (ListView) findViewById(R.id.lstApplication);
		adapter = new ApplicationDetailsAdapter(this);
		lstApplication.setDivider(null);
		// Added before the adapter is attached, so the specification stays the first row and the
		// background task appends after it.
		adapter.addSpecificationItem(specificationData);
		adapter.notifyDataSetChanged();
		lstApplication.setAdapter(adapter);
		// Other applications are looked up only for a positive brand id; otherwise the list keeps
		// just the specification row.
		if(resultDetails.getBrandId() > 0) {
			new SetOtherApplicationViewProgress(resultDetails.getBrandId(),resultDetails.getBatteryType()).execute("");
		}
	}
	
	/**
	 * Runs the other-applications query off the main thread behind a progress dialog that cannot
	 * be cancelled, then adds the rows on the main thread.
	 */
	private class SetOtherApplicationViewProgress extends
	AsyncTask<String, Void, Void> {

		ArrayList<OtherApplicationData> otherApplicationList = new ArrayList<OtherApplicationData>();
		CustomProgress dialog = new CustomProgress(BatteryDetailsActivity.this, "");
		int brandId = 0;
		String batteryType = "";

		public SetOtherApplicationViewProgress(int brandId, String batteryType) {
			this.brandId = brandId;
			this.batteryType = batteryType;
		}
		
		@Override
		protected void onPreExecute() {
			dialog.setCancelable(false);
			dialog.show();
		}

		@SuppressLint("InflateParams")
		@Override
		protected Void doInBackground(String... url) {
			// Only fills the task's own list here; the adapter is touched in onPostExecute, which
			// runs on the main thread.
			AccessDatabaseValue databaseValue = new AccessDatabaseValue(BatteryDetailsActivity.this);
			databaseValue.getOtherApplicationDetails(otherApplicationList, brandId, batteryType);
			return null;
		}

		@SuppressLint("InflateParams")
		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed even when nothing was found; the adapter is refreshed only
			// when rows were added.
			dialog.dismiss();
			int size = otherApplicationList.size();
			if (size > 0) {
				for(int i=0; i<size; i++) {
					adapter.addItem(otherApplicationList.get(i));
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * Back first closes an open header slide menu; with the menu closed it leaves the screen.
	 */
	@Override
	public void onBackPressed() {
		if(!header.isMenuClosed()){
			header.closeSlideMenu();
		} else {
			super.onBackPressed();
		}
	}
}
