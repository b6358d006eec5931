/*
 * Drives the app's launch under Robolectric against the local catalogue server, with background
 * tasks held until runTasks so each check sees them finish in one order. An online launch shows
 * the CustomProgress dialog, syncs the catalogue and opens HomeScreenActivity, and a later launch
 * fetches only rows stamped after the stored date. A server error or an offline start still opens
 * home and leaves the modification date at its value from before any sync. The tests also check
 * CheckInetConnection's network rules and that each home button starts its screen.
 */
package com.sollavan.sfsoni1klik;

import static com.sollavan.sfsoni1klik.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.sollavan.activity.AutomotiveBatteriesActivity;
import com.sollavan.activity.HomeScreenActivity;
import com.sollavan.activity.SearchAllBatteriesActivity;
import com.sollavan.activity.SearchGensetBatteriesActivity;
import com.sollavan.activity.SearchInverterBatteriesActivity;
import com.sollavan.activity.SearchResultActivity;
import com.sollavan.connectionmanager.CheckInetConnection;
import com.sollavan.database.AccessDatabaseValue;
import com.sollavan.store.SearchResultData;
import com.sollavan.utils.CustomProgress;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();
	private AccessDatabaseValue db;

	@Before
	public void setUp() throws Exception {
		// server() resets the served data to the sample catalogue on every call, so a test that
		// points it elsewhere does not carry over; holdTasks must come before any launch so its
		// tasks wait.
		server();
		holdTasks();
		db = new AccessDatabaseValue(RuntimeEnvironment.getApplication());
	}

	/**
	 * Linear search by battery type, giving null when the type is absent; the first test relies on
	 * that to show SP40 was not stored.
	 */
	private static SearchResultData battery(ArrayList<SearchResultData> list, String type) {
		for (SearchResultData data : list) {
			if (data.getBatteryType().equals(type)) {
				return data;
			}
		}
		return null;
	}

	@Test
	public void onlineLaunchSyncsUnderItsDialogThenOpensHome() throws Exception {
		Activity splash = startLauncher(true);
		// The dialog is read before runTasks, while the sync task is still held, so it must
		// already be showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CustomProgress);
		assertTrue(dialog.isShowing());

		runTasks();
		assertFalse(dialog.isShowing());
		assertEquals(HomeScreenActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertEquals("2014/11/21 08:00:00", db.getModificationDate());
		ArrayList<SearchResultData> batteries = db.getNewArrivalsResult();
		assertEquals(9, batteries.size());
		assertNull(battery(batteries, "SP40"));
	}

	@Test
	public void laterLaunchAsksOnlyForWhatChangedAfterTheStoredDate() throws Exception {
		// The sample files are copied to a temporary folder so that this test can edit them
		// without changing the shared sample data.
		Path data = temp.newFolder().toPath();
		for (File file : SAMPLE_DATA.toFile().listFiles()) {
			Files.copy(file.toPath(), data.resolve(file.getName()));
		}
		server().setData(data);
		launch();

		// an edit with no new stamp is not asked for; one with a later stamp is
		Path batteries = data.resolve("batteries.tsv");
		String text = new String(Files.readAllBytes(batteries), StandardCharsets.UTF_8);
		// SP65R's warranty is changed without touching its stamp, so a sync asking only for later
		// stamps never sees the edit and the old warranty stays.
		Files.write(batteries, text.replace("SP65R\t65AH\t65\t24F+24P", "SP65R\t65AH\t65\t99F").getBytes(StandardCharsets.UTF_8));
		// The appended VG35L row carries a later modified stamp, so it is fetched, replaces the
		// stored warranty and becomes the new modification date.
		Files.write(batteries, "1\t1\tVG35L\t35AH\t35\t30F+30P\t0\tMODIFY\t2014/10/02 10:00:00\t2014/12/01 09:00:00\n"
				.getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		launch();

		assertEquals("2014/12/01 09:00:00", db.getModificationDate());
		ArrayList<SearchResultData> arrivals = db.getNewArrivalsResult();
		assertEquals("30F+30P", battery(arrivals, "VG35L").getWarranty());
		assertEquals("24F+24P", battery(arrivals, "SP65R").getWarranty());
	}

	@Test
	public void serverErrorStillOpensHomeAndLeavesDataUntouched() throws Exception {
		// Pointing the server at a folder that does not exist makes every catalogue request fail;
		// the database then keeps its earlier date and holds no batteries.
		server().setData(temp.getRoot().toPath().resolve("missing"));
		Intent next = launch();
		assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2014/09/02 11:17:00", db.getModificationDate());
		assertEquals(0, db.getNewArrivalsResult().size());
	}

	@Test
	public void offlineLaunchOpensHomeAfterTwoSecondsWithoutSyncOrPush() throws Exception {
		Activity splash = startLauncher(false);
		// An offline launch starts nothing at once; the loop then polls in 50 ms steps, at most
		// 100 of them (5 seconds), which leaves room for the two-second delay.
		assertNull(shadowOf(splash).getNextStartedActivity());
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			Thread.sleep(50);
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
		// Running the tasks afterwards shows that nothing was queued: the date is unchanged and no
		// service was started.
		runTasks();
		assertEquals("2014/09/02 11:17:00", db.getModificationDate());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void connectionCheckCountsWifiAloneAndAMissingMobileNetwork() {
		Context app = RuntimeEnvironment.getApplication();
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(CheckInetConnection.checkConn(app));

		// With no mobile NetworkInfo at all and Wi-Fi disconnected, the check returns false rather
		// than failing on the missing entry.
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		assertFalse(CheckInetConnection.checkConn(app));
	}

	@Test
	public void homeButtonsOpenTheirScreens() throws Exception {
		// launch() returns the intent the splash screen started, and start turns it into the
		// running home activity.
		HomeScreenActivity home = start(launch());
		int[] buttons = { R.id.btnAutomotiveBatteries, R.id.btnSearchInverter, R.id.btnSearchGenset,
				R.id.btnSearchAll, R.id.btnNewArrivals };
		Class<?>[] screens = { AutomotiveBatteriesActivity.class, SearchInverterBatteriesActivity.class,
				SearchGensetBatteriesActivity.class, SearchAllBatteriesActivity.class, SearchResultActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// Each started screen is also built, so its setup has to complete without throwing.
			start(next);
		}
	}
}
