/*
 * Drives a battery search screen in which the user picks a segment, then narrows the choice by
 * capacity, brand or warranty, and opens the result list. onCreate builds the header and empty
 * lists, then fills the segment spinner from the database. Choosing a segment loads the three
 * filter lists for that segment and shows their frames. Each later filter choice queries the
 * database again and rebuilds only the spinners still on their first entry. The segmentId field
 * and the four lists are shared between these steps and are reused by the search button handler.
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
import com.sollavan.store.BrandData;
import com.sollavan.store.SearchResultData;
import com.sollavan.store.SegmentData;
import com.sollavan.utils.Utilities;

import java.util.ArrayList;

public class SearchAllBatteriesActivity extends Activity implements
		AdapterView.OnItemSelectedListener, View.OnClickListener {

	private HeaderClass header;
	/**
	 * Lists handed to the AccessDatabaseValue calls and then read back to build spinner items; the
	 * spinner at position i shows the entry at index i, so a position can be used to look up the
	 * matching object.
	 */
	private ArrayList<SegmentData> segmentList;
	private ArrayList<BrandData> brandList;
	private ArrayList<String> capacityList, warrentyList;
	/**
	 * Replaced with a new adapter whenever a spinner is rebuilt; the fields only hold the most
	 * recent one.
	 */
	private SegmentListAdapter capacityAdapter, warrantyAdapter, brandAdapter;

	/**
	 * Id of the segment chosen in the segment spinner; it stays 0 until a segment past position 0
	 * is chosen, and every later query and the final search use it.
	 */
	private int segmentId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_all);

		// initView must run first because setViewData writes into segmentList, which initView
		// creates.
		initView();
		setViewData();
	}

	private void initView() {
		View viewHeader = findViewById(R.id.viewHeader);
		header = new HeaderClass(SearchAllBatteriesActivity.this, viewHeader,
				getResources().getString(R.string.menu_all_batteries_txt));

		// Created empty here so the database calls below have lists to work with.
		segmentList = new ArrayList<SegmentData>();
		brandList = new ArrayList<BrandData>();
		capacityList = new ArrayList<String>();
		warrentyList = new ArrayList<String>();

		Button btnFindBattery = (Button) findViewById(R.id.btnFindBattery);
		btnFindBattery.setOnClickListener(this);
	}

	/**
	 * Builds an italic HTML line with the middle text in white, e.g. ("Please select the",
	 * "Segment", "") gives "<i>Please select the<font color="#ffffff"> Segment </font></i>".
	 */
	private void setHeaderInfo(String firstTxt, String midTxt, String lastTxt) {
		TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
		String info = "<i>" + firstTxt + "<font color=\"#ffffff\"> " + midTxt
				+ " </font>" + lastTxt + "</i>";

		txtInfo.setText(Html.fromHtml(info));
	}

	/**
	 * Ticks or unticks the check mark for the given spinner; only the segment spinner also shows
	 * or hides the filter frames and the search button.
	 */
	private void setItemView(int viewId, boolean isSelected) {
		FrameLayout fragCapacity = (FrameLayout) findViewById(R.id.fragCapacity);
		FrameLayout fragBrand = (FrameLayout) findViewById(R.id.fragBrand);
		FrameLayout fragWarranty = (FrameLayout) findViewById(R.id.fragWarranty);
		final Button btnFindBattery = (Button) findViewById(R.id.btnFindBattery);

		switch (viewId) {
		case R.id.spnSegment:
			CheckedTextView chkTxtSegment = (CheckedTextView) findViewById(R.id.chkTxtSegment);
			chkTxtSegment.setChecked(isSelected);

			// A chosen segment opens the three filters and the button; going back to position 0
			// hides them all and asks for a segment again.
			if (isSelected) {
				fragCapacity.setVisibility(View.VISIBLE);
				fragBrand.setVisibility(View.VISIBLE);
				fragWarranty.setVisibility(View.VISIBLE);
				btnFindBattery.setVisibility(View.VISIBLE);

				setHeaderInfo("Please select at least one more item", "", "");
			} else {
				fragCapacity.setVisibility(View.GONE);
				fragBrand.setVisibility(View.GONE);
				fragWarranty.setVisibility(View.GONE);
				btnFindBattery.setVisibility(View.GONE);

				setHeaderInfo("Please select the", "Segment", "");
			}

			break;

		case R.id.spnCapacity:
			CheckedTextView chkTxtCapacity = (CheckedTextView) findViewById(R.id.chkTxtCapacity);
			chkTxtCapacity.setChecked(isSelected);

			break;

		case R.id.spnBrand:
			CheckedTextView chkTxtBrand = (CheckedTextView) findViewById(R.id.chkTxtBrand);
			chkTxtBrand.setChecked(isSelected);

			break;

		case R.id.spnWarranty:
			CheckedTextView chkTxtWarranty = (CheckedTextView) findViewById(R.id.chkTxtWarranty);
			chkTxtWarranty.setChecked(isSelected);

			break;

		default:

			break;
		}

	}

	/**
	 * Fills the segment spinner from the database and attaches this activity as its listener, so
	 * choosing a segment calls onItemSelected.
	 */
	private void setViewData() {
		AccessDatabaseValue databaseValue = new AccessDatabaseValue(
				SearchAllBatteriesActivity.this);
		databaseValue.getShowAllSegmentValue(segmentList);

		Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
		spnSegment.setOnItemSelectedListener(this);

		// Items are copied in list order, so spinner position and segmentList index match.
		int size = segmentList.size();
		String[] segmentItem = new String[size];

		for (int i = 0; i < size; i++) {
			segmentItem[i] = segmentList.get(i).getSegment();
		}

		SegmentListAdapter adapter = new SegmentListAdapter(
				getApplicationContext(), R.layout.layout_leavetype_item,
				segmentItem);

		adapter.setDropDownViewResource(R.layout.type_dropdown_item);
		spnSegment.setAdapter(adapter);

		// With two entries (the first entry plus one real segment) the only real segment is chosen
		// automatically, which also triggers onItemSelected.
		if (adapter.getCount() == 2) {
			spnSegment.setSelection(1);
		}
	}

	// Call when click back button
	public void onBackPressed() {
		// An open slide menu in the header is closed first; only when it is already closed does
		// back leave the screen.
		if (!header.isMenuClosed()) {
			// do close menu
			header.closeSlideMenu();
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Handles all four spinners, told apart by the parent view id; position 0 counts as no choice
	 * and unticks the matching item.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		final Spinner spnCapacity = (Spinner) findViewById(R.id.spnCapacity);
		final Spinner spnWarranty = (Spinner) findViewById(R.id.spnWarranty);
		final Spinner spnBrand = (Spinner) findViewById(R.id.spnBrand);

		switch (parent.getId()) {
		case R.id.spnSegment:
			if (position > 0) {
				// The filter spinners get this listener only after a segment is chosen, so they
				// raise no callbacks before that.
				spnCapacity.setOnItemSelectedListener(this);
				spnWarranty.setOnItemSelectedListener(this);
				spnBrand.setOnItemSelectedListener(this);

				// Same index as the spinner position, because segmentList built the segment items
				// in order.
				segmentId = segmentList.get(position).getSegmentId();

				// get brand,capacity and warranty list
				AccessDatabaseValue databaseValue = new AccessDatabaseValue(
						SearchAllBatteriesActivity.this);
				// Reloads all three filter lists for the new segment and then rebuilds every
				// filter spinner from them.
				databaseValue.getAllItemsValue(brandList, capacityList,
						warrentyList, segmentId);

				int size = capacityList.size();
				String[] capacityItem = new String[size];

				for (int i = 0; i < size; i++) {
					capacityItem[i] = capacityList.get(i);
				}

				size = warrentyList.size();
				String[] warrantyItem = new String[size];

				for (int i = 0; i < size; i++) {
					warrantyItem[i] = warrentyList.get(i);
				}

				size = brandList.size();
				String[] brandItem = new String[size];

				for (int i = 0; i < size; i++) {
					brandItem[i] = brandList.get(i).getBrand();
				}

				// SET ADAPTER FOR CAPACITY
				capacityAdapter = new SegmentListAdapter(getApplicationContext(),
						R.layout.layout_leavetype_item, capacityItem);
				capacityAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
				spnCapacity.setAdapter(capacityAdapter);

				// Same rule as the segment spinner: one first entry plus one real value selects
				// that value.
				if (capacityAdapter.getCount() == 2) {
					spnCapacity.setSelection(1);
				}
				
				// SET ADAPTER FOR WARRANTY
				warrantyAdapter = new SegmentListAdapter(getApplicationContext(),
						R.layout.layout_leavetype_item, warrantyItem);
				warrantyAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
				spnWarranty.setAdapter(warrantyAdapter);

				if (warrantyAdapter.getCount() == 2) {
					spnWarranty.setSelection(1);
				}

				// SET ADAPTER FOR BRAND
				brandAdapter = new SegmentListAdapter(getApplicationContext(),
						R.layout.layout_leavetype_item, brandItem);
				brandAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
				spnBrand.setAdapter(brandAdapter);

				if (brandAdapter.getCount() == 2) {
					spnBrand.setSelection(1);
				}

				// Marks the segment as chosen and reveals the filter frames and the search button.
				setItemView(R.id.spnSegment, true);
			} else {
				setItemView(R.id.spnSegment, false);
			}

			break;

		case R.id.spnCapacity:
			// 0 -> Select Capacity
			if (position > 0) {
				// Reads the current text of all three filters, since each query takes the full set
				// of choices.
				String selectedCapacity = (String) spnCapacity
						.getSelectedItem();
				String selectedBrand = (String) spnBrand.getSelectedItem();
				String selectedWarranty = (String) spnWarranty
						.getSelectedItem();

				// A null or a first-entry text such as "Select Capacity" becomes "", so the query
				// treats that filter as unset.
				if (selectedCapacity == null
						|| selectedCapacity.equalsIgnoreCase("Select Capacity")) {
					selectedCapacity = "";
				}

				if (selectedBrand == null
						|| selectedBrand.equalsIgnoreCase("Select Brand")) {
					selectedBrand = "";
				}

				if (selectedWarranty == null
						|| selectedWarranty
								.equalsIgnoreCase("Select Warranty")) {
					selectedWarranty = "";
				}

				AccessDatabaseValue databaseValue = new AccessDatabaseValue(
						SearchAllBatteriesActivity.this);
				// Queries with the chosen capacity and the other current choices, and refreshes
				// brandList and warrentyList.
				databaseValue.getAllCapacityItemsValue(brandList, warrentyList,
						segmentId, selectedCapacity, selectedBrand,
						selectedWarranty);

				// Rebuilds the warranty spinner only when no warranty is chosen yet and the
				// refreshed list has no empty entry, so a warranty already chosen keeps its
				// selection.
				if(selectedWarranty.length() < 1 && (!warrentyList.contains(selectedWarranty))){
					int size = warrentyList.size();
					String[] warrantyItem = new String[size];

					for (int i = 0; i < size; i++) {
						warrantyItem[i] = warrentyList.get(i);
					}

					warrantyAdapter = new SegmentListAdapter(getApplicationContext(),
							R.layout.layout_leavetype_item, warrantyItem);
					warrantyAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
					spnWarranty.setAdapter(warrantyAdapter);

					if (warrantyAdapter.getCount() == 2) {
						spnWarranty.setSelection(1);
					}
				}

				// With no brand chosen, isBrandExist stays true unless a refreshed brand name
				// matches "" ignoring case; only then is the brand spinner rebuilt from the new
				// list.
				if(selectedBrand.length() < 1){
					boolean isBrandExist = true;
					int size = brandList.size();
					String[] brandItem = new String[size];

					for (int i = 0; i < size; i++) {
						brandItem[i] = brandList.get(i).getBrand();
						
						if(brandList.get(i).getBrand().equalsIgnoreCase(selectedBrand)){
							isBrandExist = false;
						}
					}
					
					if(isBrandExist){
						brandAdapter = new SegmentListAdapter(getApplicationContext(),
								R.layout.layout_leavetype_item, brandItem);
						brandAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
						spnBrand.setAdapter(brandAdapter);

						if (brandAdapter.getCount() == 2) {
							spnBrand.setSelection(1);
						}
					}
				}

				// Only ticks the capacity check; the frames stay as the segment choice left them.
				setItemView(R.id.spnCapacity, true);
			} else {
				setItemView(R.id.spnCapacity, false);
			}

			break;

		case R.id.spnBrand:
			// 0 -> Select Brand
			if (position > 0) {
				
				// The brand case mirrors the capacity case: same reads and blanks, but the query
				// refreshes capacityList and warrentyList.
				String selectedCapacity = (String) spnCapacity
						.getSelectedItem();
				String selectedBrand = (String) spnBrand.getSelectedItem();
				String selectedWarranty = (String) spnWarranty
						.getSelectedItem();

				if (selectedCapacity == null
						|| selectedCapacity.equalsIgnoreCase("Select Capacity")) {
					selectedCapacity = "";
				}

				if (selectedBrand == null
						|| selectedBrand.equalsIgnoreCase("Select Brand")) {
					selectedBrand = "";
				}

				if (selectedWarranty == null
						|| selectedWarranty
								.equalsIgnoreCase("Select Warranty")) {
					selectedWarranty = "";
				}
				
				AccessDatabaseValue databaseValue = new AccessDatabaseValue(
						SearchAllBatteriesActivity.this);
				// Queries with the chosen brand and the other current choices.
				databaseValue.getAllBrandItemsValue(capacityList, warrentyList,
						segmentId, selectedCapacity, selectedBrand,
						selectedWarranty);

				if(selectedWarranty.length() < 1 && (!warrentyList.contains(selectedWarranty))){
					int size = warrentyList.size();
					String[] warrantyItem = new String[size];

					for (int i = 0; i < size; i++) {
						warrantyItem[i] = warrentyList.get(i);
					}

					warrantyAdapter = new SegmentListAdapter(getApplicationContext(),
							R.layout.layout_leavetype_item, warrantyItem);
					warrantyAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
					spnWarranty.setAdapter(warrantyAdapter);

					if (warrantyAdapter.getCount() == 2) {
						spnWarranty.setSelection(1);
					}
				}

				// Rebuilds the capacity spinner only when no capacity is chosen yet, so a capacity
				// already chosen is not reset.
				if(selectedCapacity.length() < 1 && (!capacityList.contains(selectedCapacity))){
					int size = capacityList.size();
					String[] capacityItem = new String[size];

					for (int i = 0; i < size; i++) {
						capacityItem[i] = capacityList.get(i);
					}

					capacityAdapter = new SegmentListAdapter(getApplicationContext(),
							R.layout.layout_leavetype_item, capacityItem);
					capacityAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
					spnCapacity.setAdapter(capacityAdapter);

					if (capacityAdapter.getCount() == 2) {
						spnCapacity.setSelection(1);
					}
				}
				
				setItemView(R.id.spnBrand, true);
			} else {
				setItemView(R.id.spnBrand, false);
			}

			break;

		case R.id.spnWarranty:
			// 0 -> Select Warranty
			if (position > 0) {
				
				// The warranty case follows the same steps and refreshes capacityList and
				// brandList.
				String selectedCapacity = (String) spnCapacity
						.getSelectedItem();
				String selectedBrand = (String) spnBrand.getSelectedItem();
				String selectedWarranty = (String) spnWarranty
						.getSelectedItem();

				if (selectedCapacity == null
						|| selectedCapacity.equalsIgnoreCase("Select Capacity")) {
					selectedCapacity = "";
				}

				if (selectedBrand == null
						|| selectedBrand.equalsIgnoreCase("Select Brand")) {
					selectedBrand = "";
				}

				if (selectedWarranty == null
						|| selectedWarranty
								.equalsIgnoreCase("Select Warranty")) {
					selectedWarranty = "";
				}
				
				AccessDatabaseValue databaseValue = new AccessDatabaseValue(
						SearchAllBatteriesActivity.this);
				// Queries with the chosen warranty and the other current choices.
				databaseValue.getAllWarrentyItemsValue(capacityList, brandList,
						segmentId, selectedCapacity, selectedBrand,
						selectedWarranty);

				// Same brand rebuild rule as in the capacity case.
				if(selectedBrand.length() < 1 ){
					boolean isBrandExist = true;
					int size = brandList.size();
					String[] brandItem = new String[size];

					for (int i = 0; i < size; i++) {
						brandItem[i] = brandList.get(i).getBrand();
						
						if(brandList.get(i).getBrand().equalsIgnoreCase(selectedBrand)){
							isBrandExist = false;
						}
					}
					
					if(isBrandExist){
						brandAdapter = new SegmentListAdapter(getApplicationContext(),
								R.layout.layout_leavetype_item, brandItem);
						brandAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
						spnBrand.setAdapter(brandAdapter);

						if (brandAdapter.getCount() == 2) {
							spnBrand.setSelection(1);
						}
					}
				}

				// Same capacity rebuild rule as in the brand case.
				if(selectedCapacity.length() < 1 && (!capacityList.contains(selectedCapacity))){
					int size = capacityList.size();
					String[] capacityItem = new String[size];

					for (int i = 0; i < size; i++) {
						capacityItem[i] = capacityList.get(i);
					}

					capacityAdapter = new SegmentListAdapter(getApplicationContext(),
							R.layout.layout_leavetype_item, capacityItem);
					capacityAdapter.setDropDownViewResource(R.layout.type_dropdown_item);
					spnCapacity.setAdapter(capacityAdapter);

					if (capacityAdapter.getCount() == 2) {
						spnCapacity.setSelection(1);
					}
				}

				setItemView(R.id.spnWarranty, true);
			} else {
				setItemView(R.id.spnWarranty, false);
			}

			break;

		default:
			break;
		}

	}

	/**
	 * Nothing is done here; clearing a spinner is handled through position 0 in onItemSelected.
	 */
	public void onNothingSelected(AdapterView<?> parent) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFindBattery:

			Spinner spnSegment = (Spinner) findViewById(R.id.spnSegment);
			// The search needs a segment; position 0 means none is chosen.
			if (spnSegment.getSelectedItemPosition() == 0) {
				// Display alert message
				Utilities.showAlert(SearchAllBatteriesActivity.this, "Error",
						"Please select a segment.", "ok");
				return;
			}

			Spinner spnCapacity = (Spinner) findViewById(R.id.spnCapacity);
			Spinner spnWarranty = (Spinner) findViewById(R.id.spnWarranty);
			Spinner spnBrand = (Spinner) findViewById(R.id.spnBrand);

			// Each &= keeps the flag true only if every filter is still at position 0; e.g.
			// capacity 0, warranty 0, brand 3 gives false, so the search goes ahead.
			boolean isNoItemSelected = spnCapacity.getSelectedItemPosition() == 0;
			isNoItemSelected &= spnWarranty.getSelectedItemPosition() == 0;
			isNoItemSelected &= spnBrand.getSelectedItemPosition() == 0;

			if (isNoItemSelected) {
				Utilities.showAlert(SearchAllBatteriesActivity.this, "Error",
						"Please select Capacity or Warranty or Brand.", "ok");
				return;
			}

			// get all the value
			String brand = "";
			String capacity = "";
			String warranty = "";

			if (spnBrand.getSelectedItemPosition() > 0) {
				brand = spnBrand.getSelectedItem().toString().trim();
			}

			if (spnCapacity.getSelectedItemPosition() > 0) {
				capacity = spnCapacity.getSelectedItem().toString().trim();
			}

			if (spnWarranty.getSelectedItemPosition() > 0) {
				warranty = spnWarranty.getSelectedItem().toString().trim();
			}

			spnSegment = (Spinner) findViewById(R.id.spnSegment);
			String segmentName = ((String) spnSegment.getSelectedItem()).trim();

			AccessDatabaseValue databaseValue = new AccessDatabaseValue(
					SearchAllBatteriesActivity.this);
			// Runs the search with the segment name, segmentId and the three filter values, and
			// puts the resulting list into the intent.
			ArrayList<SearchResultData> applicationList = databaseValue.getSearchByAllResult(segmentName,
					segmentId, brand, capacity, warranty);

			Intent mIntent = new Intent(SearchAllBatteriesActivity.this,
					SearchResultActivity.class);
			mIntent.putExtra("APPLICATION_INFO", applicationList);
			// A readable summary joined with spaces from all four spinners; a filter not chosen
			// shows its first-entry text.
			mIntent.putExtra("SEARCH_ITEMS", spnSegment.getSelectedItem() + " "
					+ spnCapacity.getSelectedItem() + " "
					+ spnWarranty.getSelectedItem() + " "
					+ spnBrand.getSelectedItem());
			this.startActivityForResult(mIntent, 0);
			break;
		}
	}

}
