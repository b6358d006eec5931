/*
 * Wraps one writable SQLite handle opened through DataBaseHelper and exposes read queries that
 * return Cursors, plus one method that applies a batch of change records. The constructor creates
 * and opens the database and stores the handle in sqldb, which every query and saveDisplayDetails
 * share; closeDatabase releases it through the helper. The read methods form drill-down chains:
 * segment, manufacturer, model, fuel and results; genset manufacturer, rating and results;
 * inverter load, backup time and results; and capacity, brand and warranty filters where 0 or an
 * empty string means any value. Returned Cursors are never closed here, so callers own them.
 * saveDisplayDetails applies application, battery, brand, segment and manufacturer records in that
 * order, then stores the sync date that getModificationDate reads back.
 */
package com.sollavan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.sollavan.store.ApplicationData;
import com.sollavan.store.BatteryData;
import com.sollavan.store.BrandData;
import com.sollavan.store.DisplayDetailsData;
import com.sollavan.store.ManufactureData;
import com.sollavan.store.SegmentData;

import java.io.IOException;
import java.util.ArrayList;

public class DatabaseAccessor {
	/**
	 * Table names used when building statements; several queries below spell ApplicationMaster,
	 * BatteryMaster and BrandMaster literally, so renaming a table means changing both the
	 * constants and those strings.
	 */
	private static String TBL_SEGMENT_MASTER = "SegmentMaster";
	private static String TBL_BATTERY_MASTER = "BatteryMaster";
	private String TBL_BRAND_MASTER = "BrandMaster";
	private static String TBL_APPLICATION_MASTER = "ApplicationMaster";
	private static String TBL_MANUFACTURE_MASTER = "ManufactureMaster";
	private static String TBL_MODIFICATION_MASTER = "ModificationMaster";

	/**
	 * Kept only so the helper can be built from it in the constructor.
	 */
	Context _context;
	/**
	 * Writable handle taken from the helper; it stays null when opening fails with a non-SQL
	 * exception, and methods that test it then return a null Cursor instead of querying.
	 */
	private SQLiteDatabase sqldb;
	/**
	 * Owns the database file and the open connection; closeDatabase goes through it rather than
	 * through sqldb.
	 */
	DataBaseHelper myDbHelper;

	public DatabaseAccessor(Context context) {
		_context = context;
		myDbHelper = new DataBaseHelper(_context);
		// The database must be created before it is opened; an IOException from this step is not
		// propagated, so the open step below still runs.
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
		}

