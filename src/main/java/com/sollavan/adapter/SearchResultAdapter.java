/*
 * Binds SearchResultData items to rows of the layout given to the constructor, reusing views
 * through a tagged holder. Each row shows brand, capacity, warranty and battery type, and loads a
 * brand image through PhotoLoader3. Warranty text is run through HTML and may gain a red marker.
 * Battery type loses a leading "2S-" or "2S -".
 */
package com.sollavan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollavan.photoloader.PhotoLoader3;
import com.sollavan.sfsoni1klik.R;
import com.sollavan.store.SearchResultData;
import com.sollavan.utils.Links;

import java.util.ArrayList;

public class SearchResultAdapter extends ArrayAdapter<SearchResultData> {
	Context mContext;
	int resourceId;
	/**
	 * The list passed to the constructor, read directly by getView for each position.
	 */
	public ArrayList<SearchResultData> resultList;
	private PhotoLoader3 imageLoader;

	public SearchResultAdapter(Context context, int resource,ArrayList<SearchResultData> objects) {
		super(context, resource, objects);
		this.mContext = context;
		resourceId = resource;
		resultList = objects;
		
		imageLoader = new PhotoLoader3(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		// Inflates and looks up views only for a new row, and a recycled row reuses its tagged
		// holder.
		if (convertView == null) {
			LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = mInflater.inflate(resourceId, null);

			viewHolder = new ViewHolder();
			viewHolder.txtBrand = (TextView) convertView.findViewById(R.id.txtBrand);
			viewHolder.txtBatteryType = (TextView) convertView.findViewById(R.id.txtBatteryType);
			viewHolder.txtC20Capacity = (TextView) convertView.findViewById(R.id.txtC20Capacity);
			viewHolder.txtWarranty = (TextView) convertView.findViewById(R.id.txtWarranty);
			
			viewHolder.itemImg = (ImageView) convertView.findViewById(R.id.itemImg);
			
			viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		SearchResultData data = resultList.get(position);
		viewHolder.txtBrand.setText(data.getBrand());
		viewHolder.txtC20Capacity.setText(data.getCapacityC20());
		
		// Reapplied on every bind, tinting the progress spinner blue.
		viewHolder.progressBar.getIndeterminateDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.MULTIPLY);
		
		// A warranty containing "F" or "P" gets a red asterisk. For example, "24F" becomes "24F *"
		// with the asterisk red. The text is then parsed as HTML.
		String warranty = data.getWarranty();
		if(warranty.contains("F") || warranty.contains("P")) {
			warranty = warranty+"<font color=\"#ff0000\"> *</font>";
		}
		viewHolder.txtWarranty.setText(Html.fromHtml(warranty));
		
		// startsWith puts indexOf at 0, so the cut skips just the prefix. For example, "2S-ABC"
		// becomes "ABC" via substring(3), and "2S -ABC" becomes "ABC" via substring(4).
		String batteryType = data.getBatteryType(); 
		if(batteryType.startsWith("2S-")) {
			batteryType = batteryType.substring(batteryType.indexOf("2S-")+3); 
		} else if(batteryType.startsWith("2S -")) {
			batteryType = batteryType.substring(batteryType.indexOf("2S -")+4); 
		}
		viewHolder.txtBatteryType.setText(batteryType);
		
		
		// Full image address is Links.IMAGE_PATH followed by the item's brand image value.
		String imgURL = Links.IMAGE_PATH+ data.getBrandImage();
		
		viewHolder.itemImg.setTag(imgURL);
		
		imageLoader.DisplayImage(imgURL, viewHolder.itemImg, viewHolder.progressBar);
		
		
		return convertView;
	}

	static class ViewHolder {
		TextView txtBrand, txtBatteryType,txtC20Capacity, txtWarranty;
		ImageView itemImg;
		ProgressBar progressBar;
	}

}
