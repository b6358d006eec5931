package com.sollavan.store;

/**
 * Holds a menu item's display name together with an integer item type.
 */
public class MenuItemsData {

	private String itemName;
	private int itemType;
	
	
	public void setItemName(String value)
	{
		this.itemName = value;
	}
	public void setItemType(int value)
	{
		this.itemType = value;
	}
	
	
	public String getItemName()
	{
		return this.itemName;
	}
	public int getItemType()
	{
		return this.itemType;
	}
	
}
