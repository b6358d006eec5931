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

/**
 * Fills the drawer's list with five fixed entries and opens the matching screen when one is
 * tapped.
 */
public class MenuClass 
{
	private Context mContext;
	private SimpleSideDrawer view;
	private ArrayList<MenuItemsData> menuList;
	
	public MenuClass(Context ctx,SimpleSideDrawer v)
	{
		mContext = ctx;
		view = v;
		initView();
	}
	
	private void initView()
	{
		MenuItemsData itemData = new MenuItemsData();
		itemData.setItemName(mContext.getResources().getString(R.string.menu_automative_batteries_txt));
		// onItemClick dispatches on the item types 0 to 4. A new entry needs a matching branch
		// there; otherwise mIntent stays null and the tap only closes the drawer.
		itemData.setItemType(0);
		MenuItemsData itemData1 = new MenuItemsData();
		itemData1.setItemName(mContext.getResources().getString(R.string.menu_inverter_batteries_txt));
		itemData1.setItemType(1);
		MenuItemsData itemData2 = new MenuItemsData();
		itemData2.setItemName(mContext.getResources().getString(R.string.menu_genset_batteries_txt));
		itemData2.setItemType(2);
		MenuItemsData itemData3 = new MenuItemsData();
		itemData3.setItemName(mContext.getResources().getString(R.string.menu_arrivals_txt));
		itemData3.setItemType(3);
		MenuItemsData itemData4 = new MenuItemsData();
		itemData4.setItemName(mContext.getResources().getString(R.string.menu_all_batteries_txt));
		itemData4.setItemType(4);
		menuList = new ArrayList<MenuItemsData>();
		menuList.add(itemData);
		menuList.add(itemData1);
		menuList.add(itemData2);
		menuList.add(itemData3);
		menuList.add(itemData4);
		 
		ListView lstMenu = (ListView)view.findViewById(R.id.lstMenu);
		lstMenu.setDivider(null);
		MenuListAdapter adapter = new MenuListAdapter(mContext,R.layout.layout_menu_item, menuList);
		lstMenu.setAdapter(adapter);
	  	lstMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() 
	  	{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int pos, long arg3) 
			{
				Intent mIntent = null;
				// pos indexes menuList directly. This works because the adapter is built from this
				// same list in this same order.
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
				  // New arrivals are read from the database on the click thread. The resulting
				  // list is passed under "APPLICATION_INFO", with "SEARCH_ITEMS" set to
				  // "NewArrivals" so the result screen can tell where it came from.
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
				// The drawer closes on every tap, including one whose type matched no branch.
				view.closeLeftSide();
				if(mIntent != null)
				{
				  ((Activity)mContext).startActivityForResult(mIntent,0);
				  
				  // The host activity's result is set to 90 with an empty Intent. Its caller
				  // receives this only when the host finishes. The child is started with request
				  // code 0.
				  ((Activity)mContext).setResult(90, new Intent());
				}
				
			}
  		});
	}
	
}
