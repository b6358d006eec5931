/*
 * Checks the screens that list batteries and show one battery's details, and the brand image
 * loader, against a database filled by a real catalogue sync before each test. Each test reaches
 * its screen either by pressing New Arrivals on the home screen or by building the screen's intent
 * by hand. It then calls rows, which lets held background work such as image loads finish before
 * any view is read. Rows are looked up by list child index, which matches the adapter position
 * only while every row is laid out and nothing is scrolled.
 */
package com.sollavan.sfsoni1klik;

import static com.sollavan.sfsoni1klik.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollavan.activity.BatteryDetailsActivity;
import com.sollavan.activity.HomeScreenActivity;
import com.sollavan.activity.SearchResultActivity;
import com.sollavan.adapter.ApplicationDetailsAdapter;
import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.photoloader.PhotoLoader3;
import com.sollavan.store.OtherApplicationData;
import com.sollavan.store.SearchResultData;
import com.sollavan.utils.Links;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** A tall screen, so every row is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ResultsTest {

	@Before
	public void setUp() throws Exception {
		// syncCatalogue also leaves background tasks held, so every AsyncTask a test starts later
		// waits until runTasks is called.
		syncCatalogue();
	}

	/**
	 * Throws ClassCastException when the id names a view that is not a TextView, and
	 * NullPointerException when the row is null or lacks the view.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Lets the rows and their brand images load. */
	static ListView rows(android.app.Activity screen, int listId) {
		ListView list = (ListView) screen.findViewById(listId);
		// runTasks loops until no held task is left, so it also runs the loads that the list's
		// rows start, and whatever those loads post back, before the rows are read.
		runTasks();
		return list;
	}

	/**
	 * Gives the index of the first battery with that type, or -1; getChildAt(-1) then gives null,
	 * and the next row check fails with NullPointerException.
	 */
	static int position(ArrayList<SearchResultData> list, String type) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getBatteryType().equals(type)) {
				return i;
			}
		}
		return -1;
	}

	static void assertImageShown(View row, int imageId, int progressId) {
		// A drawable together with a gone progress bar shows that the loader both set the bitmap
		// and finished with the view.
		assertNotNull(((ImageView) row.findViewById(imageId)).getDrawable());
		assertEquals(View.GONE, row.findViewById(progressId).getVisibility());
	}

	private SearchResultActivity newArrivals() throws Exception {
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
		home.findViewById(R.id.btnNewArrivals).performClick();
		// The home screen only records the intent it starts, and start builds the named screen
		// from it as the system would.
		return start(shadowOf(home).getNextStartedActivity());
	}

	private ArrayList<SearchResultData> shown(SearchResultActivity screen) {
		// The tests take the rows to follow this list's order when they turn a battery type into a
		// child index.
		return SearchTest.found(screen.getIntent());
	}

	@Test
	public void resultRowsShowTheBatteryAndOpenItsDetails() throws Exception {
		SearchResultActivity screen = newArrivals();
		assertEquals("9 Batteries found for NewArrivals", text(screen.getWindow().getDecorView(), R.id.txtInfo));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.txtP).getVisibility());
		ListView list = rows(screen, R.id.listView1);

		View twoS = list.getChildAt(position(shown(screen), "2S-VT7"));
		assertEquals("Volt", text(twoS, R.id.txtBrand));
		assertEquals("VT7", text(twoS, R.id.txtBatteryType));
		assertEquals("7AH", text(twoS, R.id.txtC20Capacity));
		assertEquals("24F *", text(twoS, R.id.txtWarranty));
		assertImageShown(twoS, R.id.itemImg, R.id.progressBar);
		assertEquals("48", text(list.getChildAt(position(shown(screen), "AMT200")), R.id.txtWarranty));

		int pos = position(shown(screen), "VG35L");
		// The click passes the list index as both position and id; the details intent then carries
		// that row's battery, whose id in the sample data is 1.
		list.performItemClick(list.getChildAt(pos), pos, pos);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(BatteryDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals(1, ((SearchResultData) details.getSerializableExtra("BATTERY_DETAILS")).getBatteryId());
	}

	@Test
	public void inverterResultsHideThePLegend() throws Exception {
		// Builds the results screen's input from a direct inverter query, so this test does not go
		// through the inverter search screen.
		ArrayList<SearchResultData> found = new AccessDatabaseValue(RuntimeEnvironment.getApplication())
				.getSearchInverterResult("Inverter", "UP TO 600 VA", "2 HOURS");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
				.putExtra("APPLICATION_INFO", found).putExtra("SEARCH_ITEMS", "UP TO 600 VA 2 HOURS");
		SearchResultActivity screen = start(intent);
		assertEquals(View.GONE, screen.findViewById(R.id.txtP).getVisibility());
	}

	@Test
	public void detailsShowTheSpecificationThenOtherApplications() throws Exception {
		SearchResultActivity results = newArrivals();
		SearchResultData volt = shown(results).get(position(shown(results), "VG35L"));
		Intent intent = new Intent(results, BatteryDetailsActivity.class)
				.putExtra("BATTERY_DETAILS", volt).putExtra("SEARCH_ITEMS", "NewArrivals");
		BatteryDetailsActivity screen = start(intent);
		// The progress dialog is already up once the details screen is set up, before its held
		// tasks run.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		ListView list = rows(screen, R.id.lstApplication);
		assertFalse(dialog.isShowing());
		// After the tasks run, the dialog is gone and the list holds the specification row
		// followed by the battery's two other applications.
		assertEquals(3, list.getAdapter().getCount());
		View spec = list.getChildAt(0);
		assertEquals("Volt", text(spec, R.id.txtBrand));
		assertEquals("VG35L", text(spec, R.id.txtBatteryType));
		assertEquals("35AH", text(spec, R.id.txtC20Capacity));
		assertEquals("24F+24P", text(spec, R.id.txtWarranty));
		assertEquals("Long-life batteries for every vehicle.", text(spec, R.id.txtBrandDetails));
		assertEquals(View.VISIBLE, spec.findViewById(R.id.txtOtherApp).getVisibility());
		assertImageShown(spec, R.id.batteryImg, R.id.pBar);
		assertEquals("Car", text(list.getChildAt(1), R.id.txtSegment));
		assertEquals("Aster Motors", text(list.getChildAt(1), R.id.txtManufacture));
		assertEquals("Kite", text(list.getChildAt(2), R.id.txtModel));
		assertEquals("Petrol", text(list.getChildAt(2), R.id.txtStartType));

		// The View Details button opens the brand's web page through an ACTION_VIEW intent.
		spec.findViewById(R.id.btnViewDetails).performClick();
		Intent browser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://volt.example/batteries", browser.getDataString());
	}

	@Test
	public void otherApplicationLabelsFollowTheirSegment() throws Exception {
		SearchResultActivity results = newArrivals();
		String[] types = { "VGEN88", "VT150" };
		// The label sets are for a genset row, an inverter row and a car row; the loop uses only
		// the first two, and the third is checked on a recycled row afterwards.
		String[][] labels = { { "Manufacturer", "Rating", "Voltage" },
				{ "Electric Load", "Inverter Rating", "System Voltage" }, { "Manufacturer", "Model", "Fuel" } };
		ListView list = null;
		for (int i = 0; i < types.length; i++) {
			Intent intent = new Intent(results, BatteryDetailsActivity.class)
					.putExtra("BATTERY_DETAILS", shown(results).get(position(shown(results), types[i])));
			// Each pass opens a fresh details screen, so after the loop list belongs to the VT150
			// screen, whose row 1 carries inverter labels.
			list = rows(start(intent), R.id.lstApplication);
			assertLabels(list.getChildAt(1), labels[i]);
		}
		// An inverter row recycled for a car row takes the plain labels back.
		ApplicationDetailsAdapter adapter = (ApplicationDetailsAdapter) list.getAdapter();
		OtherApplicationData car = new OtherApplicationData();
		car.setSegment("Car");
		adapter.addItem(car);
		// Passing the laid-out inverter row as convertView makes the adapter reuse it, so the car
		// labels must be written back, not left over from the inverter.
		assertLabels(adapter.getView(adapter.getCount() - 1, list.getChildAt(1), list), labels[2]);
	}

	private static void assertLabels(View row, String[] labels) {
		assertEquals(labels[0], text(row, R.id.txtManufElecLoad));
		assertEquals(labels[1], text(row, R.id.txtModelGenset));
		assertEquals(labels[2], text(row, R.id.txtFuelStartType));
	}

	@Test
	public void imagesLoadOnlyIntoViewsStillTaggedWithTheirUrl() {
		// The loader is used without a list, so each view's tag is set by hand to the URL it
		// should show.
		PhotoLoader3 loader = new PhotoLoader3(RuntimeEnvironment.getApplication());
		String[] urls = { Links.IMAGE_PATH + "missing.png", Links.IMAGE_PATH + "brand_spark.png" };
		ImageView[] images = new ImageView[2];
		ProgressBar[] bars = new ProgressBar[2];
		for (int i = 0; i < 2; i++) {
			images[i] = new ImageView(RuntimeEnvironment.getApplication());
			bars[i] = new ProgressBar(RuntimeEnvironment.getApplication());
			images[i].setTag(urls[i]);
			loader.DisplayImage(urls[i], images[i], bars[i]);
			// Neither image is in memory yet, so both calls start a background load and show their
			// bar.
			assertEquals(View.VISIBLE, bars[i].getVisibility());
		}
		// Retagging before the loads run acts as a recycled row.
		images[1].setTag("recycled for another row");
		runTasks();
		// The missing image gives no bitmap, so its view stays empty while its bar is hidden; the
		// second bitmap loads, but its view no longer carries its URL, so neither the image nor
		// the bar is touched.
		assertNull(images[0].getDrawable());
		assertEquals(View.GONE, bars[0].getVisibility());
		assertNull(images[1].getDrawable());
		assertEquals(View.VISIBLE, bars[1].getVisibility());

		// kept from the first load, so set at once
		images[1].setTag(urls[1]);
		loader.DisplayImage(urls[1], images[1], bars[1]);
		// No runTasks call comes first, so a background load would still leave the drawable null
		// here.
		assertNotNull(images[1].getDrawable());
		assertEquals(View.GONE, bars[1].getVisibility());
	}
}
