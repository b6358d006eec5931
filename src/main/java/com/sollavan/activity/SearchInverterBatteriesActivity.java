/*
 * Lets the user narrow inverter batteries in two steps, an electric load and then a backup time,
 * and opens the result list for that pair. The load values are read from the database once, at
 * creation, and fill the first spinner. Each time a load is picked, the backup-time spinner is
 * refilled from the database for that load. setItemView then shows the next step, ticks the
 * matching check mark and rewrites the hint line. In both spinners position 0 counts as no choice.
 * The search button appears only once both choices are made, and it queries the database and
 * starts SearchResultActivity.
 */
package com.sollavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sollavan.adapter.SegmentListAdapter;
import com.sollavan.commonview.HeaderClass;
import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.sfsoni1klik.R;
import com.sollavan.store.SearchResultData;
import com.sollavan.utils.Utilities;

import java.util.ArrayList;

/*
 * SearchInverterBatteriesActivity class is used as a MainActivity of Search Inverter Battery Module
 * 
 * Here user can able to select the following options to find Inverter battery
 * 1. Electric Load
 * 2. Back-Up Time
 * and click on Find The Battery button to get List of Batteries whose matches with user entered data.
 * 
 * */
public class SearchInverterBatteriesActivity extends Activity implements
		View.OnClickListener,AdapterView.OnItemSelectedListener {

	/**
	 * Header with a slide menu; onBackPressed checks it before leaving.
	 */
	private HeaderClass header;
	/**
	 * Load values in spinner order, so a spinner position is also an index into this list when
	 * backup times are fetched.
	 */
	private ArrayList<String> electricLoadList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_inverter);
		
		// initView must run first, because setViewData builds the load spinner from
		// electricLoadList, which initView fills.
		initView();
		setViewData();
	}
	
	/**
	 * Builds the header and fills electricLoadList through AccessDatabaseValue, which appends into
	 * the list it is given.
	 */
	private void initView() {
		View viewHeader = findViewById(R.id.viewHeader);
		header = new HeaderClass(SearchInverterBatteriesActivity.this,viewHeader,getResources().getString(R.string.menu_inverter_batteries_txt));
		
		electricLoadList = new ArrayList<String>();
		AccessDatabaseValue dbValue = new AccessDatabaseValue(SearchInverterBatteriesActivity.this);
		dbValue.getElectricLoadValue(electricLoadList);
	}

	/**
	 * Wires the button and both spinners to this activity. It then copies the load list into an
	 * array for SegmentListAdapter.
	 */
	private void setViewData() {
		Button btnFindBattery = (Button) findViewById(R.id.btnFindBattery);
		btnFindBattery.setOnClickListener(this);
		
		Spinner spnElectricLoad = (Spinner) findViewById(R.id.spnElectricLoad);
		spnElectricLoad.setOnItemSelectedListener(this);
		
		Spinner spnBackupTime = (Spinner) findViewById(R.id.spnBackupTime);
		spnBackupTime.setOnItemSelectedListener(this);
		
		int electricLoadSize = electricLoadList.size();
		String[] electricLoadArray = new String[electricLoadSize];
		for (int i = 0; i < electricLoadSize; i++) {
			electricLoadArray[i] = electricLoadList.get(i);
		}
		
		SegmentListAdapter adapter = new SegmentListAdapter(getApplicationContext(), R.layout.layout_leavetype_item,electricLoadArray);
		adapter.setDropDownViewResource(R.layout.type_dropdown_item);
		spnElectricLoad.setAdapter(adapter);
		// With exactly two entries, position 1 is the only real choice past position 0, so it is
		// picked at once. That selection then drives onItemSelected as a normal pick would.
		if(adapter.getCount() == 2) {
			spnElectricLoad.setSelection(1);
		}
	}
	
	/**
	 * Writes the hint as italic HTML with the middle part in white. For example ("Please select
	 * the", "Backup Time", "") renders "Please select the Backup Time" with "Backup Time" in
	 * white.
	 */
	private void setHeaderInfo(String firstTxt, String midTxt, String lastText) {
		TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
		
		String html = "<i>"+firstTxt+"<font color=\"#ffffff\"> "+midTxt+" </font>"+lastText+"</i>";
		
		txtInfo.setText(Html.fromHtml(html));
	}

	/**
	 * Moves the screen one step forward or back for the spinner given by viewId. Clearing the load
	 * step hides both the backup frame and the search button, while clearing only the backup step
	 * hides the button alone.
	 */
	@SuppressWarnings("deprecation")
	private void setItemView(int viewId, boolean isSelected) {
		FrameLayout fragBackup = (FrameLayout) findViewById(R.id.fragBackup);
		Button btnFindBattery = (Button) findViewById(R.id.btnFindBattery);
		switch (viewId) {
		case R.id.spnElectricLoad:
			CheckedTextView chkTxtElectric = (CheckedTextView) findViewById(R.id.chkTxtElectric);
			chkTxtElectric.setChecked(isSelected);
			if (isSelected) {
				fragBackup.setVisibility(View.VISIBLE);
			
				setHeaderInfo("Please select the","Backup Time","");
			} else {
				fragBackup.setVisibility(View.GONE);
				btnFindBattery.setVisibility(View.GONE);
			
				setHeaderInfo("Please select the","Electric Load","");
			}
			break;
		case R.id.spnBackupTime:
			CheckedTextView chkTxtBackup = (CheckedTextView) findViewById(R.id.chkTxtBackup);
			chkTxtBackup.setChecked(isSelected);
			
			if (isSelected) {
				btnFindBattery.setVisibility(View.VISIBLE);
			
				setHeaderInfo("Click on the \"","Find The Battery ","\" Button");
			} else {
				btnFindBattery.setVisibility(View.GONE);
			
				setHeaderInfo("Please select the","Backup Time","");
			}
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,long id) {
		switch (parent.getId()) {
		case R.id.spnElectricLoad:
			if (pos > 0) {
				
				ArrayList<String> backUpList = new ArrayList<String>();
				AccessDatabaseValue dbValue = new AccessDatabaseValue(SearchInverterBatteriesActivity.this);
				// Backup times are looked up by the load string at the same index the user picked,
				// using electricLoadList, which fills the load spinner in the same order.
				dbValue.getBackUpTimeValue(backUpList,electricLoadList.get(pos));
				
				int backUpTimeSize = backUpList.size();
				
				String[] backUpArray = new String[backUpTimeSize];
				for (int i = 0; i < backUpTimeSize; i++) {
					backUpArray[i] = backUpList.get(i);
				}
				
				SegmentListAdapter adapter = new SegmentListAdapter(getApplicationContext(), R.layout.layout_leavetype_item,backUpArray);
				adapter.setDropDownViewResource(R.layout.type_dropdown_item);
				Spinner spnBackupTime = (Spinner) findViewById(R.id.spnBackupTime);
				spnBackupTime.setAdapter(adapter);
				// Same single-real-entry rule as the load spinner: two entries means position 1 is
				// chosen automatically.
				if(adapter.getCount() == 2){
					spnBackupTime.setSelection(1);
				}
				
				setItemView(R.id.spnElectricLoad, true);
			} else{
				setItemView(R.id.spnElectricLoad, false);
			}
			
			break;
		case R.id.spnBackupTime:
			if (pos > 0) {
				setItemView(R.id.spnBackupTime, true);
			} else {
				setItemView(R.id.spnBackupTime, false);
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnFindBattery:
			Spinner spnElectricLoad = (Spinner) findViewById(R.id.spnElectricLoad);
			// Both selections are checked again before querying, and each failure shows an alert
			// and stops the search.
			if (spnElectricLoad.getSelectedItemPosition() == 0) {
				Utilities.showAlert(SearchInverterBatteriesActivity.this, 
						"Error","Please select a manufacturer.", "ok");
				break;
			}
			
			Spinner spnBackupTime = (Spinner) findViewById(R.id.spnBackupTime);
			if (spnBackupTime.getSelectedItemPosition() == 0) {
				Utilities.showAlert(SearchInverterBatteriesActivity.this, 
						"Error","Please select rating.", "ok");
				break;
			}
			
			AccessDatabaseValue dbValue = new AccessDatabaseValue(SearchInverterBatteriesActivity.this);
			// The segment is fixed to "Inverter" and both chosen values are trimmed before the
			// query.
			ArrayList<SearchResultData> batteryList = dbValue.getSearchInverterResult("Inverter",
					((String)spnElectricLoad.getSelectedItem()).trim(),((String) spnBackupTime.getSelectedItem()).trim());
			
			Intent mIntent = new Intent(SearchInverterBatteriesActivity.this,SearchResultActivity.class);
			// The result list travels as a Serializable extra. SearchResultActivity reads it back
			// under the same key.
			mIntent.putExtra("APPLICATION_INFO", batteryList);
			// Untrimmed load and backup time joined by one space, shown on the result screen as
			// the search description.
			mIntent.putExtra("SEARCH_ITEMS",spnElectricLoad.getSelectedItem()+" "+ spnBackupTime.getSelectedItem());
			startActivityForResult(mIntent, 0);
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open slide menu, and only a second press leaves the screen.
		if (!header.isMenuClosed()) {
			header.closeSlideMenu();
		} else {
			super.onBackPressed();
		}
	}
}
