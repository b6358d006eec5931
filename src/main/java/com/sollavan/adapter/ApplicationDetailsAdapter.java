/*
 * Feeds a list view with two row layouts from one list of OtherApplicationData. addItem appends a
 * plain row, and addSpecificationItem appends a row and records its position in mSpecificationSet.
 * getItemViewType uses that set to pick the layout, so a recycled view always matches its row
 * type. Plain rows show the fields with labels chosen by segment. Specification rows reuse the
 * same fields for brand, battery type, capacity and warranty, add a details button that opens the
 * item's website, and load the item's image.
 */
package com.sollavan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollavan.photoloader.PhotoLoader3;
import com.sollavan.sfsoni1klik.R;
import com.sollavan.store.OtherApplicationData;
import com.sollavan.utils.Utilities;

import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Shows two row types. Plain rows come from addItem, and specification rows come from
 * addSpecificationItem, whose positions are kept in mSpecificationSet.
 */
@SuppressLint("InflateParams")
public class ApplicationDetailsAdapter extends BaseAdapter {
	/**
	 * Backing list for both row types, in the order the add methods were called.
	 */
	private ArrayList<OtherApplicationData> applicationList = new ArrayList<OtherApplicationData>();

	private LayoutInflater mInflater;

	/**
	 * Indexes into applicationList of the specification rows. They stay right only because rows
	 * are only ever appended.
	 */
	private TreeSet<Integer> mSpecificationSet = new TreeSet<Integer>();

	private static final int TYPE_ITEM = 0;
	private static final int TYPE_SPECIFICATION = 1;
	/**
	 * Number of row types, one past the highest type value, as getViewTypeCount must report.
	 */
	private static final int TYPE_MAX_COUNT = TYPE_SPECIFICATION + 1;

	private Context mContext;
	private PhotoLoader3 imageLoader;

	public ApplicationDetailsAdapter(Context ctx) {

		mContext = ctx;
		mInflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new PhotoLoader3(mContext);
	}

	public void addItem(OtherApplicationData application) {
		applicationList.add(application);
	}

	public void addSpecificationItem(OtherApplicationData application) {
		applicationList.add(application);
		// The new row is last, so its index is size minus one. For example, after two addItem
		// calls, a specification row lands at index 2.
		mSpecificationSet.add(applicationList.size() - 1);
	}

	/**
	 * Any position in the set is a specification row, and every other position is a plain row.
	 */
	@Override
	public int getItemViewType(int position) {
		return mSpecificationSet.contains(position) ? TYPE_SPECIFICATION
				: TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return TYPE_MAX_COUNT;
	}

	@Override
	public int getCount() {
		return applicationList.size();
	}