		try {
			myDbHelper.openDataBase();
			// sqldb comes from getWritableDatabase, so the same handle serves both the read
			// queries and the writes in saveDisplayDetails.
			sqldb = myDbHelper.getWritableDatabase();
		} catch (SQLException sqle) {
			// An SQLException is rethrown, so construction fails and no accessor is returned.
			throw sqle;
		} catch (Exception ex) {
			// Any other failure is only printed, leaving sqldb null for the rest of this object's
			// life.
			ex.printStackTrace();
		}
	}

	/**
	 * sqldb is not reset here, so this accessor should not be used for further queries after
	 * closing.
	 */
	public void closeDatabase() {
		myDbHelper.close();
	}

	/**
	 * Reads distinct ModifiedOn values from ModificationMaster; saveDisplayDetails only ever
	 * writes the row with TableId 1, so a single value is normally returned.
	 */
	public Cursor getModificationDate() {
		Cursor mCursor = null;

		if (sqldb != null) {
			String[] columns = new String[] { "ModifiedOn" };

			if (sqldb != null) {
				mCursor = sqldb.query(true, TBL_MODIFICATION_MASTER, columns,
						null, null, "ModifiedOn", null, null, null);
			}
		}
		return mCursor;
	}

	// ---segment list---
	public Cursor getSegmentList() {
		Cursor cursor = null;

		if (sqldb != null) {
			// The inner join keeps only segments that have at least one application row, DISTINCT
			// removes the duplicates that join produces per application, and OrderId is the value
			// saveDisplayDetails stores from each segment's order.
			String MY_QUERY = "SELECT " + " DISTINCT a.SegmentId"
					+ ", a.Segment" + ", a.CreatedOn" + ", a.ModifiedOn"
					+ " FROM " + TBL_SEGMENT_MASTER + " a INNER JOIN "
					+ TBL_APPLICATION_MASTER + " b ON a.SegmentId = b.SegmentId"
					+ " ORDER BY a.OrderId ASC";

			cursor = sqldb.rawQuery(MY_QUERY, null);
		}

		return cursor;

	}

	// ---segment - manufacturer---
	public Cursor getVehicleManufacturerList(int segId) {
		// The segment id is appended as an integer; GROUP BY ManufactureId yields one row per
		// manufacturer that has applications in that segment, sorted by the name text held on the
		// application rows rather than in ManufactureMaster.
		String MY_QUERY = "SELECT b.ManufacturerId, b.Manufacture_Name, b.CreatedOn, b.ModifiedOn FROM "
				+ TBL_APPLICATION_MASTER
				+ " a INNER JOIN "
				+ TBL_MANUFACTURE_MASTER
				+ " b ON a.ManufactureId = b.ManufacturerId WHERE a.segmentId = "
				+ segId + " GROUP BY a.ManufactureId ORDER BY a.Manufacture_Name_Electric_Load ASC";
		Cursor mCursor = sqldb.rawQuery(MY_QUERY, null);
		return mCursor;
	}

	// ---segment - manufacturer - model---
	public Cursor getVehicleModelList(int manufactureId, int segmentId) {
		// Returns one unnamed expression column, so callers read it by index 0; trimming merges
		// models that differ only by surrounding spaces, e.g. " X1 " and "X1" give one row.
		String MY_QUERY = "SELECT DISTINCT Trim(Model_genset_Rating_Max_Inverter_Rating) FROM "
				+ TBL_APPLICATION_MASTER
				+ " Where SegmentId="
				+ segmentId
				+ " AND ManufactureId ="
				+ manufactureId + " ORDER BY Trim(Model_genset_Rating_Max_Inverter_Rating) ASC";

		Cursor mCursor = sqldb.rawQuery(MY_QUERY, null);
		return mCursor;
	}

	// ---segment - manufacturer - model - fuel---
	public Cursor getVehicleFuelList(String modelId, int manufactureId,
			int segmentId) {
		Cursor mCursor = null;

		String[] columns = new String[] { "_id",
				"Fuel_Start_Type_Voltage_System_Voltage", };
		// The model is compared after UPPER and TRIM but the argument is bound as given, so
		// callers must pass it uppercased and trimmed: stored " abc " matches "ABC" but not "abc".
		String whereClause = "SegmentId=" + segmentId + " AND ManufactureId="
				+ manufactureId
				+ " AND UPPER (TRIM(Model_genset_Rating_Max_Inverter_Rating)) = ?";

		if (sqldb != null) {
			// Grouping by the fuel column yields one row per distinct fuel value; _id then comes
			// from an arbitrary row of each group. A null modelId becomes the text "null" through
			// String.valueOf and matches nothing unless stored so.
			mCursor = sqldb.query(true, TBL_APPLICATION_MASTER, columns,
					whereClause, new String[] { String.valueOf(modelId) },
					"Fuel_Start_Type_Voltage_System_Voltage", null,
					"Fuel_Start_Type_Voltage_System_Voltage ASC", null);
		}
		return mCursor;
	}

	// --- segment - manufacturer - model - fuel - result list ---
	public Cursor getSearchVehicleList(int segmentId, int manufacturerId,
			String model, String fuel) {
		Cursor mCursor = null;

		String[] columns = new String[] { "_id", "Segment", "SegmentId",
				"Manufacture_Name_Electric_Load", "ManufactureId", "BatteryId",
				"Inverter_Back_Up_Time" };
		// Unlike the fuel list, model and fuel are compared exactly as stored, with no UPPER or
		// TRIM, so the model text must match the stored value character for character.
		String whereClause = "SegmentId = " + segmentId + " AND ManufactureId = "
				+ manufacturerId + " AND Model_genset_Rating_Max_Inverter_Rating = ?"
				+ " AND Fuel_Start_Type_Voltage_System_Voltage = ?";

		if (sqldb != null) {
			// Ordered by ModifiedOn ascending, so the oldest-modified matching application comes
			// first.
			mCursor = sqldb.query(true, TBL_APPLICATION_MASTER,columns, 
					whereClause, new String[] { String.valueOf(model), String.valueOf(fuel) },
					null, null, "ModifiedOn", null);
		}
		return mCursor;
	}

	// ---genset - manufacturer---
	public Cursor getGensetManufacturerList() {
		Cursor cursor = null;

		if (sqldb != null) {
			// Genset manufacturers are found by the segment's name, compared exactly against
			// 'GENSET', rather than by a segment id.
			String MY_QUERY = "SELECT " + " DISTINCT a.ManufacturerId"
					+ ", a.Manufacture_Name" + ", a.CreatedOn" + ", a.ModifiedOn"
					+ " FROM " + TBL_MANUFACTURE_MASTER + " AS a "
					+ "INNER JOIN " + TBL_APPLICATION_MASTER + " AS b ON a.ManufacturerId = b.ManufactureId "
					+ "INNER JOIN " + TBL_SEGMENT_MASTER + " AS c ON b.SegmentId = c.SegmentId "
					+ "WHERE c.Segment = 'GENSET' ORDER BY b.Manufacture_Name_Electric_Load ASC";

			cursor = sqldb.rawQuery(MY_QUERY, null);
		}

		return cursor;
	}

	// ---genset - manufacturer - rating---
	public Cursor getVehicleRatingList(int manufactId) {
		Cursor mCursor = null;

		String[] columns = new String[] { "_id",
				"Model_genset_Rating_Max_Inverter_Rating", };
		// Filters on the Segment text copied into each application row, not on SegmentId; one row
		// per distinct rating, sorted ascending as text.
		String whereClause = "ManufactureId=" + manufactId
				+ " AND Segment ='GENSET'";

		if (sqldb != null) {
			mCursor = sqldb.query(true, TBL_APPLICATION_MASTER, columns,
					whereClause, null,
					"Model_genset_Rating_Max_Inverter_Rating", null,
					"Model_genset_Rating_Max_Inverter_Rating ASC", null);
		}
		return mCursor;
	}

	// --- genset - manufacturer - rating - result list ---
	public Cursor getSearchGensetList(int manufacturerId, String rating) {
		Cursor mCursor = null;

		String[] columns = new String[] { "_id", "Segment", "SegmentId",
				"Manufacture_Name_Electric_Load", "ManufactureId", "BatteryId",
				"Inverter_Back_Up_Time",
				"Model_genset_Rating_Max_Inverter_Rating",
				"Fuel_Start_Type_Voltage_System_Voltage" };
		// No segment condition is applied, so any application of this manufacturer whose rating
		// text equals the argument is returned, newest modification first.
		String whereClause = "ManufactureId = " + manufacturerId
				+ " AND Model_genset_Rating_Max_Inverter_Rating = ?";

		if (sqldb != null) {
			mCursor = sqldb.query(true, TBL_APPLICATION_MASTER, columns,
					whereClause, new String[] { String.valueOf(rating) },
					null, null, "ModifiedOn DESC", null);
		}
		return mCursor;
	}

	// ---inverter - load---
	public Cursor getInverterList() {
		Cursor mCursor = null;

		String[] columns = new String[] { "Manufacture_Name_Electric_Load",
				 };
		if (sqldb != null) {
			// Matches the mixed-case text 'Inverter' exactly, while the genset queries match
			// 'GENSET'; the stored segment text must use exactly these spellings.
			String whereClause = "Segment = 'Inverter'";
			mCursor = sqldb.query(true, TBL_APPLICATION_MASTER, columns,
					whereClause, null, "Manufacture_Name_Electric_Load", null,
					"Manufacture_Name_Electric_Load ASC", null);
		}
		return mCursor;
	}

	// ---inverter - load - backupTime---
	public Cursor getBackUpTimeList(String load) {
		Cursor mCursor = null;

		String[] columns = new String[] { "_id", "Inverter_Back_Up_Time", };
		// The load column is uppercased before comparison, so the argument must be uppercase; no
		// segment condition is applied.
		String whereClause = "UPPER (Manufacture_Name_Electric_Load) = ?";

		if (sqldb != null) {
			mCursor = sqldb.query(true, TBL_APPLICATION_MASTER, columns,
					whereClause, new String[] { String.valueOf(load) },
					"Inverter_Back_Up_Time", null,
					"Inverter_Back_Up_Time ASC", null);
		}
		return mCursor;
	}

	// --- inverter - load - backup time - result list ---
	public Cursor getSearchInverterList(String load, String backupTime) {
		Cursor mCursor = null;

		String[] columns = new String[] { "_id", "Segment", "SegmentId",
				"Manufacture_Name_Electric_Load", "ManufactureId", "BatteryId",
				"Inverter_Back_Up_Time" };
		// Load is compared case-insensitively by uppercasing the column, while the backup time
		// must match the stored text exactly.
		String whereClause = "UPPER (Manufacture_Name_Electric_Load) = ?"
				+ " AND Inverter_Back_Up_Time = ?";

		if (sqldb != null) {
			mCursor = sqldb.query(true, TBL_APPLICATION_MASTER, columns,
					whereClause, new String[] { String.valueOf(load), String.valueOf(backupTime) },
					null, null, "ModifiedOn  DESC", null);
		}
		return mCursor;
	}

	// --- Capacity list; segmentId 0 and empty filters match everything ---
	public Cursor getCapacityForAll(int segmentId, String capacity,
			String brand, String warranty) {
		// Each optional filter has the form ('' = ?) OR (column = ?) with the same value bound to
		// both marks, so an empty string switches it off; segmentId is inlined the same way, e.g.
		// 3 gives (0 = 3) OR (AM.SegmentId = 3) and 0 makes the first part true. Rows with null or
		// zero capacity are dropped, and the inner join on BM.BrandId also drops applications
		// whose battery was not found.
		String MY_QUERY = "SELECT DISTINCT UPPER(TRIM(BM.CapacityC20)) AS CapacityC20 "
				+ "FROM ApplicationMaster AS AM "
				+ "LEFT JOIN BatteryMaster AS BM ON BM.BatteryId  = AM.BatteryId "
				+ "INNER JOIN BrandMaster AS BRM ON BM.BrandId  = BRM.BrandId "
				+ "WHERE (( "
				+ 0
				+ " = "
				+ segmentId
				+ ") OR (AM.SegmentId = "
				+ segmentId
				+ ")) "
				+ "AND IFNULL(BM.CapacityC20,0) > 0 "
				+ "AND (( '' = ?) OR (UPPER(TRIM(BRM.Brand)) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(TRIM(BM.Warranty)) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(TRIM(BM.CapacityC20)) = ?)) "
				+ "ORDER BY  BM.Capacity";
		// Bind order is brand, warranty, capacity to match the placeholders, not the parameter
		// order; a null filter becomes the text "null", which is not empty, so that filter stays
		// active. Filters must be uppercase and trimmed to match.
		String[] args = new String[] { String.valueOf(brand), String.valueOf(brand),
				String.valueOf(warranty), String.valueOf(warranty),
				String.valueOf(capacity), String.valueOf(capacity) };
		Cursor mCursor = sqldb.rawQuery(MY_QUERY, args);
		return mCursor;
	}

	// --- Brand list; segmentId 0 and empty filters match everything ---
	public Cursor getBrandForAll(int segmentId, String capacity, String brand,
			String warranty) {
		// Same filter scheme as the capacity list; returns each distinct uppercased brand, ordered
		// by the brand's OrderId.
		String MY_QUERY = "SELECT DISTINCT UPPER(TRIM(BRM.Brand)) AS Brand "
				+ "FROM ApplicationMaster AS AM "
				+ "LEFT JOIN BatteryMaster AS BM ON BM.BatteryId  = AM.BatteryId "
				+ "INNER JOIN BrandMaster AS BRM ON BM.BrandId  = BRM.BrandId "
				+ " " + "WHERE (( "
				+ 0
				+ " = "
				+ segmentId
				+ ") OR (AM.SegmentId = "
				+ segmentId
				+ ")) "
				+ "AND IFNULL(BRM.BrandId,0) > 0 "
				+ "AND (( '' = ?) OR (UPPER(TRIM(BRM.Brand)) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(TRIM(BM.Warranty)) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(TRIM(BM.CapacityC20)) = ?)) "
				+ "ORDER BY  BRM.OrderId ";
		String[] args = new String[] { String.valueOf(brand), String.valueOf(brand),
				String.valueOf(warranty), String.valueOf(warranty),
				String.valueOf(capacity), String.valueOf(capacity) };
		Cursor mCursor = sqldb.rawQuery(MY_QUERY, args);
		return mCursor;
	}

	// --- Warranty list; segmentId 0 and empty filters match everything ---
	public Cursor getWarrentyForAll(int segmentId, String capacity,
			String brand, String warranty) {
		// Same filter scheme again, returning distinct uppercased warranty values; the three list
		// methods can be chained so each list narrows by the choices already made.
		String MY_QUERY = "SELECT DISTINCT UPPER(TRIM(BM.Warranty)) AS Warranty "
				+ "FROM ApplicationMaster AS AM "
				+ "LEFT JOIN BatteryMaster AS BM ON BM.BatteryId  = AM.BatteryId "
				+ "INNER JOIN BrandMaster AS BRM ON BM.BrandId  = BRM.BrandId "
				+ "WHERE (( "
				+ 0
				+ " = "
				+ segmentId
				+ ") OR (AM.SegmentId = "
				+ segmentId
				+ ")) "
				+ "AND IFNULL(BM.Warranty,0) > 0 "
				+ "AND (( '' = ?) OR (UPPER(TRIM(BRM.Brand)) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(TRIM(BM.Warranty)) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(TRIM(BM.CapacityC20)) = ?)) "
				+ "ORDER BY  BM.Warranty";

		String[] args = new String[] { String.valueOf(brand), String.valueOf(brand),
				String.valueOf(warranty), String.valueOf(warranty),
				String.valueOf(capacity), String.valueOf(capacity) };
		Cursor mCursor = sqldb.rawQuery(MY_QUERY, args);
		return mCursor;
	}

	// --- Search by all - result list ---
	public Cursor getSearchByAllList(int segmentId, String brand,
			String capacity, String warranty) {
		// Filters here compare the stored values directly without UPPER or TRIM, so they must
		// match stored text exactly; grouping by brand, segment, capacity and warranty gives one
		// row per combination, with the other columns taken from an arbitrary application in the
		// group.
		String MY_QUERY = "SELECT AM.ManufactureId"
				+ ", AM.Segment"
				+ ", AM.SegmentId"
				+ ", AM.Manufacture_Name_Electric_Load"
				+ ", AM.ManufactureId"
				+ ", AM.BatteryId"
				+ ", AM.Inverter_Back_Up_Time"
				+ ", AM.Model_genset_Rating_Max_Inverter_Rating"
				+ ", AM.Fuel_Start_Type_Voltage_System_Voltage "
				+ "FROM BatteryMaster AS BM "
				+ "LEFT JOIN ApplicationMaster AS AM ON AM.BatteryId = BM.BatteryId "
				+ "INNER JOIN BrandMaster AS BRM ON BM.BrandId = BRM.BrandId "
				+ "WHERE (( "
				+ 0
				+ " = "
				+ segmentId
				+ ") OR (AM.SegmentId = "
				+ segmentId
				+ ")) "
				+ "AND (( '' = ?) OR (BM.CapacityC20 = ?)) "
				+ "AND (( '' = ?) OR (BRM.Brand = ?)) "
				+ "AND (( '' = ?) OR (BM.Warranty = ?)) "
				+ "GROUP BY BRM.BrandId"
				+ ",  AM.SegmentId "
				+ ", BM.CapacityC20"
				+ ", BM.Warranty "
				+ "ORDER BY AM.ModifiedOn DESC, AM.CreatedOn, BRM.Brand ASC";

		// Bind order here is capacity, brand, warranty, matching this query's placeholders, which
		// differ from the order used in the three list methods.
		String[] args = new String[] { String.valueOf(capacity), String.valueOf(capacity),
				String.valueOf(brand), String.valueOf(brand),
				String.valueOf(warranty), String.valueOf(warranty) };
		Cursor mCursor = sqldb.rawQuery(MY_QUERY, args);
		return mCursor;
	}

	// ---10 New Arrivals- list---
	public Cursor getNewArrivalsList() {
		// Starting from BatteryMaster keeps batteries with no applications, whose application
		// columns are then null; rows are ranked by brand dates and then battery dates, newest
		// first, with null dates sorting last under DESC, and cut to ten.
		String MY_QUERY = "SELECT b.BatteryId, a._id, a.Segment, a.SegmentId, a.Manufacture_Name_Electric_Load, "
				+ "a.ManufactureId, a.Inverter_Back_Up_Time "
				+ "FROM BatteryMaster b "
				+ "LEFT JOIN ApplicationMaster a ON b.BatteryId = a.BatteryId "
				+ "LEFT JOIN BrandMaster c ON c.BrandId = b.BrandId "
				+ "group by b.BatteryId, b.BrandId "
				+ "ORDER BY c.ModifiedOn DESC, c.CreatedOn DESC, b.ModifiedOn DESC, b.CreatedOn DESC "
				+ " LIMIT 10";

		Cursor mCursor = sqldb.rawQuery(MY_QUERY, null);
		return mCursor;
	}

	// --- Battery Details ---
	public Cursor getBatteryDetails(int batteryId) {
		Cursor mCursor = null;

		String[] columns = new String[] { "_id", "BatteryId", "BrandId", "BatteryType",
				"CapacityC20", "Warranty", "SAPCode" };
		// The battery id is inlined; grouping by capacity and warranty collapses duplicate rows
		// for the same battery into one per combination.
		String whereClause = "BatteryId = " + batteryId;

		if (sqldb != null) {
			mCursor = sqldb.query(true, TBL_BATTERY_MASTER, columns,
					whereClause, null, "CapacityC20, Warranty", null,
					"CapacityC20 ASC", null);
		}
		return mCursor;
	}
	
	// --- Brand Details ---
	public Cursor getBrandDetails(int brandId) {
		Cursor mCursor = null;

		String[] columns = new String[] { "_id", "BrandId", "Brand", "Description",
				"WebsiteURL", "BrandImage_1", "BrandImage_2", "BrandImage_3" };
		// Grouped by Brand, so at most one row per brand name is returned for this id.
		String whereClause = "BrandId = " + brandId;

		if (sqldb != null) {
			mCursor = sqldb.query(true, TBL_BRAND_MASTER, columns,
					whereClause, null, "Brand", null,
					"Brand ASC", null);
		}
		return mCursor;
	}

	// --- BatteryId from BatteryMaster ---
	public Cursor getBatteryId(int brandId) {
		Cursor mCursor = null;

		String[] columns = new String[] { "_id", "BatteryId" };
		String whereClause = "BrandId = " + brandId;

		if (sqldb != null) {
			// The WHERE fixes BrandId and the GROUP BY is on BrandId, so at most one row comes
			// back: a single battery of the brand even when it has several.
			mCursor = sqldb.query(true, TBL_BATTERY_MASTER, columns,
					whereClause, null, "BrandId", null,
					null, null);
		}
		return mCursor;
	}


	// --- Other application details ---
	public Cursor getOtherApplicationList(int brandId, String batteryType) {
		// Lists applications whose battery belongs to the brand (0 means any brand) and has the
		// given battery type (empty means any type); the trimmed copies of the segment, rating and
		// fuel columns are returned under the same names as the raw ones.
		String MY_QUERY = "SELECT DISTINCT AM.ApplicationId"
				+ ", AM.BatteryId"
				+ ", AM.SegmentId"
				+ ", AM.ManufactureId"
				+ ", AM.Segment"
				+ ", AM.Model_genset_Rating_Max_Inverter_Rating"
				+ ", AM.Fuel_Start_Type_Voltage_System_Voltage"
				+ ", TRIM(AM.Manufacture_Name_Electric_Load) AS Manufacture_Name_Electric_Load"
				+ ", TRIM(AM.Model_genset_Rating_Max_Inverter_Rating) AS Model_genset_Rating_Max_Inverter_Rating"
				+ ", TRIM(AM.Fuel_Start_Type_Voltage_System_Voltage) AS Fuel_Start_Type_Voltage_System_Voltage"
				+ ", TRIM(AM.Inverter_Back_Up_Time) AS Inverter_Back_Up_Time"
				+ ", TRIM(SM.Segment) AS Segment "
				+ "FROM ApplicationMaster AS AM "
				+ "LEFT JOIN SegmentMaster AS SM ON SM.SegmentId  = AM.SegmentId "
				+ "WHERE AM.BatteryId IN "
				+ "( "
				+ "SELECT BM.BatteryId  "
				+ "FROM BatteryMaster AS BM "
				+ "LEFT JOIN BrandMaster AS BRM ON BM.BrandId = BRM.BrandId "
				+ "WHERE  "
				+ "(( "
				+ 0
				+ " = "
				+ brandId
				+ " ) OR (BRM.BrandId = "
				+ brandId
				+ " )) "
				+ "AND (( '' = ?) OR (BM.BatteryType = ?))"
				+ ") "
				+ "ORDER BY AM.CreatedOn";

		// The battery type is bound twice, once for the empty-string test and once for the
		// comparison.
		Cursor mCursor = sqldb.rawQuery(MY_QUERY,
				new String[] { String.valueOf(batteryType), String.valueOf(batteryType) });
		return mCursor;
	}

	// --- Search Result ---
	public Cursor getSearchResult(int batteryId, int segmentId,
			int manufactureId, String modelRating, String fuelStartType,
			String electricLoad, String backUp, String capacity, String brand,
			String warranty) {
		// Every filter is optional: the three ids use 0 for any and the seven strings use empty
		// for any. Rating is compared after UPPER and TRIM, fuel, load, backup, capacity and brand
		// after UPPER only, and warranty exactly. With all filters off, batteries without
		// applications are kept by the left join; any application filter removes them, because
		// their application columns are null.
		String MY_QUERY = "SELECT DISTINCT BM.BatteryId"
				+ ", BRM.BrandId"
				+ ", BRM.Brand"
				+ ", BM.BatteryType"
				+ ", BM.CapacityC20"
				+ ", BM.Warranty"
				+ ", BRM.BrandImage_1"
				+ ", BRM.WebsiteURL"
				+ ", BRM.Description "
				+ "FROM BatteryMaster AS BM "
				+ "LEFT JOIN ApplicationMaster AS AM ON AM.BatteryId = BM.BatteryId "
				+ "LEFT JOIN BrandMaster AS BRM ON BM.BrandId = BRM.BrandId "
				+ "WHERE (( "
				+ 0
				+ " = "
				+ batteryId
				+ ") OR (BM.BatteryId = "
				+ batteryId
				+ ")) "
				+ "AND (( "
				+ 0
				+ " = "
				+ segmentId
				+ ") OR (AM.SegmentId = "
				+ segmentId
				+ ")) "
				+ "AND (( "
				+ 0
				+ " = "
				+ manufactureId
				+ ") OR (AM.ManufactureId = "
				+ manufactureId
				+ ")) "
				+ "AND (( '' = ?) OR (UPPER(TRIM(AM.Model_genset_Rating_Max_Inverter_Rating)) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(AM.Fuel_Start_Type_Voltage_System_Voltage) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(AM.Manufacture_Name_Electric_Load) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(AM.Inverter_Back_Up_Time) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(BM.CapacityC20) = ?)) "
				+ "AND (( '' = ?) OR (UPPER(BRM.Brand) = ?)) "
				+ "AND (( '' = ?) OR (BM.Warranty = ?)) "
				+ "ORDER BY BRM.OrderId, AM.ModifiedOn DESC, AM.CreatedOn DESC";

		// Each string is bound twice in placeholder order: rating, fuel, load, backup, capacity,
		// brand, warranty.
		String[] args = new String[] { String.valueOf(modelRating), String.valueOf(modelRating),
				String.valueOf(fuelStartType), String.valueOf(fuelStartType),
				String.valueOf(electricLoad), String.valueOf(electricLoad),
				String.valueOf(backUp), String.valueOf(backUp),
				String.valueOf(capacity), String.valueOf(capacity),
				String.valueOf(brand), String.valueOf(brand),
				String.valueOf(warranty), String.valueOf(warranty) };
		Cursor mCursor = sqldb.rawQuery(MY_QUERY, args);
		return mCursor;
	}

	// --- New Arrivals ---
	public Cursor getNewArrival(int batteryId, int segmentId,
			int manufactureId, String modelRating, String fuelStartType,
			String electricLoad, String backUp, String capacity, String brand,
			String warranty) {
		// DateOrder picks the latest of brand created, battery created, brand modified and battery
		// modified, with null modified dates read as '0'; e.g. when the battery's ModifiedOn is
		// not less than the other three, it is chosen. A null CreatedOn makes its comparisons
		// null, and when no branch holds DateOrder is null and sorts last. Only battery and brand
		// columns are selected, so DISTINCT collapses one row per application into one per
		// battery.
		String MY_QUERY = "SELECT DISTINCT BM.BatteryId"
				+ ", BRM.BrandId"
				+ ", BRM.Brand"
				+ ", BM.BatteryType"
				+ ", BM.CapacityC20"
				+ ", BM.Warranty"
				+ ", BRM.BrandImage_1"
				+ ", BRM.WebsiteURL"
				+ ", BRM.Description"
				+ ", CASE WHEN BRM.CreatedOn >= IFNULL(BRM.ModifiedOn,'0') AND BRM.CreatedOn >= IFNULL(BM.ModifiedOn,'0') AND BRM.CreatedOn >= BM.CreatedOn THEN BRM.CreatedOn WHEN BM.CreatedOn >= IFNULL(BRM.ModifiedOn,'0') AND BM.CreatedOn >= BRM.CreatedOn AND BM.CreatedOn >= IFNULL(BM.ModifiedOn,'0') THEN BM.CreatedOn WHEN IFNULL(BRM.ModifiedOn,'0') >= BRM.CreatedOn AND IFNULL(BRM.ModifiedOn,'0') >= IFNULL(BM.ModifiedOn,'0') AND IFNULL(BRM.ModifiedOn,'0') >= BM.CreatedOn THEN IFNULL(BRM.ModifiedOn,'0') WHEN IFNULL(BM.ModifiedOn,'0') >= IFNULL(BRM.ModifiedOn,'0') AND  IFNULL(BM.ModifiedOn,'0') >= BRM.CreatedOn AND IFNULL(BM.ModifiedOn,'0') >= BM.CreatedOn THEN IFNULL(BM.ModifiedOn,'0') END AS DateOrder "
				+ "FROM BatteryMaster AS BM "
				+ "LEFT JOIN ApplicationMaster AS AM ON AM.BatteryId = BM.BatteryId "
				+ "LEFT JOIN BrandMaster AS BRM ON BM.BrandId = BRM.BrandId "
				+ "ORDER BY DateOrder DESC LIMIT 10";

		Cursor mCursor = sqldb.rawQuery(MY_QUERY, null);
		return mCursor;
	}

	/** --Applies INSERT / DELETE / MODIFY records to the local tables --**/

	public void saveDisplayDetails(DisplayDetailsData displayList,
			String updateDate) {
		// Each record's dispStatus chooses the action: INSERT updates an existing row or inserts a
		// new one and sets CreatedOn, MODIFY updates and sets ModifiedOn or inserts with CreatedOn
		// set to the modified date, DELETE removes only an existing row, and any other status is
		// ignored. No transaction is opened, so each statement commits by itself and an exception
		// midway leaves earlier records applied and the sync date unchanged.
		int appSize, manufacturSize, segmentSize, batterySize, brandSize;

		ArrayList<ApplicationData> applicationList = displayList
				.getApplicationList();
		// Only the application list may be null; the battery, brand, segment and manufacturer
		// lists are sized without a check and must be non-null.
		if (applicationList != null) {
			appSize = applicationList.size();
			for (int i = 0; i < appSize; i++) {
				ApplicationData data = applicationList.get(i);
				ContentValues contentValue = new ContentValues();

				contentValue.put("ApplicationId", data.getApplicationId());
				contentValue.put("BatteryId", data.getBatteryId());
				contentValue.put("Manufacture_Name_Electric_Load",
						data.getManufactureName());
				contentValue.put("ManufactureId", data.getManufactureId());
				contentValue.put("Model_genset_Rating_Max_Inverter_Rating",
						data.getModel());
				contentValue.put("SegmentId", data.getSegmentId());
				contentValue.put("Segment", data.getSegment());
				contentValue.put("Fuel_Start_Type_Voltage_System_Voltage",
						data.getFuelType());
				contentValue.put("Inverter_Back_Up_Time",
						data.getInverterBackUp());

				// Status matching is case-insensitive, so "insert" and "INSERT" behave alike; a
				// null status throws on equalsIgnoreCase.
				String dispStatus = data.getDispStatus();
				// The existence probe runs once before branching, so every status including
				// unknown ones opens a cursor, which is closed after the branch.
				Cursor crs = sqldb.rawQuery("SELECT ApplicationId From "
						+ TBL_APPLICATION_MASTER + " Where ApplicationId = "
						+ data.getApplicationId(), null);
				// An INSERT for an id already present becomes an update, so replaying the same
				// batch does not create duplicate rows.
				if (dispStatus.equalsIgnoreCase("INSERT")) {
					if (crs.moveToFirst()) {
						contentValue.put("CreatedOn",
								data.getDispCreatedOn());
						sqldb.update(TBL_APPLICATION_MASTER, contentValue,
								"ApplicationId=" + data.getApplicationId(),
								null);
					} else {
						contentValue.put("CreatedOn",
								data.getDispCreatedOn());
						sqldb.insert(TBL_APPLICATION_MASTER, null,
								contentValue);
					}

				} else if (dispStatus.equalsIgnoreCase("DELETE")) {
					if (crs.moveToFirst()) {
						sqldb.delete(TBL_APPLICATION_MASTER,
								"ApplicationId=" + data.getApplicationId(),
								null);
					}

				} else if (dispStatus.equalsIgnoreCase("MODIFY")) {
					if (crs.moveToFirst()) {
						contentValue.put("ModifiedOn",
								data.getDispModifiedOn());
						sqldb.update(TBL_APPLICATION_MASTER, contentValue,
								"ApplicationId=" + data.getApplicationId(),
								null);
					} else {
						// A MODIFY for a missing id inserts the row, recording the modification
						// date as its CreatedOn.
						contentValue.put("CreatedOn",
								data.getDispModifiedOn());
						sqldb.insert(TBL_APPLICATION_MASTER, null,
								contentValue);
					}

				}
				crs.close();

			}
		}

		// -----inserting value into Battery table------
		ArrayList<BatteryData> batteryList = displayList.getBatteryList();
		batterySize = batteryList.size();
		for (int i = 0; i < batterySize; i++) {
			BatteryData data = batteryList.get(i);
			ContentValues contentValue = new ContentValues();

			contentValue.put("BatteryId", data.getBatteryId());
			contentValue.put("BrandId", data.getBrandId());
			contentValue.put("CapacityC20", data.getCapacityC20());
			contentValue.put("Capacity", data.getCapacity());
			contentValue.put("BatteryType", data.getBatteryType());
			contentValue.put("Warranty", data.getWarranty());
			contentValue.put("SAPCode", data.getSAPCode());

			String dispStatus = data.getDispStatus();

			// Here the existence probe is run inside each branch, so a record with an unknown
			// status opens no cursor.
			if (dispStatus.equalsIgnoreCase("INSERT")) {
				Cursor crs = sqldb.rawQuery("SELECT BatteryId From "
						+ TBL_BATTERY_MASTER + " Where BatteryId = "
						+ data.getBatteryId(), null);
				if (crs.moveToFirst()) {
					contentValue.put("CreatedOn",
							data.getDispCreatedOn());
					sqldb.update(TBL_BATTERY_MASTER, contentValue,
							"BatteryId=" + data.getBatteryId(), null);
				} else {
					contentValue.put("CreatedOn",
							data.getDispCreatedOn());
					sqldb.insert(TBL_BATTERY_MASTER, null, contentValue);
				}
				crs.close();

			} else if (dispStatus.equalsIgnoreCase("DELETE")) {
				Cursor crs = sqldb.rawQuery("SELECT BatteryId From "
						+ TBL_BATTERY_MASTER + " Where BatteryId = "
						+ data.getBatteryId(), null);
				if (crs.moveToFirst()) {
					sqldb.delete(TBL_BATTERY_MASTER, "BatteryId="
							+ data.getBatteryId(), null);
				}
				crs.close();

			} else if (dispStatus.equalsIgnoreCase("MODIFY")) {
				Cursor crs = sqldb.rawQuery("SELECT BatteryId From "
						+ TBL_BATTERY_MASTER + " Where BatteryId = "
						+ data.getBatteryId(), null);
				if (crs.moveToFirst()) {
					contentValue.put("ModifiedOn",
							data.getDispModifiedOn());
					sqldb.update(TBL_BATTERY_MASTER, contentValue,
							"BatteryId=" + data.getBatteryId(), null);
				} else {
					contentValue.put("CreatedOn",
							data.getDispModifiedOn());
					sqldb.insert(TBL_BATTERY_MASTER, null, contentValue);
				}
				crs.close();
			}
		}

		// -----inserting value into brand table------
		ArrayList<BrandData> brandList = displayList.getBrandList();
		// Brand rows use getCreatedOn and getModifiedOn rather than the display-date getters used
		// for applications, batteries and manufacturers.
		brandSize = brandList.size();
		for (int i = 0; i < brandSize; i++) {
			BrandData data = brandList.get(i);
			ContentValues contentValue = new ContentValues();

			contentValue.put("BrandId", data.getBrandId());
			contentValue.put("Brand", data.getBrand());
			contentValue.put("Description", data.getDescription());
			contentValue.put("WebsiteURL", data.getWebsiteURL());
			contentValue.put("BrandImage_1", data.getBrandImage1());
			contentValue.put("BrandImage_2", data.getBrandImage2());
			contentValue.put("BrandImage_3", data.getBrandImage3());
			contentValue.put("OrderId", data.getOrderId());

			String dispStatus = data.getDispStatus();

			// INSERT finds an existing brand by its name, not its id, and the update rewrites
			// BrandId too: a stored row (5, "X") receiving INSERT (7, "X") becomes (7, "X").
			// DELETE and MODIFY below key on BrandId.
			if (dispStatus.equalsIgnoreCase("INSERT")) {
				String[] brandArgs = new String[] { String.valueOf(data.getBrand()) };
				Cursor crs = sqldb.rawQuery("SELECT BrandId From "
						+ TBL_BRAND_MASTER + " Where Brand = ?", brandArgs);
				if (crs.moveToFirst()) {
					contentValue.put("CreatedOn", data.getCreatedOn());
					sqldb.update(TBL_BRAND_MASTER, contentValue,
							"Brand = ?", brandArgs);
				} else {
					contentValue.put("CreatedOn", data.getCreatedOn());
					sqldb.insert(TBL_BRAND_MASTER, null, contentValue);
				}
				crs.close();

			} else if (dispStatus.equalsIgnoreCase("DELETE")) {
				// DELETE and MODIFY look up the brand by BrandId, so a renamed brand is still
				// matched here.
				Cursor crs = sqldb.rawQuery("SELECT BrandId From "
						+ TBL_BRAND_MASTER + " Where BrandId = "
						+ data.getBrandId(), null);
				if (crs.moveToFirst()) {
					sqldb.delete(TBL_BRAND_MASTER, "BrandId="
							+ data.getBrandId(), null);
				}
				crs.close();

			} else if (dispStatus.equalsIgnoreCase("MODIFY")) {
				Cursor crs = sqldb.rawQuery("SELECT BrandId From "
						+ TBL_BRAND_MASTER + " Where BrandId = "
						+ data.getBrandId(), null);
				if (crs.moveToFirst()) {
					contentValue.put("ModifiedOn", data.getModifiedOn());
					sqldb.update(TBL_BRAND_MASTER, contentValue, "BrandId="
							+ data.getBrandId(), null);
				} else {
					contentValue.put("CreatedOn", data.getModifiedOn());
					sqldb.insert(TBL_BRAND_MASTER, null, contentValue);
				}
				crs.close();
			}
		}
		// ---inserting value to segment table---------
		ArrayList<SegmentData> segmentList = displayList.getSegmentList();
		segmentSize = segmentList.size();
		for (int i = 0; i < segmentSize; i++) {
			SegmentData data = segmentList.get(i);
			ContentValues contentValue = new ContentValues();

			contentValue.put("SegmentId", data.getSegmentId());
			contentValue.put("Segment", data.getSegment());
			// OrderId stored here is what getSegmentList sorts by.
			contentValue.put("OrderId", data.getSegmentOrder());

			String dispStatus = data.getDispStatus();
			// As with brands, INSERT matches an existing segment by its name text and may
			// overwrite its SegmentId; DELETE and MODIFY match by SegmentId.
			if (dispStatus.equalsIgnoreCase("INSERT")) {
				String[] segmentArgs = new String[] { String.valueOf(data.getSegment()) };
				Cursor crs = sqldb.rawQuery("SELECT SegmentId From "
						+ TBL_SEGMENT_MASTER + " Where Segment = ?", segmentArgs);
				if (crs.moveToFirst()) {
					contentValue.put("CreatedOn", data.getCreatedOn());
					sqldb.update(TBL_SEGMENT_MASTER, contentValue, "Segment = ?",
							segmentArgs);
				} else {
					contentValue.put("CreatedOn", data.getCreatedOn());
					sqldb.insert(TBL_SEGMENT_MASTER, null, contentValue);
				}
				crs.close();

			} else if (dispStatus.equalsIgnoreCase("DELETE")) {
				Cursor crs = sqldb.rawQuery("SELECT SegmentId From "
						+ TBL_SEGMENT_MASTER + " Where SegmentId = "
						+ data.getSegmentId(), null);
				if (crs.moveToFirst()) {
					sqldb.delete(TBL_SEGMENT_MASTER, "SegmentId="
							+ data.getSegmentId(), null);
				}
				crs.close();

			} else if (dispStatus.equalsIgnoreCase("MODIFY")) {
				Cursor crs = sqldb.rawQuery("SELECT SegmentId From "
						+ TBL_SEGMENT_MASTER + " Where SegmentId = "
						+ data.getSegmentId(), null);
				if (crs.moveToFirst()) {
					contentValue.put("ModifiedOn", data.getModifiedOn());
					sqldb.update(TBL_SEGMENT_MASTER, contentValue, "SegmentId="
							+ data.getSegmentId(), null);
				} else {
					contentValue.put("CreatedOn", data.getModifiedOn());
					sqldb.insert(TBL_SEGMENT_MASTER, null, contentValue);
				}
				crs.close();
			}
		}

		// -----inserting value to ManufacturerTable------
		ArrayList<ManufactureData> manufactureList = displayList
				.getManufactureList();
		// Manufacturer rows carry only id, name and the date columns set in each branch.
		manufacturSize = manufactureList.size();
		for (int i = 0; i < manufacturSize; i++) {
			ManufactureData data = manufactureList.get(i);
			ContentValues contentValue = new ContentValues();

			contentValue.put("ManufacturerId", data.getManufacturerId());
			contentValue.put("Manufacture_Name", data.getManufactureName());

			String dispStatus = data.getDispStatus();
			// INSERT matches an existing manufacturer by name, so a new id for a known name
			// replaces the stored ManufacturerId.
			if (dispStatus.equalsIgnoreCase("INSERT")) {
				String[] nameArgs = new String[] { String.valueOf(data.getManufactureName()) };
				Cursor crs = sqldb.rawQuery("SELECT ManufacturerId From "
						+ TBL_MANUFACTURE_MASTER + " Where Manufacture_Name = ?",
						nameArgs);
				if (crs.moveToFirst()) {
					contentValue.put("CreatedOn",
							data.getDispCreatedOn());
					sqldb.update(
							TBL_MANUFACTURE_MASTER,
							contentValue,
							"Manufacture_Name = ?", nameArgs);
				} else {
					contentValue.put("CreatedOn",
							data.getDispCreatedOn());
					sqldb.insert(TBL_MANUFACTURE_MASTER, null, contentValue);
				}
				crs.close();

			} else if (dispStatus.equalsIgnoreCase("DELETE")) {
				Cursor crs = sqldb.rawQuery("SELECT ManufacturerId From "
						+ TBL_MANUFACTURE_MASTER + " Where ManufacturerId = "
						+ data.getManufacturerId(), null);
				if (crs.moveToFirst()) {
					sqldb.delete(TBL_MANUFACTURE_MASTER, "ManufacturerId="
							+ data.getManufacturerId(), null);
				}
				crs.close();

			} else if (dispStatus.equalsIgnoreCase("MODIFY")) {
				Cursor crs = sqldb.rawQuery("SELECT ManufacturerId From "
						+ TBL_MANUFACTURE_MASTER + " Where ManufacturerId = "
						+ data.getManufacturerId(), null);
				if (crs.moveToFirst()) {
					contentValue.put("ModifiedOn",
							data.getDispModifiedOn());
					sqldb.update(TBL_MANUFACTURE_MASTER, contentValue,
							"ManufacturerId=" + data.getManufacturerId(), null);
				} else {
					contentValue.put("CreatedOn",
							data.getDispModifiedOn());
					sqldb.insert(TBL_MANUFACTURE_MASTER, null, contentValue);
				}
				crs.close();
			}
		}

		// Runs only after every list has been applied: the single row with TableId 1 is updated or
		// created with updateDate, which getModificationDate then returns.
		ContentValues contentValue = new ContentValues();
		contentValue.put("ModifiedOn", updateDate);
		contentValue.put("TableId", 1);

		Cursor crs = sqldb.rawQuery("SELECT TableId From "
				+ TBL_MODIFICATION_MASTER + " Where TableId = 1", null);
		if (crs.moveToFirst()) {
			sqldb.update(TBL_MODIFICATION_MASTER, contentValue, "TableId = 1",
					null);
		} else {
			sqldb.insert(TBL_MODIFICATION_MASTER, null, contentValue);
		}
		crs.close();

	}
}
