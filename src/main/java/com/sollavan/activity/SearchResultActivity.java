/*
 * Shows the battery list passed in by the search screen and opens a detail screen for a tapped
 * row. setViewData reads the list and the search description from the launching intent, fills the
 * count line and binds SearchResultAdapter to the list view. The same two values are written to
 * and read from the instance state bundle under the intent's keys. A tap passes the tapped item
 * and the description on to BatteryDetailsActivity.
 */
package com.sollavan.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavan.adapter.SearchResultAdapter;
import com.sollavan.commonview.HeaderClass;
import com.sollavan.sfsoni1klik.R;
import com.sollavan.store.SearchResultData;

import java.util.ArrayList;

/*
 * SearchResultActivity class is used show as a List of Batteries whose matches with user entered data.
 * 
 * */
public class SearchResultActivity extends Activity implements
		AdapterView.OnItemClickListener {

	/**
	 * Holds the same list the adapter shows, so a tapped list position indexes straight into it.
	 */
	private ArrayList<SearchResultData> applicationList;
	/**
	 * Search description, forwarded unchanged to the detail screen.
	 */
	private String searchItems;
	private HeaderClass header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_search_result);
		
		initView();
		setViewData();
	}
	
	/**
	 * Needs setContentView first, since it looks up the header and list views in the inflated
	 * layout.
	 */
	private void initView() {
		View viewHeader = findViewById(R.id.viewHeader);
		header = new HeaderClass(SearchResultActivity.this,viewHeader,getResources().getString(R.string.search_result_txt));
		
		ListView listView = (ListView) findViewById(R.id.listView1);
		listView.setOnItemClickListener(this);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		
		// Uses the intent's key names, so saved state and intent extras carry the same values.
		outState.putSerializable("APPLICATION_INFO", applicationList);
		outState.putString("SEARCH_ITEMS", searchItems);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		
		// Runs after onCreate, so these values replace the ones setViewData read from the intent.
		applicationList = (ArrayList<SearchResultData>) savedInstanceState.getSerializable("APPLICATION_INFO");
		searchItems = savedInstanceState.getString("SEARCH_ITEMS");
	}

	@SuppressWarnings("unchecked")
	private void setViewData() {

		Intent mIntent = getIntent();
		applicationList = (ArrayList<SearchResultData>) mIntent.getSerializableExtra("APPLICATION_INFO");
		searchItems = mIntent.getStringExtra("SEARCH_ITEMS");
		
		TextView txtInfo = (TextView) findViewById(R.id.txtInfo);
		
		// The count comes from the list size. For example, three results found for "a b" read "3
		// Batteries found for a b", with the count part in white.
		String html = "<i><font color=\"#ffffff\">"+applicationList.size()+" Batteries </font> found for "+searchItems+"</i>";
		
		txtInfo.setText(Html.fromHtml(html));
		
		SearchResultAdapter adapter = new SearchResultAdapter(SearchResultActivity.this,
				R.layout.layout_result_item,
				applicationList);
		
		ListView listView1 = (ListView) findViewById(R.id.listView1);
		listView1.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// Only the first result's segment is checked. If it is "Inverter" in any letter case, txtP
		// is hidden.
		if(applicationList.size() > 0) {
			SearchResultData searchData = applicationList.get(0);
			if(searchData.getSegmentName().equalsIgnoreCase("Inverter")) {
				TextView txtP = (TextView) findViewById(R.id.txtP);
				txtP.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent mIntent = new Intent(SearchResultActivity.this,BatteryDetailsActivity.class);
		// The item at the tapped position is sent whole, under the key the detail screen reads.
		mIntent.putExtra("BATTERY_DETAILS", applicationList.get(pos));
		mIntent.putExtra("SEARCH_ITEMS", searchItems);
		startActivityForResult(mIntent, 0);
	}
	
	@Override
	public void onBackPressed() {
		if (!header.isMenuClosed()) {
			header.closeSlideMenu();
		} else {
			super.onBackPressed();
		}
	}
}
