/*
 * Drives the four battery search screens and the home screen's New Arrivals button as a user
 * would, against a catalogue synced from the sample data before each test. Each search screen is a
 * chain of spinners in which choosing one entry fills or narrows the next. select picks an entry
 * and idles the main looper so the selection callback runs, and items reads what a spinner
 * currently offers. Pressing Find either raises an alert naming a missing choice or starts the
 * results screen. That screen's intent carries the search summary in SEARCH_ITEMS and the matched
 * batteries in APPLICATION_INFO.
 */
package com.sollavan.sfsoni1klik;

import static com.sollavan.sfsoni1klik.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Spinner;

import com.sollavan.activity.AutomotiveBatteriesActivity;
import com.sollavan.activity.HomeScreenActivity;
import com.sollavan.activity.SearchAllBatteriesActivity;
import com.sollavan.activity.SearchGensetBatteriesActivity;
import com.sollavan.activity.SearchInverterBatteriesActivity;
import com.sollavan.activity.SearchResultActivity;
import com.sollavan.store.SearchResultData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() throws Exception {
		// Every test starts from a freshly synced database, with background tasks still held
		// afterwards.
		syncCatalogue();
	}

	static List<String> items(Activity screen, int spinnerId) {
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		List<String> items = new ArrayList<String>();
		// The adapter check comes first, so a spinner with no adapter yet gives an empty list
		// instead of failing; each entry is cast to String, so a spinner holding other items would
		// fail here.
		for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
			items.add((String) spinner.getAdapter().getItem(i));
		}
		return items;
	}

	/** Picks an entry as a user would, then lets the spinner report it. */
	static void select(Activity screen, int spinnerId, String item) {
		Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		int position = items(screen, spinnerId).indexOf(item);
		// indexOf gives -1 for an entry the spinner lacks, and the assertion then fails with the
		// entry and the whole list, such as "NOVA in [Select a Model, BREEZE 110, STORM 150]".
		assertTrue(item + " in " + items(screen, spinnerId), position >= 0);
		spinner.setSelection(position);
		// The selection callback runs only when the main looper is idled, so without this the next
		// spinner would not yet be filled or narrowed.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean checked(Activity screen, int id) {
		return ((CheckedTextView) screen.findViewById(id)).isChecked();
	}

	/** Presses Find; gives the results screen's intent. */
	static Intent find(Activity screen) {
		screen.findViewById(R.id.btnFindBattery).performClick();
		// Gives null when the click started no screen, as when an alert is shown instead.
		return shadowOf(screen).getNextStartedActivity();
	}

	/** The batteries that a results intent carries. */
	@SuppressWarnings("unchecked")
	static ArrayList<SearchResultData> found(Intent results) {
		// Null when the intent has no APPLICATION_INFO extra.
		return (ArrayList<SearchResultData>) results.getSerializableExtra("APPLICATION_INFO");
	}

	@Test
	public void automotiveTwoWheelerSearchFindsItsBattery() {
		AutomotiveBatteriesActivity screen = Robolectric.buildActivity(AutomotiveBatteriesActivity.class).setup().get();
		// Lets work posted during setup finish before the segment list is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("[Select Segment, CAR, TRUCK, 2WHLR]", items(screen, R.id.spnSegment).toString());
		// The manufacturer step stays hidden until a segment is chosen.
		assertEquals(View.GONE, screen.findViewById(R.id.fragManufacturer).getVisibility());

		select(screen, R.id.spnSegment, "2WHLR");
		assertTrue(checked(screen, R.id.chkTxtSegment));
		// the only manufacturer is picked at once, which opens the model step
		assertTrue(checked(screen, R.id.chkTxtManufacturer));
		assertEquals("[Select a Model, BREEZE 110, STORM 150]", items(screen, R.id.spnModel).toString());
		select(screen, R.id.spnModel, "BREEZE 110");
		assertEquals("[Select Start Type, KICK START, SELF START]", items(screen, R.id.spnFuel).toString());
		// Find stays hidden until the last step, the start type, is chosen.
		assertEquals(View.GONE, screen.findViewById(R.id.btnFindBattery).getVisibility());
		select(screen, R.id.spnFuel, "SELF START");
		assertTrue(checked(screen, R.id.chkTxtFuel));
		assertEquals(View.VISIBLE, screen.findViewById(R.id.btnFindBattery).getVisibility());

		Intent results = find(screen);
		ArrayList<SearchResultData> found = found(results);
		assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
		// The summary joins manufacturer, model and start type in brackets; DUNE BIKES appears
		// even though it was never picked by hand.
		assertEquals("DUNE BIKES BREEZE 110 (SELF START)", results.getStringExtra("SEARCH_ITEMS"));
		assertEquals(1, found.size());
		assertEquals("AM9B", found.get(0).getBatteryType());
	}

	static String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void automotiveAlertsTheFirstUnchosenStep() {
		AutomotiveBatteriesActivity screen = Robolectric.buildActivity(AutomotiveBatteriesActivity.class).setup().get();
		// Each press checks the steps in order and alerts for the first one still unchosen.
		screen.findViewById(R.id.btnFindBattery).performClick();
		assertEquals("Please select a segment.", alert());
		select(screen, R.id.spnSegment, "CAR");
		screen.findViewById(R.id.btnFindBattery).performClick();
		assertEquals("Please select manufacturer.", alert());
		select(screen, R.id.spnManufacturer, "ASTER MOTORS");
		screen.findViewById(R.id.btnFindBattery).performClick();
		assertEquals("Please select model.", alert());
		select(screen, R.id.spnModel, "NOVA");
		screen.findViewById(R.id.btnFindBattery).performClick();
		// A car asks for fuel while a two-wheeler asks for start type, so the last step's message
		// follows the segment.
		assertEquals("Please select fuel.", alert());
		// Switching to 2WHLR refills the later lists, and its single manufacturer is picked at
		// once, so a model can be chosen straight away.
		select(screen, R.id.spnSegment, "2WHLR");
		select(screen, R.id.spnModel, "STORM 150");
		// a single start type is picked at once
		assertTrue(checked(screen, R.id.chkTxtFuel));
		// Choosing the placeholder again undoes the automatic pick, so the start type counts as
		// unchosen.
		select(screen, R.id.spnFuel, "Select Start Type");
		screen.findViewById(R.id.btnFindBattery).performClick();
		assertEquals("Please select start type.", alert());
		// None of the five presses started a screen.
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void inverterSearchByLoadAndBackupTime() {
		SearchInverterBatteriesActivity screen = Robolectric.buildActivity(SearchInverterBatteriesActivity.class).setup().get();
		assertEquals("[Select Electric Load, UP TO 1200 VA, UP TO 600 VA]", items(screen, R.id.spnElectricLoad).toString());
		select(screen, R.id.spnElectricLoad, "UP TO 600 VA");
		assertTrue(checked(screen, R.id.chkTxtElectric));
		assertEquals("[Select Backup Time, 2 HOURS, 4 HOURS]", items(screen, R.id.spnBackupTime).toString());
		select(screen, R.id.spnBackupTime, "4 HOURS");
		assertTrue(checked(screen, R.id.chkTxtBackup));

		Intent results = find(screen);
		ArrayList<SearchResultData> found = found(results);
		// The inverter summary is the load followed by the backup time.
		assertEquals("UP TO 600 VA 4 HOURS", results.getStringExtra("SEARCH_ITEMS"));
		assertEquals(1, found.size());
		assertEquals("AMT200", found.get(0).getBatteryType());
	}

	@Test
	public void gensetSearchByManufacturerAndRating() {
		SearchGensetBatteriesActivity screen = Robolectric.buildActivity(SearchGensetBatteriesActivity.class).setup().get();
		assertEquals("[Select Manufacturer, EMBER POWER, FLINT GENSETS]", items(screen, R.id.spnManufacturer).toString());
		select(screen, R.id.spnManufacturer, "EMBER POWER");
		assertEquals("[Select Rating, 15 KVA, 25 KVA]", items(screen, R.id.spnRating).toString());
		select(screen, R.id.spnRating, "25 KVA");
		assertTrue(checked(screen, R.id.chkTxtRating));

		Intent results = find(screen);
		ArrayList<SearchResultData> found = found(results);
		// The genset summary is the manufacturer followed by the rating.
		assertEquals("EMBER POWER 25 KVA", results.getStringExtra("SEARCH_ITEMS"));
		assertEquals(1, found.size());
		assertEquals("SPGEN100", found.get(0).getBatteryType());
	}

	@Test
	public void searchAllNarrowsByWarrantyAndNeedsOneChoice() {
		SearchAllBatteriesActivity screen = Robolectric.buildActivity(SearchAllBatteriesActivity.class).setup().get();
		// Search All offers genset and inverter as segments besides the automotive ones.
		assertEquals("[Select Segment, CAR, TRUCK, 2WHLR, GENSET, INVERTER]", items(screen, R.id.spnSegment).toString());
		select(screen, R.id.spnSegment, "CAR");
		screen.findViewById(R.id.btnFindBattery).performClick();
		// A segment alone is not enough; Find needs at least one of capacity, warranty or brand.
		assertEquals("Please select Capacity or Warranty or Brand.", alert());
		assertEquals("[Select Capacity, 35AH, 45AH]", items(screen, R.id.spnCapacity).toString());
		assertEquals("[Select Brand, VOLT, AMPERE]", items(screen, R.id.spnBrand).toString());

		// Choosing a warranty filters the capacity and brand lists to the car batteries that carry
		// it.
		select(screen, R.id.spnWarranty, "36F");
		assertTrue(checked(screen, R.id.chkTxtWarranty));
		// the narrowed lists hold one entry each, which is picked at once
		assertEquals("[Select Capacity, 45AH]", items(screen, R.id.spnCapacity).toString());
		assertEquals("[Select Brand, AMPERE]", items(screen, R.id.spnBrand).toString());

		Intent results = find(screen);
		ArrayList<SearchResultData> found = found(results);
		// The summary lists segment, capacity, warranty and brand, including the two entries
		// picked automatically.
		assertEquals("CAR 45AH 36F AMPERE", results.getStringExtra("SEARCH_ITEMS"));
		assertEquals(1, found.size());
		assertEquals("AM45L", found.get(0).getBatteryType());
	}

	@Test
	public void newArrivalsListTheLatestBatteriesFirst() throws Exception {
		HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
		home.findViewById(R.id.btnNewArrivals).performClick();
		// New Arrivals skips the search screens and opens the results screen directly.
		Intent results = shadowOf(home).getNextStartedActivity();
		assertEquals("NewArrivals", results.getStringExtra("SEARCH_ITEMS"));
		ArrayList<SearchResultData> found = found(results);
		assertEquals(9, found.size());
		// Only the first entry's type is checked; the order of the other eight is not asserted.
		assertEquals("AM45L", found.get(0).getBatteryType());
	}
}
