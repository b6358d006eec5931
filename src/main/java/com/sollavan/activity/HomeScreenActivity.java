/*
 * Home menu whose five buttons each open a screen: the automotive, inverter, genset and
 * all-battery search screens, or the search results screen filled with new arrivals.
 */
package com.sollavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.sfsoni1klik.R;
import com.sollavan.store.SearchResultData;

import java.util.ArrayList;

public class HomeScreenActivity extends Activity implements View.OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_home_screen);
		initView();
	}

	/**
	 * Registers this activity as the click listener for all five buttons, so onClick dispatches on
	 * the view id.
	 */
	private void initView() {
		Button btnAutomotiveBatteries = (Button) findViewById(R.id.btnAutomotiveBatteries);
		btnAutomotiveBatteries.setOnClickListener(this);
		Button btnSearchInverter = (Button) findViewById(R.id.btnSearchInverter);
		btnSearchInverter.setOnClickListener(this);
		Button btnSearchGenset = (Button) findViewById(R.id.btnSearchGenset);
		btnSearchGenset.setOnClickListener(this);
		Button btnSearchAll = (Button) findViewById(R.id.btnSearchAll);
		btnSearchAll.setOnClickListener(this);
		Button btnNewArrivals = (Button) findViewById(R.id.btnNewArrivals);
		btnNewArrivals.setOnClickListener(this);
	}

	/**
	 * Each button opens its screen with request code 0; one Intent variable, declared in the first
	 * case, is shared by the others.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnAutomotiveBatteries:
				Intent mIntent = new Intent(this, AutomotiveBatteriesActivity.class);
				startActivityForResult(mIntent, 0);
				break;
			case R.id.btnSearchInverter:
				mIntent = new Intent(this, SearchInverterBatteriesActivity.class);
				startActivityForResult(mIntent, 0);
				break;
			case R.id.btnSearchGenset:
				mIntent = new Intent(this, SearchGensetBatteriesActivity.class);
				startActivityForResult(mIntent, 0);
				break;
			case R.id.btnSearchAll:
				mIntent = new Intent(this, SearchAllBatteriesActivity.class);
				startActivityForResult(mIntent, 0);
				break;
			// New arrivals need no search form, so the query runs here on the main thread and its
			// result list goes straight to the results screen, labelled NewArrivals through
			// SEARCH_ITEMS.
			case R.id.btnNewArrivals:
				AccessDatabaseValue databaseValue = new AccessDatabaseValue(this);
				ArrayList<SearchResultData> applicationList = databaseValue.getNewArrivalsResult();
				mIntent = new Intent(this, SearchResultActivity.class);
				mIntent.putExtra("APPLICATION_INFO", applicationList);
				mIntent.putExtra("SEARCH_ITEMS", "NewArrivals");
				startActivityForResult(mIntent, 0);
				break;
		}
	}
}
