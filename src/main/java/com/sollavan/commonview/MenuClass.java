/*
 * Fills the drawer's list with five fixed entries and turns a tap on one into starting the
 * matching screen. Each entry carries a type code from 0 to 4, set in initView. The click handler
 * branches on that code rather than on the row, so reordering menuList still sends each entry to
 * its own screen. For new arrivals it first reads results from the local database and passes them
 * along in the intent. The drawer is closed on every tap, before any navigation.
 */
package com.sollavan.commonview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.navdrawer.SimpleSideDrawer;
import com.sollavan.activity.AutomotiveBatteriesActivity;
import com.sollavan.activity.SearchAllBatteriesActivity;
import com.sollavan.activity.SearchGensetBatteriesActivity;
import com.sollavan.activity.SearchInverterBatteriesActivity;
import com.sollavan.activity.SearchResultActivity;
import com.sollavan.adapter.MenuListAdapter;
import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.sfsoni1klik.R;
import com.sollavan.store.MenuItemsData;
import com.sollavan.store.SearchResultData;

import java.util.ArrayList;

public class MenuClass 
{
	private Context mContext;
	private SimpleSideDrawer slideMenu;
	private ArrayList<MenuItemsData> menuList;
	
	public MenuClass(Context ctx,SimpleSideDrawer drawer)
	{
		mContext = ctx;
		slideMenu = drawer;
		initView();
	}
	
	private void initView()
	{
		// The type codes are 0 automotive, 1 inverter, 2 genset, 3 new arrivals and 4 all
		// batteries; the if chain in the click handler must use the same values.
		MenuItemsData automotiveItem = new MenuItemsData();
		automotiveItem.setItemName(mContext.getResources().getString(R.string.menu_automative_batteries_txt));
		automotiveItem.setItemType(0);
		MenuItemsData inverterItem = new MenuItemsData();
		inverterItem.setItemName(mContext.getResources().getString(R.string.menu_inverter_batteries_txt));
		inverterItem.setItemType(1);
		MenuItemsData gensetItem = new MenuItemsData();
		gensetItem.setItemName(mContext.getResources().getString(R.string.menu_genset_batteries_txt));
		gensetItem.setItemType(2);
		MenuItemsData arrivalsItem = new MenuItemsData();
		arrivalsItem.setItemName(mContext.getResources().getString(R.string.menu_arrivals_txt));
		arrivalsItem.setItemType(3);
		MenuItemsData allBatteriesItem = new MenuItemsData();
		allBatteriesItem.setItemName(mContext.getResources().getString(R.string.menu_all_batteries_txt));
		allBatteriesItem.setItemType(4);
		menuList = new ArrayList<MenuItemsData>();
		menuList.add(automotiveItem);
		menuList.add(inverterItem);
		menuList.add(gensetItem);
		menuList.add(arrivalsItem);
		menuList.add(allBatteriesItem);
		 
		// The list lives in the behind view that HeaderClass set on the drawer before it built
		// this class.
		ListView lstMenu = (ListView)slideMenu.findViewById(R.id.lstMenu);
		// Passing null removes the separator lines between rows.
		lstMenu.setDivider(null);
		MenuListAdapter adapter = new MenuListAdapter(mContext,R.layout.layout_menu_item, menuList);
		lstMenu.setAdapter(adapter);
	  	lstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	  	{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int pos, long arg3) 
			{
				Intent mIntent = null;
				// pos indexes menuList directly, which holds because the adapter was built from
				// this same list. Example: tapping the third row gives pos 2, which is gensetItem
				// with type 2, so SearchGensetBatteriesActivity is started.
				MenuItemsData data = menuList.get(pos);
				if(data.getItemType() == 0)
				{
					mIntent = new Intent(mContext,AutomotiveBatteriesActivity.class);
				}
				else if(data.getItemType() == 1)
				{
				  mIntent = new Intent(mContext,SearchInverterBatteriesActivity.class);	
				}
				else if(data.getItemType() == 2)
				{
					mIntent = new Intent(mContext,SearchGensetBatteriesActivity.class);
				}
				else if(data.getItemType() == 3)
				{
				  // The new-arrivals list is fetched at tap time. It travels under
				  // APPLICATION_INFO, and SEARCH_ITEMS tells the result screen which search
				  // produced it.
				  AccessDatabaseValue databaseValue = new AccessDatabaseValue(mContext);
				  ArrayList<SearchResultData> applicationList = databaseValue.getNewArrivalsResult();
				  
				  mIntent = new Intent(mContext,SearchResultActivity.class);
				  mIntent.putExtra("APPLICATION_INFO", applicationList);
				  mIntent.putExtra("SEARCH_ITEMS", "NewArrivals");
				}
				else if(data.getItemType() == 4)
				{
					mIntent = new Intent(mContext,SearchAllBatteriesActivity.class);
				}
				// The drawer closes even when no screen matches the tapped entry.
				slideMenu.closeLeftSide();
				// mIntent stays null for a type outside 0 to 4, and in that case nothing is
				// started.
				if(mIntent != null)
				{
				  ((Activity)mContext).startActivityForResult(mIntent,0);
				  
				  ((Activity)mContext).setResult(90, new Intent());
				}
				
			}
  		});
	}
	
}
