/*
 * Supplies the slide menu's rows: getView inflates the given layout only when no recycled view is
 * passed in, keeps that row's name TextView in a ViewHolder stored as the view's tag, and on every
 * call sets the text from the item at that position in itemList.
 */
package com.sollavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sollavan.sfsoni1klik.R;
import com.sollavan.store.MenuItemsData;

import java.util.ArrayList;

/**
 * Rows of the slide menu. Each row is the given layout showing the item's name in txtItemName.
 */
public class MenuListAdapter extends ArrayAdapter<MenuItemsData> {
	Context mContext;
	int resourceId;
	public ArrayList<MenuItemsData> itemList;

	public MenuListAdapter(Context context, int resource, ArrayList<MenuItemsData> objects) {
		super(context, resource, objects);
		this.mContext = context;
		resourceId = resource;
		itemList = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A null convertView means there is no row to reuse; otherwise the holder saved in the tag
		// at first inflation spares another findViewById.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(resourceId, null);

			viewHolder = new ViewHolder();
			viewHolder.txtItemName = (TextView) convertView.findViewById(R.id.txtItemName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.txtItemName.setText(itemList.get(position).getItemName());

		return convertView;
	}

	static class ViewHolder {
		TextView txtItemName;
	}

}