	@Override
	public OtherApplicationData getItem(int position) {
		return applicationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;
		int type = getItemViewType(position);

		// A new row gets the layout and holder fields for its type only. The holder fields of the
		// other type stay null and are never touched for this row.
		if (convertView == null) {
			viewHolder = new ViewHolder();

			switch (type) {
			case TYPE_ITEM:
				convertView = mInflater.inflate(
						R.layout.layout_other_application_item, null);

				viewHolder.txtSegment = (TextView) convertView
						.findViewById(R.id.txtSegment);

				viewHolder.txtManufacture = (TextView) convertView
						.findViewById(R.id.txtManufacture);

				viewHolder.txtModel = (TextView) convertView
						.findViewById(R.id.txtModel);

				viewHolder.txtStartType = (TextView) convertView
						.findViewById(R.id.txtStartType);

				viewHolder.txtModelGenset = (TextView) convertView
						.findViewById(R.id.txtModelGenset);

				viewHolder.txtFuelStartType = (TextView) convertView
						.findViewById(R.id.txtFuelStartType);

				viewHolder.txtManufElecLoad = (TextView) convertView
						.findViewById(R.id.txtManufElecLoad);
				break;

			case TYPE_SPECIFICATION:
				convertView = mInflater
						.inflate(R.layout.layout_specifications, null);

				viewHolder.txtBrand = (TextView) convertView
						.findViewById(R.id.txtBrand);

				viewHolder.txtBatteryType = (TextView) convertView
						.findViewById(R.id.txtBatteryType);

				viewHolder.txtC20Capacity = (TextView) convertView
						.findViewById(R.id.txtC20Capacity);

				viewHolder.txtWarranty = (TextView) convertView
						.findViewById(R.id.txtWarranty);
				viewHolder.txtOtherApp = (TextView) convertView
						.findViewById(R.id.txtOtherApp);

				viewHolder.txtBrandName = (TextView) convertView
						.findViewById(R.id.txtBrandName);

				viewHolder.txtBrandDetails = (TextView) convertView
						.findViewById(R.id.txtBrandDetails);

				viewHolder.btnViewDetails = (Button) convertView
						.findViewById(R.id.btnViewDetails);

				viewHolder.batteryImg = (ImageView) convertView
						.findViewById(R.id.batteryImg);
				viewHolder.pBar = (ProgressBar) convertView
						.findViewById(R.id.pBar);
				// Tints the spinner drawable blue by multiplying its colours.
				viewHolder.pBar.getIndeterminateDrawable().setColorFilter(
						Color.BLUE, PorterDuff.Mode.MULTIPLY);
				break;
			}
			// The holder rides on the view, so a recycled view skips the findViewById lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Final so the click listener below can read this row's website URL.
		final OtherApplicationData data = applicationList.get(position);

		switch (type) {
		case TYPE_ITEM:
			viewHolder.txtSegment.setText(data.getSegment());

			viewHolder.txtManufacture.setText(data.getManufacturer());
			viewHolder.txtModel.setText(data.getModel());
			viewHolder.txtStartType.setText(data.getStartType());
			// The segment, matched case-insensitively, picks the column labels. Only these three
			// segments change them; the others keep the layout's labels, set again for a recycled row.
			viewHolder.txtManufElecLoad.setText("Manufacturer");
			viewHolder.txtModelGenset.setText("Model");
			viewHolder.txtFuelStartType.setText("Fuel");
			if (data.getSegment() != null
					&& data.getSegment().equalsIgnoreCase("GENSET")) {
				viewHolder.txtModelGenset.setText("Rating");
				viewHolder.txtFuelStartType.setText("Voltage");
			} else if (data.getSegment() != null
					&& data.getSegment().equalsIgnoreCase("Inverter")) {
				viewHolder.txtManufElecLoad.setText("Electric Load");
				viewHolder.txtModelGenset.setText("Inverter Rating");
				viewHolder.txtFuelStartType.setText("System Voltage");
			} else if (data.getSegment() != null
					&& data.getSegment().equalsIgnoreCase("2WHLR")) {
				viewHolder.txtFuelStartType.setText("Start Type");
			}
			break;

		case TYPE_SPECIFICATION:
			viewHolder.txtBrand.setText(data.getSegment());

			viewHolder.txtBatteryType.setText(data.getManufacturer());
			viewHolder.txtC20Capacity.setText(data.getModel());
			viewHolder.txtWarranty.setText(data.getStartType());

			// The txtOtherApp label is made visible only when the list has more than one row.
			if (applicationList.size() > 1) {
				viewHolder.txtOtherApp.setVisibility(View.VISIBLE);
			}

			viewHolder.txtBrandName.setText(data.getBrandName());
			viewHolder.txtBrandDetails.setText(data.getBrandDetails());

			// A fresh listener each bind, so a recycled row opens the website of the item it now
			// shows.
			viewHolder.btnViewDetails.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					Utilities.openWebBrowser(data.getWebsiteURL(), mContext);
				}
			});

			String imgUrl = data.getImgUrl();

			// The image view is tagged with the URL it should show before it is handed to the
			// loader together with its progress bar.
			viewHolder.batteryImg.setTag(imgUrl);
			
			imageLoader.DisplayImage(imgUrl, viewHolder.batteryImg,viewHolder.pBar);
			
			break;
		}

		return convertView;
	}

	/**
	 * Holds the child views of both layouts, and only the ones for the row's own type are set.
	 */
	class ViewHolder {
		TextView txtSegment, txtManufacture, txtModel, txtStartType,
				txtModelGenset, txtFuelStartType, txtManufElecLoad,
				txtBatteryType, txtBrand, txtC20Capacity, txtWarranty,
				txtOtherApp, txtBrandName, txtBrandDetails;
		ImageView batteryImg;
		Button btnViewDetails;
		ProgressBar pBar;
	}
}
