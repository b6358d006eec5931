/*
 * Checks push messaging under Robolectric. GCM broadcasts reach the app's receiver, which starts
 * GCMIntentService, and runGcmService plays the system's part by building and running that service
 * from the started intent. Registration is checked against the id kept in SharedPreferences and
 * the device ids the catalogue server recorded. Messages, deletion notices and errors are checked
 * through the latest toast and the first notification in the manager's list, including the text
 * its tap intent carries.
 */
package com.sollavan.sfsoni1klik;

import static com.sollavan.sfsoni1klik.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.sollavan.commonview.PushAlertActivity;
import com.sollavan.notificationmanager.GCMIntentService;
import com.sollavan.notificationmanager.ServerUtilities;
import com.sollavan.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import catalogue.CatalogueServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	private Application app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server();
		holdTasks();
	}

	/** Plays the system's part: runs the GCM service that the receiver started. */
	private void runGcmService() {
		// getNextStartedService hands out each started service once, so a test that sends its own
		// broadcast first takes the launch's registration start out of the way.
		Intent service = shadowOf(app).getNextStartedService();
		assertNotNull(service);
		Robolectric.buildIntentService(GCMIntentService.class, service).create().handleIntent();
		// runTasks then runs whatever the service handed to background tasks or posted to the main
		// looper.
		runTasks();
	}

	/**
	 * An empty string means no id has been stored.
	 */
	private String storedId() {
		return app.getSharedPreferences(Constants.PERSISTENT_STORE, Context.MODE_PRIVATE)
				.getString(Constants.PUSH_REGISTRATION_ID, "");
	}

	@Test
	public void onlineLaunchRegistersAndStoresTheIdTheServerTook() throws Exception {
		CatalogueServer server = server();
		launch();
		runGcmService();
		String id = storedId();
		assertTrue(id.length() > 0);
		// The stored id must be the last one the server recorded, which ties storing to the server
		// having taken it.
		assertEquals(id, server.deviceIds.get(server.deviceIds.size() - 1));

		// Once an id is stored, a second launch starts no registration service.
		launch();
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void idTheServerRefusesIsNotStored() throws Exception {
		// The server refuses the empty id, so the preference stays empty.
		new ServerUtilities().register(app, "");
		runTasks();
		assertEquals("", storedId());
	}

	@Test
	public void deletedMessagesAndErrorsShowTheirNotices() throws Exception {
		launch();
		shadowOf(app).getNextStartedService();
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("message_type", "deleted_messages").putExtra("total_deleted", "3"));
		runTasks();
		runGcmService();
		// The same text goes into the toast, after the "New Message: " prefix, and into the
		// notification body.
		String notice = "From GCM: server deleted 3 pending messages!";
		assertEquals("New Message: " + notice, ShadowToast.getTextOfLatestToast());
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(notice, shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));

		// ACCOUNT_MISSING gives the generic error notice and stores no id.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "ACCOUNT_MISSING"));
		runTasks();
		runGcmService();
		assertEquals("New Message: From GCM: error", ShadowToast.getTextOfLatestToast());
		assertEquals("", storedId());

		// SERVICE_NOT_AVAILABLE counts as recoverable: its notice names the error, and another
		// service start follows, whose run registers again and stores an id.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.REGISTRATION").putExtra("error", "SERVICE_NOT_AVAILABLE"));
		runTasks();
		runGcmService();
		assertEquals("New Message: From GCM: recoverable error (SERVICE_NOT_AVAILABLE)",
				ShadowToast.getTextOfLatestToast());
		runGcmService();
		assertTrue(storedId().startsWith("stand-in-"));
	}

	@Test
	public void messageIsToastedAndItsNotificationOpensTheAlert() throws Exception {
		launch();
		shadowOf(app).getNextStartedService();
		// The trailing space stays in the toast, while the alert dialog shows the text trimmed.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Fresh stock "));
		runTasks();
		runGcmService();
		assertEquals("New Message: Fresh stock ", ShadowToast.getTextOfLatestToast());

		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(nm).getAllNotifications().get(0);
		// The notification's content intent is read back and started the way the system would
		// start it on a tap.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		PushAlertActivity alert = start(tap);
		assertEquals("Battery Finder", ((TextView) alert.findViewById(R.id.dialogTitle)).getText().toString());
		assertEquals("Fresh stock", ((TextView) alert.findViewById(R.id.dialogMessage)).getText().toString());

		// Cancel on the alert starts the splash screen.
		alert.findViewById(R.id.btnCancel).performClick();
		assertEquals(SplashScreenActivity.class.getName(),
				shadowOf(alert).getNextStartedActivity().getComponent().getClassName());

		// A later message, then a deletion notice, each open with their own text.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Restocked"));
		runTasks();
		runGcmService();
		// The first notification now carries the newer text in its MESSAGE extra, so each
		// posting's intent holds its own text rather than an earlier one's.
		assertEquals("Restocked", shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent)
				.getSavedIntent().getStringExtra("MESSAGE"));
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("message_type", "deleted_messages").putExtra("total_deleted", "2"));
		runTasks();
		runGcmService();
		assertEquals("From GCM: server deleted 2 pending messages!", shadowOf(shadowOf(nm).getAllNotifications()
				.get(0).contentIntent).getSavedIntent().getStringExtra("MESSAGE"));
	}
}
