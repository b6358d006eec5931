/*
 * Guides the user through a four-step battery search: segment, manufacturer, model, then fuel or
 * start type, each a spinner filled from the database using the choices above it. Choosing a real
 * item (any position above 0) loads the next spinner and reveals its frame through setItemView,
 * while going back to position 0 hides every later step and the find button. The chosen segment
 * and manufacturer ids are kept in fields because the later queries and the final search need
 * them. The find button checks all four choices, runs the vehicle search and hands the results to
 * SearchResultActivity.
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
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sollavan.adapter.SegmentListAdapter;
import com.sollavan.commonview.HeaderClass;
import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.sfsoni1klik.R;
import com.sollavan.store.ManufactureData;
import com.sollavan.store.SearchResultData;
import com.sollavan.store.SegmentData;
import com.sollavan.utils.Utilities;

import java.util.ArrayList;

public class AutomotiveBatteriesActivity extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener {
	/**
	 * Backs the segment spinner; spinner positions index straight into this list, so its order
	 * must match the spinner items.
	 */
	private ArrayList<SegmentData> segmentList;
	private ArrayList<ManufactureData> manufactureList;
	/**
	 * Model names for the chosen manufacturer; the fuel query picks its model from here by spinner
	 * position.
	 */
	private ArrayList<String> modelList;
	private ArrayList<String> fuelList;
	/**
	 * Ids of the current segment and manufacturer, set in onItemSelected and reused by the model,
	 * fuel and search queries; 0 until a real choice is made.
	 */
	private int segmentId = 0;
	private int manufactureId = 0;
	/**
	 * Name of the chosen segment, sent with its id to the final search.
	 */
	private String segmentName = "";
	private HeaderClass header;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_automotive_batteries);
		// initView must run first: it creates the lists and loads segmentList, which setViewData
		// turns into spinner items.
		initView();
		setViewData();
	}

	private void initView() {
		 View viewHeader = findViewById(R.id.viewHeader);
		 header = new HeaderClass(this, viewHeader, getResources().getString(R.string.menu_automative_batteries_txt));
		 segmentList = new ArrayList<SegmentData>();
		 manufactureList = new ArrayList<ManufactureData>();
		 modelList = new ArrayList<String>();
		 fuelList = new ArrayList<String>();
		 AccessDatabaseValue databaseValue = new AccessDatabaseValue(this);
		 // Fills segmentList in place; the spinner labels and the ids read in onItemSelected both
		 // come from this one list.
		 databaseValue.getSegmentValue(segmentList);
	}
	
	@SuppressWarnings("deprecation")
	private void setViewData() {
		Button btnFindBattery = (Button) findViewById(R.id.btnFindBattery);
		btnFindBattery.setOnClickListener(this);
		Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
		spnSegment.setOnItemSelectedListener(this);
		Spinner spnManufacturer = (Spinner) findViewById(R.id.spnManufacturer);
		spnManufacturer.setOnItemSelectedListener(this);
		Spinner spnModel = (Spinner) findViewById(R.id.spnModel);
		spnModel.setOnItemSelectedListener(this);
		Spinner spnFuel = (Spinner) findViewById(R.id.spnFuel);
		spnFuel.setOnItemSelectedListener(this);
		int segmentSize = segmentList.size();
		String[] segmentItem = new String[segmentSize];
		for (int i = 0; i < segmentSize; i++) {
			segmentItem[i] = segmentList.get(i).getSegment();
		}
		SegmentListAdapter adapter = new SegmentListAdapter(
				getApplicationContext(), R.layout.layout_leavetype_item,
				segmentItem);
		adapter.setDropDownViewResource(R.layout.type_dropdown_item);
		spnSegment.setAdapter(adapter);
		// Position 0 counts as no choice everywhere, so a count of 2 means only one real segment;
		// it is selected automatically, and onItemSelected then opens the next step.
		if(adapter.getCount() == 2) {
			spnSegment.setSelection(1);
		}
		setHeaderInfo("Please select the", "segment", "");
	}
	
	/**
	 * Shows a guidance line in italics with the middle word in white, e.g. ("Please select the",
	 * "Model", "") shows Please select the Model with Model highlighted.
	 */
	private void setHeaderInfo(String firstTxt, String midTxt, String lastTxt) {
		TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
		String info = "<i>"+firstTxt+"<font color=\"#ffffff\"> " +midTxt + " </font>"+lastTxt+"</i>"; 
		txtInfo.setText(Html.fromHtml(info));
	}
	
	/**
	 * Updates the step indicators after a spinner changes: ticks or unticks that step, then either
	 * reveals the next step's frame or hides every later frame and the find button, and rewrites
	 * the guidance line for the step now awaited. Any id other than the four spinners only does
	 * the lookups.
	 */
	private void setItemView(int viewId, boolean isSelected) {
		FrameLayout fragManufacturer = (FrameLayout) findViewById(R.id.fragManufacturer);
		FrameLayout fragModel = (FrameLayout) findViewById(R.id.fragModel);
		FrameLayout fragFuel = (FrameLayout) findViewById(R.id.fragFuel);
		Button btnFindBattery = (Button) findViewById(R.id.btnFindBattery);
		Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
		// The segment name decides the icons in the model and fuel steps; the lookup expects the
		// segment spinner to have a selected item.
		String seg = (String) spnSegment.getSelectedItem();
		switch (viewId) {
		case R.id.spnSegment:
			CheckedTextView chkTxtSegment = (CheckedTextView) findViewById(R.id.chkTxtSegment);
			chkTxtSegment.setChecked(isSelected);
			if(isSelected) {
				fragManufacturer.setVisibility(View.VISIBLE);
				setHeaderInfo("Please select the", "Manufacturer", "");
			} else {
				// Unselecting the segment collapses all three later steps, so old manufacturer,
				// model or fuel choices are not left on screen.
				fragManufacturer.setVisibility(View.GONE);
				fragModel.setVisibility(View.GONE);
				fragFuel.setVisibility(View.GONE);
				btnFindBattery.setVisibility(View.GONE);
				setHeaderInfo("Please select the", "segment", "");
			}
			break;
		case R.id.spnManufacturer:
			CheckedTextView chkTxtManufacturer = (CheckedTextView) findViewById(R.id.chkTxtManufacturer);
			chkTxtManufacturer.setChecked(isSelected);
			if(isSelected) {
				fragModel.setVisibility(View.VISIBLE);
				setHeaderInfo("Please select the", "Model", "");
			} else {
				fragModel.setVisibility(View.GONE);
				fragFuel.setVisibility(View.GONE);
				btnFindBattery.setVisibility(View.GONE);
				setHeaderInfo("Please select the", "Manufacturer", "");
			}
			break;
		case R.id.spnModel:
			ImageView imgModel = (ImageView) findViewById(R.id.imgModel);
			// For the "2WHLR" segment, compared without case, the model and fuel steps use their
			// own icons, the fuel step showing start type.
			if(seg.equalsIgnoreCase("2WHLR")) {
				imgModel.setBackgroundResource(R.drawable.two_whlr);
			} else {
				imgModel.setBackgroundResource(R.drawable.icon_new_model);
			}
			CheckedTextView chkTxtModel = (CheckedTextView) findViewById(R.id.chkTxtModel);
			chkTxtModel.setChecked(isSelected);
			if(isSelected) {
				fragFuel.setVisibility(View.VISIBLE);
				setHeaderInfo("Please select the", "Fuel", "");
			} else {
				fragFuel.setVisibility(View.GONE);
				btnFindBattery.setVisibility(View.GONE);
				setHeaderInfo("Please select the", "Model", "");
			}
			break;
		case R.id.spnFuel:
			CheckedTextView chkTxtFuel = (CheckedTextView) findViewById(R.id.chkTxtFuel);
			chkTxtFuel.setChecked(isSelected);
			ImageView imgFuel = (ImageView) findViewById(R.id.imgFuel);
			if(seg.equalsIgnoreCase("2WHLR")) {
				imgFuel.setBackgroundResource(R.drawable.start_type);
			} else {
				imgFuel.setBackgroundResource(R.drawable.icon_fuel_type);
			}
			// Only once the last step is chosen does the find button appear, with the guidance
			// line pointing to it.
			if(isSelected) {
				btnFindBattery.setVisibility(View.VISIBLE);
				setHeaderInfo("Click on the \"", "Find The Battery ", "\" Button");
			} else {
				btnFindBattery.setVisibility(View.GONE);
				setHeaderInfo("Please select the", "Fuel", "");
			}
			break;
		}
		
	}
	
	/**
	 * Cascades one level down: a real choice queries the next level's items with the ids chosen so
	 * far, installs them in the next spinner and marks the step done; position 0 marks the step
	 * undone and hides what follows.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.spnSegment:
			if (position > 0) {
				// position indexes segmentList directly, so the list and spinner items must stay
				// in the same order.
				segmentId = segmentList.get(position).getSegmentId();
				segmentName = segmentList.get(position).getSegment();
				AccessDatabaseValue databaseValue = new AccessDatabaseValue(
						this);
				// Manufacturers for this segment go into the shared list, which the manufacturer
				// branch later indexes by spinner position.
				databaseValue.getManufacturerValue(manufactureList, segmentId);
				int segmentSize = manufactureList.size();
				String[] segmentItem = new String[segmentSize];
				for (int i = 0; i < segmentSize; i++) {
					segmentItem[i] = manufactureList.get(i).getManufactureName();
				}
				SegmentListAdapter adapter = new SegmentListAdapter(
						getApplicationContext(), R.layout.layout_leavetype_item,
						segmentItem);
				adapter.setDropDownViewResource(R.layout.type_dropdown_item);
				Spinner spnManufacturer = (Spinner) findViewById(R.id.spnManufacturer);
				spnManufacturer.setAdapter(adapter);
				// Same single-choice rule as for segments: with one real manufacturer it is
				// selected automatically, which carries the cascade on to models.
				if(adapter.getCount() == 2) {
					spnManufacturer.setSelection(1);
				}
				setItemView(R.id.spnSegment,true);
			} else {
				setItemView(R.id.spnSegment,false);
			}
			break;
		case R.id.spnManufacturer:
			if (position > 0) {
				manufactureId = manufactureList.get(position)
						.getManufacturerId();
				AccessDatabaseValue databaseValue = new AccessDatabaseValue(
						this);
				// Models depend on both manufacturer and segment, which is why segmentId is kept
				// in a field.
				databaseValue.getModelValue(modelList,manufactureId,segmentId);
				int size = modelList.size();
				String[] item = new String[size];
				for (int i = 0; i < size; i++) {
					item[i] = modelList.get(i);
				}
				SegmentListAdapter adapter = new SegmentListAdapter(
						getApplicationContext(), R.layout.layout_leavetype_item,
						item);
				adapter.setDropDownViewResource(R.layout.type_dropdown_item);
				Spinner spnModel = (Spinner) findViewById(R.id.spnModel);
				spnModel.setAdapter(adapter);
				if(adapter.getCount() == 2) {
					spnModel.setSelection(1);
				}
				setItemView(R.id.spnManufacturer,true);
			} else {
				setItemView(R.id.spnManufacturer,false);
			}
			break;
		case R.id.spnModel:
			if (position > 0) {
				AccessDatabaseValue databaseValue = new AccessDatabaseValue(
						this);
				// The title handed to the fuel query names the step, switching to start type for
				// the "2WHLR" segment.
				String itemTitle = "Select Fuel";
				Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
				String seg = (String) spnSegment.getSelectedItem();
				if(seg.equalsIgnoreCase("2WHLR")) {
					itemTitle = "Select Start Type";
				}
				// The model name is taken from modelList at the spinner position; fuel options
				// depend on model, manufacturer and segment together.
				databaseValue.getFuelValue(fuelList,
						modelList.get(position), manufactureId,segmentId,itemTitle);
				int size = fuelList.size();
				String[] item = new String[size];
				for (int i = 0; i < size; i++) {
					item[i] = fuelList.get(i);
				}
				SegmentListAdapter adapter = new SegmentListAdapter(
						getApplicationContext(), R.layout.layout_leavetype_item,
						item);
				adapter.setDropDownViewResource(R.layout.type_dropdown_item);
				Spinner spnFuel = (Spinner) findViewById(R.id.spnFuel);
				spnFuel.setAdapter(adapter);
				if(adapter.getCount() == 2) {
					spnFuel.setSelection(1);
				}
				setItemView(R.id.spnModel,true);
			} else {
				setItemView(R.id.spnModel,false);
			}
			break;
		// The last step loads nothing; it only toggles the find button through setItemView.
		case R.id.spnFuel:
			if(position > 0) {
				setItemView(R.id.spnFuel,true);
			} else {
				setItemView(R.id.spnFuel,false);
			}
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

	/**
	 * Checks the four spinners in order and stops at the first still at position 0 with an alert
	 * naming that step, so the search only runs with all four chosen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFindBattery:
			Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
			if(spnSegment.getSelectedItemPosition() == 0) {
				Utilities.showAlert(this, "Error",
						"Please select a segment.", "ok");
				break;
			}
			Spinner spnManufacturer = (Spinner) findViewById(R.id.spnManufacturer);
			if(spnManufacturer.getSelectedItemPosition() == 0) {
				Utilities.showAlert(this, "Error",
						"Please select manufacturer.", "ok");
				break;
			}
			Spinner spnModel = (Spinner) findViewById(R.id.spnModel);
			if(spnModel.getSelectedItemPosition() == 0) {
				Utilities.showAlert(this, "Error",
						"Please select model.", "ok");
				break;
			}
			Spinner spnFuel = (Spinner) findViewById(R.id.spnFuel);
			if(spnFuel.getSelectedItemPosition() == 0) {
				// The missing last step is called start type for "2WHLR" and fuel otherwise,
				// matching the wording of its spinner.
				String seg = (String) spnSegment.getSelectedItem();
				if(seg.equalsIgnoreCase("2WHLR")) {
					Utilities.showAlert(this, "Error",
							"Please select start type.", "ok");
					break;
				} else {
					Utilities.showAlert(this, "Error",
							"Please select fuel.", "ok");
					break;
				}
			}
			// Model and fuel are sent by their trimmed names, while segment and manufacturer come
			// from the fields set during selection.
			String modelName = (String) spnModel.getSelectedItem();
			String fuelName = (String) spnFuel.getSelectedItem();
			AccessDatabaseValue databaseValue = new AccessDatabaseValue(this);
			ArrayList<SearchResultData> applicationList = databaseValue.getSearchVehicleResult(segmentName,
					segmentId, manufactureId, modelName.trim(), fuelName.trim());
			Intent mIntent = new Intent(this, SearchResultActivity.class);
			// The result list travels as an intent extra; SEARCH_ITEMS is the label for the
			// results screen, e.g. manufacturer Maker, model M1 and fuel Diesel give "Maker M1
			// (Diesel)".
			mIntent.putExtra("APPLICATION_INFO", applicationList);
			mIntent.putExtra("SEARCH_ITEMS", spnManufacturer.getSelectedItem()+" "+modelName+" ("+fuelName+")");
			startActivityForResult(mIntent, 0);
			break;
		}				
	}
	
	/**
	 * Back closes the header's slide menu when it is open; only a press with the menu closed
	 * leaves the screen.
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
