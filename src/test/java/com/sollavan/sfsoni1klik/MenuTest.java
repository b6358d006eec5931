/*
 * Checks the slide menu shared by the battery screens, after setUp has filled the database with
 * syncCatalogue. The drawer's state is read from lstMenu.isShown(): btnMenu toggles it, the first
 * back press only closes an open drawer, and the second finishes the screen. The five menu entries
 * open their screens in a fixed order, and the logo returns home with FLAG_ACTIVITY_CLEAR_TOP
 * while finishing the current screen.
 */
package com.sollavan.sfsoni1klik;

import static com.sollavan.sfsoni1klik.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.sollavan.activity.AutomotiveBatteriesActivity;
import com.sollavan.activity.BatteryDetailsActivity;
import com.sollavan.activity.HomeScreenActivity;
import com.sollavan.activity.SearchAllBatteriesActivity;
import com.sollavan.activity.SearchGensetBatteriesActivity;
import com.sollavan.activity.SearchInverterBatteriesActivity;
import com.sollavan.activity.SearchResultActivity;
import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.store.SearchResultData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Before
	public void setUp() throws Exception {
		// The result and details screens take catalogue rows as extras, so the sync has to run
		// before each test.
		syncCatalogue();
	}

	private static boolean menuShown(Activity screen) {
		return screen.findViewById(R.id.lstMenu).isShown();
	}

	@Test
	public void menuButtonAndBackOpenAndCloseTheDrawerOnEveryScreen() throws Exception {
		// The new arrivals list becomes the APPLICATION_INFO extra and its first entry becomes
		// BATTERY_DETAILS, so both screens start the way a search would start them.
		ArrayList<SearchResultData> arrivals = new AccessDatabaseValue(RuntimeEnvironment.getApplication()).getNewArrivalsResult();
		Intent results = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class)
				.putExtra("APPLICATION_INFO", arrivals).putExtra("SEARCH_ITEMS", "NewArrivals");
		Intent details = new Intent(RuntimeEnvironment.getApplication(), BatteryDetailsActivity.class)
				.putExtra("BATTERY_DETAILS", arrivals.get(0)).putExtra("SEARCH_ITEMS", "NewArrivals");
		Activity[] screens = { Robolectric.buildActivity(AutomotiveBatteriesActivity.class).setup().get(),
				Robolectric.buildActivity(SearchInverterBatteriesActivity.class).setup().get(),
				Robolectric.buildActivity(SearchGensetBatteriesActivity.class).setup().get(),
				Robolectric.buildActivity(SearchAllBatteriesActivity.class).setup().get(),
				start(results), start(details) };
		for (Activity screen : screens) {
			assertFalse(menuShown(screen));
			screen.findViewById(R.id.btnMenu).performClick();
			assertTrue(menuShown(screen));
			screen.findViewById(R.id.btnMenu).performClick();
			assertFalse(menuShown(screen));

			// With the drawer reopened, back only closes it and the screen stays; only the next
			// back press finishes the activity.
			screen.findViewById(R.id.btnMenu).performClick();
			screen.onBackPressed();
			assertFalse(menuShown(screen));
			assertFalse(screen.isFinishing());
			screen.onBackPressed();
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void menuEntriesOpenTheirScreens() throws Exception {
		// One screen is reused throughout; each menu click starts the next screen, but the loop
		// keeps clicking in this first one.
		Activity screen = Robolectric.buildActivity(SearchGensetBatteriesActivity.class).setup().get();
		ListView menu = (ListView) screen.findViewById(R.id.lstMenu);
		Class<?>[] opened = { AutomotiveBatteriesActivity.class, SearchInverterBatteriesActivity.class,
				SearchGensetBatteriesActivity.class, SearchResultActivity.class, SearchAllBatteriesActivity.class };
		String[] names = { "Automotive Batteries", "Inverter Batteries", "Genset Batteries", "New Arrivals",
				"Search All Batteries" };
		for (int i = 0; i < opened.length; i++) {
			screen.findViewById(R.id.btnMenu).performClick();
			// populateItems makes the ListView create its child rows, which getChildAt and
			// performItemClick need.
			shadowOf(menu).populateItems();
			assertEquals(5, menu.getAdapter().getCount());
			assertEquals(names[i], ((TextView) menu.getChildAt(i).findViewById(R.id.txtItemName)).getText().toString());
			// A click on position i must close the drawer and start the class paired with that
			// position.
			menu.performItemClick(menu.getChildAt(i), i, i);
			assertFalse(menuShown(screen));
			Intent next = shadowOf(screen).getNextStartedActivity();
			assertEquals(opened[i].getName(), next.getComponent().getClassName());
			start(next);
		}
	}

	@Test
	public void logoGoesHome() {
		Activity screen = Robolectric.buildActivity(SearchInverterBatteriesActivity.class).setup().get();
		screen.findViewById(R.id.imgLogo).performClick();
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
		// Masking the flags checks that CLEAR_TOP is set, whatever other flags come with it.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		assertTrue(screen.isFinishing());
	}
}
