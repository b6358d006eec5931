package com.sollavan.database;

import android.content.Context;
import android.database.Cursor;

import com.sollavan.store.ApplicationData;
import com.sollavan.store.BatteryData;
import com.sollavan.store.BrandData;
import com.sollavan.store.ManufactureData;
import com.sollavan.store.OtherApplicationData;
import com.sollavan.store.ResultDetailsData;
import com.sollavan.store.SearchResultData;
import com.sollavan.store.SegmentData;

import java.util.ArrayList;
import java.util.Locale;

/**
 * This class reads the value from SQLite database based on user search
 *  
 */
public class AccessDatabaseValue {
	
	/**
	 * The context is kept so each method can open its own DatabaseAccessor. On success, each
	 * method closes it before returning.
	 */
	private Context mContext;

	public AccessDatabaseValue(Context ctx) {
		mContext = ctx;
	}

	/**
	 * This method reads last modified date of the database
	 * 
	 * @return String
	 */
	public String getModificationDate() {

		// Set the date as 2014/09/02 11:17:00
		// if the date doesn't found in database			
		String date = "2014/09/02 11:17:00";
		DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
		// Maintain the Cursor to load the data
		Cursor mCursor = dbAcc.getModificationDate();
		// With no row, the fallback string set above is returned. Only the first column of the
		// first row is read.
		if (mCursor.moveToFirst()) {
			date = mCursor.getString(0);			
		}
		// The cursor is closed before the database it was read from.
		mCursor.close();
		dbAcc.closeDatabase();
		
		return date;
	}

