/*
 * Drives a genset battery search in which the user picks a manufacturer, then a rating, and opens
 * the result list. initView creates the header and loads the manufacturer list from the database,
 * and setViewData then fills the manufacturer spinner and sets the listeners. Choosing a
 * manufacturer stores its id, loads that manufacturer's ratings into the rating spinner and shows
 * the rating frame. Choosing a rating shows the search button, whose handler checks both choices
 * and runs the query with the stored manufactureId.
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
import com.sollavan.store.ManufactureData;
import com.sollavan.store.SearchResultData;
import com.sollavan.utils.Utilities;

import java.util.ArrayList;

public class SearchGensetBatteriesActivity extends Activity implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	private HeaderClass header;
	private ArrayList<ManufactureData> manufactureList;
	private ArrayList<String> ratingList;
	/**
	 * Id of the chosen manufacturer; it stays 0 until a manufacturer past position 0 is chosen,
	 * and the search uses it.
	 */
	private int manufactureId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_genset);

		// initView loads manufactureList, and setViewData must run after it because it copies that
		// list into the spinner.
		initView();
		setViewData();
	}

	private void initView() {
		View viewHeader = findViewById(R.id.viewHeader);
		header = new HeaderClass(SearchGensetBatteriesActivity.this,
				viewHeader, getResources().getString(
						R.string.menu_genset_batteries_txt));

		manufactureList = new ArrayList<ManufactureData>();
		ratingList = new ArrayList<String>();

		// The manufacturer list is loaded once, when the screen is created.
		AccessDatabaseValue databaseValue = new AccessDatabaseValue(
				SearchGensetBatteriesActivity.this);
		databaseValue.getManufacturerValue(manufactureList);
	}

	private void setViewData() {
		Button btnFindBattery = (Button) findViewById(R.id.btnFindBattery);
		btnFindBattery.setOnClickListener(this);

		Spinner spnRating = (Spinner) findViewById(R.id.spnRating);
		// The rating spinner gets its listener here, before it has an adapter; its items only
		// arrive after a manufacturer is chosen.
		spnRating.setOnItemSelectedListener(this);

		Spinner spnManufacturer = (Spinner) findViewById(R.id.spnManufacturer);
		spnManufacturer.setOnItemSelectedListener(this);

		int size = manufactureList.size();
		String[] item = new String[size];

		for (int i = 0; i < size; i++) {
			item[i] = manufactureList.get(i).getManufactureName();
		}

		// Spinner position i shows manufactureList entry i, so onItemSelected can look up the id
		// by position.
		SegmentListAdapter adapter = new SegmentListAdapter(
				getApplicationContext(), R.layout.layout_leavetype_item, item);

		adapter.setDropDownViewResource(R.layout.type_dropdown_item);
		spnManufacturer.setAdapter(adapter);

		// With two entries (the first entry plus one manufacturer) that manufacturer is chosen
		// automatically, which loads its ratings.
		if (adapter.getCount() == 2) {
			spnManufacturer.setSelection(1);
		}
	}

	private void setHeaderInfo(String firstTxt, String midTxt, String lastTxt) {
		TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
		String info = "<i>" + firstTxt + "<font color=\"#ffffff\"> " + midTxt
				+ " </font>" + lastTxt + "</i>";

		txtInfo.setText(Html.fromHtml(info));
	}

	/**
	 * Ticks or unticks the check mark for the given spinner and moves the prompt to the next step.
	 */
	private void setItemView(int viewId, boolean isSelected) {
		FrameLayout fragRating = (FrameLayout) findViewById(R.id.fragRating);
		final Button btnFindBattery = (Button) findViewById(R.id.btnFindBattery);

		switch (viewId) {
		case R.id.spnManufacturer:
			CheckedTextView chkTxtManufacture = (CheckedTextView) findViewById(R.id.chkTxtManufacturer);
			chkTxtManufacture.setChecked(isSelected);

			// A chosen manufacturer reveals the rating frame but leaves the button as it is; going
			// back to position 0 hides both the rating frame and the button.
			if (isSelected) {
				fragRating.setVisibility(View.VISIBLE);
				setHeaderInfo("Please select the", "Rating", "");
			} else {
				fragRating.setVisibility(View.GONE);
				btnFindBattery.setVisibility(View.GONE);
				setHeaderInfo("Please select the", "Manufacturer", "");
			}

			break;

		case R.id.spnRating:
			CheckedTextView chkTxtRating = (CheckedTextView) findViewById(R.id.chkTxtRating);
			chkTxtRating.setChecked(isSelected);

			// The button appears only once a rating is chosen, and the prompt then points to it.
			if (isSelected) {
				btnFindBattery.setVisibility(View.VISIBLE);
				setHeaderInfo("Click on the \"", "Find The Battery ", "\" Button");
			} else {
				btnFindBattery.setVisibility(View.GONE);
				setHeaderInfo("Please select the", "Rating", "");
			}

			break;

		default:

			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnFindBattery:
			Spinner spnManufacturer = (Spinner) findViewById(R.id.spnManufacturer);
			// Both choices are checked again here, since position 0 in either spinner means
			// nothing is chosen.
			if (spnManufacturer.getSelectedItemPosition() == 0) {
				// Display alert message
				Utilities.showAlert(SearchGensetBatteriesActivity.this,
						"Error", "Please select a manufacturer.", "ok");
				return;
			}

			Spinner spnRating = (Spinner) findViewById(R.id.spnRating);
			if (spnRating.getSelectedItemPosition() == 0) {
				Utilities.showAlert(SearchGensetBatteriesActivity.this,
						"Error", "Please select rating.", "ok");
				return;
			}

			AccessDatabaseValue databaseValue = new AccessDatabaseValue(
					SearchGensetBatteriesActivity.this);
			// The segment is always passed as "Genset", together with the stored manufactureId and
			// the trimmed rating text.
			ArrayList<SearchResultData> applicationList = databaseValue
					.getSearchGensetResult("Genset", manufactureId,
							((String) spnRating.getSelectedItem()).trim());

			Intent mIntent = new Intent(SearchGensetBatteriesActivity.this,
					SearchResultActivity.class);
			mIntent.putExtra("APPLICATION_INFO", applicationList);
			// Summary of the search shown on the result screen: manufacturer and rating joined by
			// a space.
			mIntent.putExtra(
					"SEARCH_ITEMS",
					spnManufacturer.getSelectedItem() + " "
							+ spnRating.getSelectedItem());
			this.startActivityForResult(mIntent, 0);
			break;
		}

	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.spnManufacturer:
			if (position > 0) {
				// get manufactureId
				manufactureId = manufactureList.get(position)
						.getManufacturerId();

				// get rating value
				AccessDatabaseValue databaseValue = new AccessDatabaseValue(
						SearchGensetBatteriesActivity.this);
				// Loads the ratings for this manufacturer into ratingList and copies them into a
				// new rating spinner adapter.
				databaseValue.getRatingValue(ratingList, manufactureId);

				int size = ratingList.size();
				String[] item = new String[size];

				for (int i = 0; i < size; i++) {
					item[i] = ratingList.get(i);
				}

				SegmentListAdapter adapter = new SegmentListAdapter(
						getApplicationContext(),
						R.layout.layout_leavetype_item, item);

				adapter.setDropDownViewResource(R.layout.type_dropdown_item);
				((Spinner) findViewById(R.id.spnRating)).setAdapter(adapter);

				// One first entry plus one rating selects that rating, which shows the search
				// button through the spnRating case.
				if (adapter.getCount() == 2) {
					((Spinner) findViewById(R.id.spnRating)).setSelection(1);
				}

				setItemView(R.id.spnManufacturer, true);
			} else {
				setItemView(R.id.spnManufacturer, false);
			}

			break;

		case R.id.spnRating:
			// Only ticks the rating check and shows or hides the search button.
			if (position > 0) {
				setItemView(R.id.spnRating, true);
			} else {
				setItemView(R.id.spnRating, false);
			}

			break;

		default:
			break;
		}

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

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

}
