package com.sollavan.sfsoni1klik;

import static com.sollavan.sfsoni1klik.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sollavan.activity.HomeScreenActivity;
import com.sollavan.database.AccessDatabaseValue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Before
	public void setUp() throws Exception {
		server();
		holdTasks();
	}

	@Test
	public void onlineLaunchSyncsTheCatalogueThenOpensHome() {
		Intent next = launch();
		assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
		AccessDatabaseValue db = new AccessDatabaseValue(RuntimeEnvironment.getApplication());
		assertEquals("2014/11/21 08:00:00", db.getModificationDate());
		assertEquals(9, db.getNewArrivalsResult().size());
	}
}