	/**
	 * This method reads segment list from the database
	 * 
	 * @param segmentList
	 * @return ArrayList<SegmentData>
	 */
	public ArrayList<SegmentData> getSegmentValue(ArrayList<SegmentData> segmentList) {
		try {

			// The caller's list is cleared and refilled in place, and that same instance is
			// returned. Anything else holding the list sees the new contents.
			if (segmentList.size() > 0) {
				segmentList.clear();
			}
			// Index 0 is always a "Select Segment" placeholder with id -1, so real segments start
			// at index 1 and a caller can treat id -1 as no selection.
			SegmentData holder = new SegmentData();
			holder.setSegmentId(-1);
			holder.setSegment("Select Segment");
			holder.setCreatedOn("");
			holder.setModifiedOn("");
			segmentList.add(holder);

			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the segment list 
			Cursor mCursor = dbAcc.getSegmentList();
			if (mCursor.moveToFirst()) {
				do {
					// Rows whose name is GENSET or INVERTER, in any case, are dropped below.
					// getShowAllSegmentValue reads the same cursor and keeps them.
					SegmentData segmentHolder = new SegmentData();
					segmentHolder.setSegmentId(mCursor.getInt(0));
					// Locale.ENGLISH makes the uppercase result independent of the device locale.
					// Under a Turkish locale, for example, "i" would map to a dotted capital
					// instead of "I".
					segmentHolder.setSegment(mCursor.getString(1)
							.toUpperCase(Locale.ENGLISH));
					segmentHolder.setCreatedOn(mCursor.getString(2));
					segmentHolder.setModifiedOn(mCursor.getString(3));

					// Used to exclude the segments 'GENSET' and 'INVERTER'
					// from the segment list
					if (!segmentHolder.getSegment().equalsIgnoreCase("GENSET")
							&& !segmentHolder.getSegment().equalsIgnoreCase(
									"INVERTER")) {
						// synchronized produces a locking on this instance
						synchronized (this) {
							segmentList.add(segmentHolder);						
						}
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			// Any failure is only printed, including a NULL name column that makes toUpperCase
			// throw. The list comes back with its placeholder and the rows read before the error.
			e.printStackTrace();
		}

		return segmentList;
	}

	/**
	 * This method reads manufacturer list referring to a specific segment from the database
	 * 
	 * @param manufacturerList, segId
	 * @return ArrayList<ManufactureData>
	 */
	public ArrayList<ManufactureData> getManufacturerValue(
			ArrayList<ManufactureData> manufacturerList, int segId) {
		try {

			if (manufacturerList.size() > 0) {
				manufacturerList.clear();
			}
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the manufacturer list based on the selected segment 
			Cursor mCursor = dbAcc.getVehicleManufacturerList(segId);
			// The placeholder goes in before any database row, so index 0 is never a manufacturer
			// and its id -1 marks no selection.
			ManufactureData holder = new ManufactureData();
			holder.setManufacturerId(-1);
			holder.setManufactureName("Select Manufacturer");
			manufacturerList.add(holder);
			if (mCursor.moveToFirst()) {
				do {
					ManufactureData manufacturerHolder = new ManufactureData();
					manufacturerHolder.setManufacturerId(mCursor.getInt(0));
					manufacturerHolder.setManufactureName(mCursor.getString(1)
							.toUpperCase(Locale.ENGLISH));
					manufacturerHolder.setDispCreatedOn(mCursor.getString(2));
					manufacturerHolder.setDispModifiedOn(mCursor.getString(3));

					// synchronized produces a locking on this instance
					synchronized (this) {
						manufacturerList.add(manufacturerHolder);
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return manufacturerList;
	}

	/**
	 * This method reads model list referring to a specific manufacturer from the database
	 * 
	 * @param modelList, manufactureId, segmentId
	 * @return ArrayList<String>
	 */
	public ArrayList<String> getModelValue(ArrayList<String> modelList,
			int manufactureId, int segmentId) {
		try {

			if (modelList.size() > 0) {
				modelList.clear();
			}
			modelList.add("Select a Model");
			// The placeholder is added before the database is opened, so it is present even if
			// opening fails.
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the model list based on the selected manufacturer 
			Cursor mCursor = dbAcc.getVehicleModelList(manufactureId, segmentId);
			if (mCursor.moveToFirst()) {
				do {
					// A NULL model column throws here, and the catch returns the rows read so far.
					modelList.add(mCursor.getString(0)
							.toUpperCase(Locale.ENGLISH));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return modelList;
	}

	/**
	 * This method reads fuel list referring to a specific model from the database
	 * 
	 * @param fuelList, modelId, manufactureId, segmentId, itemTitle
	 * @return ArrayList<String>
	 */
	public ArrayList<String> getFuelValue(ArrayList<String> fuelList,
			String modelId, int manufactureId, int segmentId, String itemTitle) {
		try {

			if (fuelList.size() > 0) {
				fuelList.clear();
			}
			// Unlike the other selectors, the placeholder text comes from the caller instead of a
			// fixed string.
			fuelList.add(itemTitle);
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the fuel list based on the selected model
			Cursor mCursor = dbAcc.getVehicleFuelList(modelId, manufactureId, segmentId);
			if (mCursor.moveToFirst()) {
				do {
					// Fuel names are in column 1 of this cursor, while the model list reads column
					// 0.
					fuelList.add(mCursor.getString(1)
							.toUpperCase(Locale.ENGLISH));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return fuelList;
	}

	/**
	 * This method reads search result based on the selected inputs from the user
	 * 
	 * @param segmentName, segmentId, manufacturerId, model, fuel
	 * @return ArrayList<SearchResultData>
	 */
	public ArrayList<SearchResultData> getSearchVehicleResult(
			String segmentName, int segmentId, int manufacturerId,
			String model, String fuel) {
		// A new list is built on each call, so nothing the caller holds is changed. On failure it
		// comes back empty or partly filled.
		ArrayList<SearchResultData> applicationList = new ArrayList<SearchResultData>();
		try {
			// getSearchResult takes ten positional arguments. This vehicle search fills the
			// segment, manufacturer, model and fuel positions and passes 0 or empty strings in the
			// rest.
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the search results based on the selected inputs
			Cursor mCursor = dbAcc.getSearchResult(0, segmentId, manufacturerId,
					model, fuel, "", "", "", "", "");
			if (mCursor.moveToFirst()) {
				do {
					SearchResultData data = new SearchResultData();
					// Columns 0 to 8 must come back in this order: battery id, brand id, brand,
					// type, C20 capacity, warranty, image, website, description. The other
					// searches and the new arrivals list map them the same way.
					data.setBatteryId(mCursor.getInt(0));
					data.setBrandId(mCursor.getInt(1));
					data.setBrand(mCursor.getString(2));
					data.setBatteryType(mCursor.getString(3));
					data.setCapacityC20(mCursor.getString(4));
					data.setWarranty(mCursor.getString(5));
					data.setBrandImage(mCursor.getString(6));
					data.setWebsiteURL(mCursor.getString(7));
					data.setDescription(mCursor.getString(8));
					// The segment name is not read from the cursor. Every result carries the name
					// the caller passed in.
					data.setSegmentName(segmentName);

					// synchronized produces a locking on this instance
					synchronized (this) {
						applicationList.add(data);
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return applicationList;
	}

	/**
	 * This method reads manufacturer list for GENSET from the database
	 * 
	 * @param manufacturerList
	 * @return ArrayList<ManufactureData>
	 */
	public ArrayList<ManufactureData> getManufacturerValue(
			ArrayList<ManufactureData> manufacturerList) {
		try {

			if (manufacturerList.size() > 0) {
				manufacturerList.clear();
			}
			ManufactureData holder = new ManufactureData();
			holder.setManufacturerId(-1);
			holder.setManufactureName("Select Manufacturer");
			manufacturerList.add(holder);
			// This list is not filtered by segment. The query is fixed to the genset
			// manufacturers, and only the placeholder and cursor rows are added.
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the manufacturer list for GENSET 
			Cursor mCursor = dbAcc.getGensetManufacturerList();
			if (mCursor.moveToFirst()) {
				do {
					ManufactureData manufacturerHolder = new ManufactureData();
					manufacturerHolder.setManufacturerId(mCursor.getInt(0));
					manufacturerHolder.setManufactureName(mCursor.getString(1)
							.toUpperCase(Locale.ENGLISH));
					manufacturerHolder.setDispCreatedOn(mCursor.getString(2));
					manufacturerHolder.setDispModifiedOn(mCursor.getString(3));
					
					// synchronized produces a locking on this instance
					synchronized (this) {
						manufacturerList.add(manufacturerHolder);
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return manufacturerList;
	}

	/**
	 * This method reads rating list referring to a specific manufacturer from the database
	 * 
	 * @param ratingList, manufactureId
	 * @return ArrayList<String>
	 */
	public ArrayList<String> getRatingValue(ArrayList<String> ratingList,
			int manufactureId) {
		try {

			if (ratingList.size() > 0) {
				ratingList.clear();
			}
			ratingList.add("Select Rating");
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the rating list based on the selected manufacturer 
			Cursor mCursor = dbAcc.getVehicleRatingList(manufactureId);
			if (mCursor.moveToFirst()) {
				do {
					// The rating text is in column 1 of this cursor, not column 0.
					ratingList.add(mCursor.getString(1)
							.toUpperCase(Locale.ENGLISH));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ratingList;
	}

	/**
	 * This method reads search result for GENSET based on the selected inputs from the user
	 * 
	 * @param segmentName, manufacturerId, rating
	 * @return ArrayList<SearchResultData>
	 */
	public ArrayList<SearchResultData> getSearchGensetResult(
			String segmentName, int manufacturerId, String rating) {
		ArrayList<SearchResultData> applicationList = new ArrayList<SearchResultData>();
		try {
			// The rating goes into the position the vehicle search uses for the model. Segment id
			// is 0 and the fuel position is empty.
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the applicationList list based on the selected inputs
			Cursor mCursor = dbAcc.getSearchResult(0, 0, manufacturerId, rating,
					"", "", "", "", "", "");
			if (mCursor.moveToFirst()) {
				do {
					SearchResultData data = new SearchResultData();
					data.setBatteryId(mCursor.getInt(0));
					data.setBrandId(mCursor.getInt(1));
					data.setBrand(mCursor.getString(2));
					data.setBatteryType(mCursor.getString(3));
					data.setCapacityC20(mCursor.getString(4));
					data.setWarranty(mCursor.getString(5));
					data.setBrandImage(mCursor.getString(6));
					data.setWebsiteURL(mCursor.getString(7));
					data.setDescription(mCursor.getString(8));
					data.setSegmentName(segmentName);

					// synchronized produces a locking on this instance
					synchronized (this) {
						applicationList.add(data);
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return applicationList;
	}

	/**
	 * This method reads electricLoad list for Inverter from the database
	 * 
	 * @param loadList
	 * @return ArrayList<String>
	 */
	public ArrayList<String> getElectricLoadValue(ArrayList<String> loadList) {
		try {

			if (loadList.size() > 0) {
				loadList.clear();
			}
			loadList.add("Select Electric Load");
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the electricLoad list for Inverter 
			Cursor mCursor = dbAcc.getInverterList();
			if (mCursor.moveToFirst()) {
				do {
					// The load text is in column 0, as in the model list.
					loadList.add(mCursor.getString(0)
							.toUpperCase(Locale.ENGLISH));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return loadList;
	}

	/**
	 * This method reads backUpTime list based on the inputs from database
	 * 
	 * @param timeList, load
	 * @return ArrayList<String>
	 */	
	public ArrayList<String> getBackUpTimeValue(ArrayList<String> timeList,
			String load) {
		try {

			if (timeList.size() > 0) {
				timeList.clear();
			}
			timeList.add("Select Backup Time");
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the backUpTime list based on the inputs 
			Cursor mCursor = dbAcc.getBackUpTimeList(load);
			if (mCursor.moveToFirst()) {
				do {
					// The backup time text is in column 1 of this cursor, not column 0.
					timeList.add(mCursor.getString(1)
							.toUpperCase(Locale.ENGLISH));
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return timeList;
	}

	/**
	 * This method reads search result for Inverter based on the selected inputs from the user
	 * 
	 * @param segmentName, load, backupTime
	 * @return ArrayList<SearchResultData>
	 */
	public ArrayList<SearchResultData> getSearchInverterResult(
			String segmentName, String load, String backupTime) {
		ArrayList<SearchResultData> applicationList = new ArrayList<SearchResultData>();
		try {
			// Load and backup time fill positions six and seven. Segment and manufacturer ids are
			// 0 and every other text position is empty.
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the applicationList list based on the selected inputs
			Cursor mCursor = dbAcc.getSearchResult(0, 0, 0, "", "", load,
					backupTime, "", "", "");
			if (mCursor.moveToFirst()) {
				do {
					SearchResultData data = new SearchResultData();
					data.setBatteryId(mCursor.getInt(0));
					data.setBrandId(mCursor.getInt(1));
					data.setBrand(mCursor.getString(2));
					data.setBatteryType(mCursor.getString(3));
					data.setCapacityC20(mCursor.getString(4));
					data.setWarranty(mCursor.getString(5));
					data.setBrandImage(mCursor.getString(6));
					data.setWebsiteURL(mCursor.getString(7));
					data.setDescription(mCursor.getString(8));
					data.setSegmentName(segmentName);

					// synchronized produces a locking on this instance
					synchronized (this) {
						applicationList.add(data);
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return applicationList;
	}

	/**
	 * This method reads SegmentList from the database
	 * 
	 * @param segmentList
	 * @return ArrayList<SegmentData>
	 */
	public ArrayList<SegmentData> getShowAllSegmentValue(
			ArrayList<SegmentData> segmentList) {
		try {

			if (segmentList.size() > 0) {
				segmentList.clear();
			}
			SegmentData holder = new SegmentData();
			holder.setSegmentId(-1);
			holder.setSegment("Select Segment");
			holder.setCreatedOn("");
			holder.setModifiedOn("");
			segmentList.add(holder);
			// Every segment row is kept here, GENSET and INVERTER included, after the same -1
			// placeholder.
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the segment list
			Cursor mCursor = dbAcc.getSegmentList();
			if (mCursor.moveToFirst()) {
				do {
					SegmentData segmentHolder = new SegmentData();
					segmentHolder.setSegmentId(mCursor.getInt(0));
					segmentHolder.setSegment(mCursor.getString(1)
							.toUpperCase(Locale.ENGLISH));
					segmentHolder.setCreatedOn(mCursor.getString(2));
					segmentHolder.setModifiedOn(mCursor.getString(3));

					// synchronized produces a locking on this instance
					synchronized (this) {
						segmentList.add(segmentHolder);
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return segmentList;
	}

	/**
	 * This method reads brandList, capacityList and warrentyList based on the selected segment
	 * 
	 * @param brandList, capacityList, warrentyList, segId
	 * @return void
	 */
	public void getAllItemsValue(ArrayList<BrandData> brandList,
			ArrayList<String> capacityList, ArrayList<String> warrentyList,
			int segId) {
		// All three lists are cleared and given placeholders before any query, so a failure still
		// leaves at least the placeholders. The queries here filter by segment only, with the
		// other filters empty.
		try {

			if (brandList.size() > 0) {
				brandList.clear();
			}
			if (capacityList.size() > 0) {
				capacityList.clear();
			}
			if (warrentyList.size() > 0) {
				warrentyList.clear();
			}

			// The brand placeholder uses id 0, not the -1 of the segment and manufacturer
			// placeholders, so a check for -1 will not detect it.
			BrandData holder = new BrandData();
			holder.setBrandId(0);
			holder.setBrand("Select Brand");
			brandList.add(holder);
			warrentyList.add("Select Warranty");
			capacityList.add("Select Capacity");

			// One accessor serves all three cursors. Each cursor is closed before the next query,
			// and the database is closed after the last.
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the capacity list based on the selected segment
			Cursor capacityCursor = dbAcc.getCapacityForAll(segId, "", "", "");
			if (capacityCursor.moveToFirst()) {
				do {
					capacityList.add(capacityCursor.getString(0));
				} while (capacityCursor.moveToNext());
			}
			capacityCursor.close();

			// Maintain the Cursor to load the brand list based on the selected segment
			Cursor brandCursor = dbAcc.getBrandForAll(segId, "", "", "");
			if (brandCursor.moveToFirst()) {
				do {
					BrandData brandData = new BrandData();
					// Brand names are uppercased, while capacity and warranty strings are kept
					// exactly as stored. Only the name is set on each BrandData.
					brandData.setBrand(brandCursor.getString(0).toUpperCase(
							Locale.ENGLISH));
					brandList.add(brandData);
				} while (brandCursor.moveToNext());
			}
			brandCursor.close();

			// Maintain the Cursor to load the warrenty list based on the selected segment
			Cursor warrentyCursor = dbAcc.getWarrentyForAll(segId, "", "", "");
			if (warrentyCursor.moveToFirst()) {
				do {
					warrentyList.add(warrentyCursor.getString(0));
				} while (warrentyCursor.moveToNext());
			}
			warrentyCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method reads brandList and warrentyList based on the selected segment and capacity
	 * 
	 * @param brandList, warrentyList, segId, capacity, brand, warranty
	 * @return void
	 */
	public void getAllCapacityItemsValue(ArrayList<BrandData> brandList,
			ArrayList<String> warrentyList, int segId, String capacity,
			String brand, String warranty) {
		// The capacity list is not a parameter here, so the caller's copy keeps its contents.
		// Brand and warranty lists are reloaded using all three current choices.
		try {

			if (brandList.size() > 0) {
				brandList.clear();
			}
			if (warrentyList.size() > 0) {
				warrentyList.clear();
			}

			BrandData holder = new BrandData();
			holder.setBrandId(0);
			holder.setBrand("Select Brand");
			brandList.add(holder);
			warrentyList.add("Select Warranty");

			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the brandList list based on the selected inputs
			Cursor brandCursor = dbAcc.getBrandForAll(segId, capacity, brand,
					warranty);
			if (brandCursor.moveToFirst()) {
				do {
					BrandData brandData = new BrandData();
					brandData.setBrand(brandCursor.getString(0).toUpperCase(
							Locale.ENGLISH));
					brandList.add(brandData);
				} while (brandCursor.moveToNext());
			}
			brandCursor.close();

			// Maintain the Cursor to load the warrenty list based on the selected inputs
			Cursor warrentyCursor = dbAcc.getWarrentyForAll(segId, capacity,
					brand, warranty);
			if (warrentyCursor.moveToFirst()) {
				do {
					warrentyList.add(warrentyCursor.getString(0));
				} while (warrentyCursor.moveToNext());
			}
			warrentyCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method reads capacityList and warrentyList based on the selected segment and brand
	 * 
	 * @param capacityList, warrentyList, segId, capacity, brand, warranty
	 * @return void
	 */
	public void getAllBrandItemsValue(ArrayList<String> capacityList,
			ArrayList<String> warrentyList, int segId, String capacity,
			String brand, String warranty) {
		// The brand list is not a parameter here, so the caller's copy keeps its contents.
		// Capacity and warranty lists are reloaded using all three current choices.
		try {

			if (capacityList.size() > 0) {
				capacityList.clear();
			}
			if (warrentyList.size() > 0) {
				warrentyList.clear();
			}

			capacityList.add("Select Capacity");
			warrentyList.add("Select Warranty");

			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);

			// Maintain the Cursor to load the capacityList list based on the selected inputs
			Cursor capacityCursor = dbAcc.getCapacityForAll(segId, capacity,
					brand, warranty);
			if (capacityCursor.moveToFirst()) {
				do {
					capacityList.add(capacityCursor.getString(0));
				} while (capacityCursor.moveToNext());
			}
			capacityCursor.close();

			// Maintain the Cursor to load the warrentyList list based on the selected inputs
			Cursor warrentyCursor = dbAcc.getWarrentyForAll(segId, capacity,
					brand, warranty);
			if (warrentyCursor.moveToFirst()) {
				do {
					warrentyList.add(warrentyCursor.getString(0));
				} while (warrentyCursor.moveToNext());
			}
			warrentyCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method reads capacityList and brandList based on the selected segment and warranty
	 * 
	 * @param capacityList, brandList, segId, capacity, brand, warranty
	 * @return void
	 */
	public void getAllWarrentyItemsValue(ArrayList<String> capacityList,
			ArrayList<BrandData> brandList, int segId, String capacity,
			String brand, String warranty) {
		// The warranty list is not a parameter here, so the caller's copy keeps its contents.
		// Capacity and brand lists are reloaded using all three current choices.
		try {

			if (capacityList.size() > 0) {
				capacityList.clear();
			}
			if (brandList.size() > 0) {
				brandList.clear();
			}

			capacityList.add("Select Capacity");
			BrandData holder = new BrandData();
			holder.setBrandId(0);
			holder.setBrand("Select Brand");
			brandList.add(holder);

			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);

			// Maintain the Cursor to load the capacityList list based on the selected inputs
			Cursor capacityCursor = dbAcc.getCapacityForAll(segId, capacity,
					brand, warranty);
			if (capacityCursor.moveToFirst()) {
				do {
					capacityList.add(capacityCursor.getString(0));
				} while (capacityCursor.moveToNext());
			}
			capacityCursor.close();

			// Maintain the Cursor to load the brandList list based on the selected inputs
			Cursor brandCursor = dbAcc.getBrandForAll(segId, capacity, brand,
					warranty);
			if (brandCursor.moveToFirst()) {
				do {
					BrandData brandData = new BrandData();
					brandData.setBrand(brandCursor.getString(0).toUpperCase(
							Locale.ENGLISH));
					brandList.add(brandData);
				} while (brandCursor.moveToNext());
			}
			brandCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This method reads applicationList based on the selected segment, capacity, brand and warranty
	 * 
	 * @param segmentName, segmentId, brand, capacity, warranty
	 * @return ArrayList<SearchResultData>
	 */
	public ArrayList<SearchResultData> getSearchByAllResult(String segmentName,
			int segmentId, String brand, String capacity, String warranty) {
		ArrayList<SearchResultData> applicationList = new ArrayList<SearchResultData>();
		try {
			// Capacity, brand and warranty fill the last three positions, with segment id second.
			// Manufacturer id is 0 and the model, fuel, load and time positions are empty.
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);

			// Maintain the Cursor to load the search results based on the selected inputs
			Cursor mCursor = dbAcc.getSearchResult(0, segmentId, 0, "", "", "",
					"", capacity, brand, warranty);
			if (mCursor.moveToFirst()) {
				do {
					SearchResultData data = new SearchResultData();
					data.setBatteryId(mCursor.getInt(0));
					data.setBrandId(mCursor.getInt(1));
					data.setBrand(mCursor.getString(2));
					data.setBatteryType(mCursor.getString(3));
					data.setCapacityC20(mCursor.getString(4));
					data.setWarranty(mCursor.getString(5));
					data.setBrandImage(mCursor.getString(6));
					data.setWebsiteURL(mCursor.getString(7));
					data.setDescription(mCursor.getString(8));
					data.setSegmentName(segmentName);

					// synchronized produces a locking on this instance
					synchronized (this) {
						applicationList.add(data);
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return applicationList;

	}

	/**
	 * This method reads applicationList for New Arrivals 
	 * 
	 * @return ArrayList<SearchResultData>
	 */
	public ArrayList<SearchResultData> getNewArrivalsResult() {
		ArrayList<SearchResultData> applicationList = new ArrayList<SearchResultData>();
		try {
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the applicationList for New Arrivals 
			Cursor mCursor = dbAcc.getNewArrival(0, 0, 0, "", "", "", "", "", "", "");
			if (mCursor.moveToFirst()) {
				do {
					SearchResultData data = new SearchResultData();
					data.setBatteryId(mCursor.getInt(0));
					data.setBrandId(mCursor.getInt(1));
					data.setBrand(mCursor.getString(2));
					data.setBatteryType(mCursor.getString(3));
					data.setCapacityC20(mCursor.getString(4));
					data.setWarranty(mCursor.getString(5));
					data.setBrandImage(mCursor.getString(6));
					data.setWebsiteURL(mCursor.getString(7));
					data.setDescription(mCursor.getString(8));
					// New arrivals have no chosen segment, so each one is labelled "All".
					data.setSegmentName("All");

					// synchronized produces a locking on this instance
					synchronized (this) {
						applicationList.add(data);
					}
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return applicationList;
	}

	/**
	 * This method reads battery and brand details for each application into resultDetailsList
	 * 
	 * @param applicationList, resultDetailsList
	 * @return ArrayList<ResultDetailsData>
	 */
	public ArrayList<ResultDetailsData> getResultDetails(
			ArrayList<ApplicationData> applicationList,
			ArrayList<ResultDetailsData> resultDetailsList) {
		try {
			// The size is read once, so the application list must not change while the loop runs.
			int applicationSize = applicationList.size();
			for (int i = 0; i < applicationSize; i++) {
				ResultDetailsData resultData = new ResultDetailsData();
				ApplicationData appData = applicationList.get(i);

				// A new accessor is opened and closed for every application, so the database is
				// opened once per list entry rather than once per call.
				DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
				// Maintain the Cursor to load the battery data on given battery ID 
				Cursor mCursor = dbAcc.getBatteryDetails(appData.getBatteryId());
				BatteryData batteryData = new BatteryData();
				if (mCursor.moveToFirst()) {
					batteryData.setId(mCursor.getInt(0));
					batteryData.setBatteryId(mCursor.getInt(1));
					batteryData.setBrandId(mCursor.getInt(2));
					batteryData.setBatteryType(mCursor.getString(3));
					batteryData.setCapacityC20(mCursor.getString(4));
					batteryData.setWarranty(mCursor.getString(5));
					batteryData.setSAPCode(mCursor.getString(6));
				}
				mCursor.close();

				// Maintain the Cursor to load the brand data for the given brand ID 
				Cursor brandCursor = dbAcc.getBrandDetails(batteryData.getBrandId());
				BrandData brandData = new BrandData();
				if (brandCursor.moveToFirst()) {
					brandData.setId(brandCursor.getInt(0));
					brandData.setBrandId(brandCursor.getInt(1));
					brandData.setBrand(brandCursor.getString(2));
					brandData.setDescription(brandCursor.getString(3));
					brandData.setWebsiteURL(brandCursor.getString(4));
					brandData.setBrandImage1(brandCursor.getString(5));
					brandData.setBrandImage2(brandCursor.getString(6));
					brandData.setBrandImage3(brandCursor.getString(7));
				}
				brandCursor.close();
				dbAcc.closeDatabase();

				resultData.setApplicationDetails(appData);
				resultData.setBatteryDetails(batteryData);
				resultData.setBrandDetails(brandData);
				// Entries are appended and the list is never cleared here, so a caller passing a
				// filled list gets the new details after the old ones.
				resultDetailsList.add(resultData);
			}

			// The normal path and the catch return the same list, so after a failure it holds
			// every entry added before the error.
			return resultDetailsList;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultDetailsList;
	}

	/**
	 * This method reads otherApplicationList for the given brand and battery type
	 * 
	 * @param otherApplicationList, brandId, batteryType
	 * @return ArrayList<OtherApplicationData>
	 */
	public ArrayList<OtherApplicationData> getOtherApplicationDetails(
			ArrayList<OtherApplicationData> otherApplicationList, int brandId,
			String batteryType) {
		try {
			DatabaseAccessor dbAcc = new DatabaseAccessor(mContext);
			// Maintain the Cursor to load the otherApplicationList on given brand ID and battery type 
			Cursor mCursor = dbAcc.getOtherApplicationList(brandId, batteryType);
			if (mCursor.moveToFirst()) {
				do {
					OtherApplicationData data = new OtherApplicationData();
					data.setModel(mCursor.getString(5));
					data.setStartType(mCursor.getString(6));
					data.setSegment(mCursor.getString(4));
					data.setManufacturer(mCursor.getString(7));
					// Rows are appended without clearing the list first, unlike the selector
					// methods. Columns are read out of order: the segment comes from column 4 and
					// the model from column 5.
					otherApplicationList.add(data);
				} while (mCursor.moveToNext());
			}
			mCursor.close();
			dbAcc.closeDatabase();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return otherApplicationList;
	}

}
