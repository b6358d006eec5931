/*
 * Shows spinner entries from a string array in a custom row layout. Each row's txtLeaveType text
 * view gets the string at its position. Only the closed spinner view is customised here, and
 * drop-down rows come from ArrayAdapter with the resource set by setDropDownViewResource.
 */
package com.sollavan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.sollavan.sfsoni1klik.R;

public class SegmentListAdapter extends ArrayAdapter<String> {
	Context mContext;
	int resourceId;
	/**
	 * Same array given to ArrayAdapter, and getView reads text from it by position.
	 */
	public String[] itemList;
	
	public SegmentListAdapter(Context context, int resource, String[] objects) {
		super(context, resource, objects);
		this.mContext = context;
		resourceId = resource;
		itemList = objects;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// A new row is inflated from the constructor's resource and tagged with its holder, and a
		// recycled row reuses that holder.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(resourceId, null);

			viewHolder = new ViewHolder();
			viewHolder.txtLeaveType = (TextView) convertView.findViewById(R.id.txtLeaveType);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Position maps straight to an array index, matching the order the caller built.
		String data = itemList[position];
		viewHolder.txtLeaveType.setText(data);
		
		return convertView;
	}

	static class ViewHolder {
		TextView txtLeaveType;
	}

}
