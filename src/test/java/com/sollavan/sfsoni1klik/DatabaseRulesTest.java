/*
 * Checks the database rules through DatabaseAccessor and AccessDatabaseValue under Robolectric.
 * The first test builds battery rows in memory and saves them with a status that decides insert,
 * modify or delete, then reads back the stored warranties and the modification date. The other
 * tests first fill the database from the sample catalogue through the app's own launch
 * (syncCatalogue), then check that selector lists begin with their placeholder entries and that a
 * capacity search narrows the brands and warranties.
 */
package com.sollavan.sfsoni1klik;

import static com.sollavan.sfsoni1klik.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;

import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.database.DatabaseAccessor;
import com.sollavan.store.BatteryData;
import com.sollavan.store.BrandData;
import com.sollavan.store.DisplayDetailsData;
import com.sollavan.store.ManufactureData;
import com.sollavan.store.SegmentData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds a battery row for brand 1 whose type is "T" plus the id; between calls only the id,
	 * warranty and status differ.
	 */
	private static BatteryData battery(int id, String warranty, String status) {
		BatteryData data = new BatteryData();
		data.setBatteryId(id);
		data.setBrandId(1);
		data.setBatteryType("T" + id);
		data.setCapacityC20("10AH");
		data.setWarranty(warranty);
		data.setDispStatus(status);
		data.setDispCreatedOn("2015/01/01 00:00:00");
		data.setDispModifiedOn("2015/02/01 00:00:00");
		return data;
	}

	/**
	 * Wraps the batteries in a DisplayDetailsData with empty brand, segment and manufacturer
	 * lists, saves it under the given date and closes the accessor, so each save is a separate
	 * session.
	 */
	private void save(String date, BatteryData... batteries) {
		DisplayDetailsData details = new DisplayDetailsData();
		ArrayList<BatteryData> list = new ArrayList<BatteryData>();
		for (BatteryData data : batteries) {
			list.add(data);
		}
		details.setBatteryList(list);
		details.setBrandList(new ArrayList<BrandData>());
		details.setSegmentList(new ArrayList<SegmentData>());
		details.setManufactureList(new ArrayList<ManufactureData>());
		DatabaseAccessor accessor = new DatabaseAccessor(context);
		accessor.saveDisplayDetails(details, date);
		accessor.closeDatabase();
	}

	/** The warranties stored for a battery id, one a row. */
	private String warranties(int id) {
		DatabaseAccessor accessor = new DatabaseAccessor(context);
		Cursor cursor = accessor.getBatteryDetails(id);
		StringBuilder found = new StringBuilder();
		while (cursor.moveToNext()) {
			// Column 5 of the getBatteryDetails cursor is read as the warranty; an id with no row
			// gives an empty string.
			found.append(cursor.getString(5)).append(";");
		}
		cursor.close();
		accessor.closeDatabase();
		return found.toString();
	}

	@Test
	public void saveDisplayDetailsAppliesEachStatusAndStoresTheDate() {
		AccessDatabaseValue db = new AccessDatabaseValue(context);
		save("2015/01/01 00:00:00", battery(50, "12F", "INSERT"));
		assertEquals("12F;", warranties(50));
		assertEquals("2015/01/01 00:00:00", db.getModificationDate());

		// Saving id 50 with INSERT a second time leaves one row with the new warranty, so a
		// repeated insert replaces rather than adds; id 51 is stored through MODIFY with no
		// earlier row.
		save("2015/02/01 00:00:00", battery(50, "18F", "INSERT"), battery(51, "6F", "MODIFY"));
		assertEquals("18F;", warranties(50));
		assertEquals("6F;", warranties(51));
		assertEquals("2015/02/01 00:00:00", db.getModificationDate());

		// MODIFY replaces 50's warranty, DELETE removes 51, and DELETE of 52, which was never
		// stored, leaves nothing and does not fail; each save moves the modification date to its
		// own date.
		save("2015/03/01 00:00:00", battery(50, "24F", "MODIFY"), battery(51, "6F", "DELETE"), battery(52, "1F", "DELETE"));
		assertEquals("24F;", warranties(50));
		assertEquals("", warranties(51));
		assertEquals("", warranties(52));
		assertEquals("2015/03/01 00:00:00", db.getModificationDate());
	}

	@Test
	public void selectorListsStartWithTheirPlaceholder() throws Exception {
		syncCatalogue();
		AccessDatabaseValue db = new AccessDatabaseValue(context);
		ArrayList<SegmentData> segments = db.getSegmentValue(new ArrayList<SegmentData>());
		assertEquals(-1, segments.get(0).getSegmentId());
		// Four segments, counting the id -1 placeholder at index 0; GENSET and INVERTER are kept
		// out of this list, while getShowAllSegmentValue, given the same list, returns 6 entries.
		assertEquals(4, segments.size());
		for (SegmentData segment : segments) {
			assertNotEquals("GENSET", segment.getSegment());
			assertNotEquals("INVERTER", segment.getSegment());
		}
		assertEquals(6, db.getShowAllSegmentValue(segments).size());
		// Both manufacturer lookups, with and without the id 1 argument, start with a placeholder
		// of id -1.
		assertEquals(-1, db.getManufacturerValue(new ArrayList<ManufactureData>(), 1).get(0).getManufacturerId());
		assertEquals(-1, db.getManufacturerValue(new ArrayList<ManufactureData>()).get(0).getManufacturerId());

		ArrayList<BrandData> brands = new ArrayList<BrandData>();
		ArrayList<String> capacities = new ArrayList<String>();
		ArrayList<String> warranties = new ArrayList<String>();
		// getAllItemsValue fills the three passed lists in place; each begins with a "Select"
		// placeholder, and the brand placeholder uses id 0 rather than -1.
		db.getAllItemsValue(brands, capacities, warranties, 1);
		assertEquals(0, brands.get(0).getBrandId());
		assertEquals("Select Brand", brands.get(0).getBrand());
		assertEquals("Select Capacity", capacities.get(0));
		assertEquals("Select Warranty", warranties.get(0));
	}

	@Test
	public void searchAllCapacityNarrowsBrandsAndWarranties() throws Exception {
		syncCatalogue();
		AccessDatabaseValue db = new AccessDatabaseValue(context);
		ArrayList<BrandData> brands = new ArrayList<BrandData>();
		ArrayList<String> warranties = new ArrayList<String>();
		// With capacity "35AH" and empty other filters, two brands come back with VOLT second, and
		// the warranties are the placeholder followed by a single value.
		db.getAllCapacityItemsValue(brands, warranties, 1, "35AH", "", "");
		assertEquals(2, brands.size());
		assertEquals("VOLT", brands.get(1).getBrand());
		assertEquals("[Select Warranty, 24F+24P]", warranties.toString());
	}
}
