package com.sollavan.sfsoni1klik;

import static com.sollavan.sfsoni1klik.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.sollavan.database.AccessDatabaseValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app from its manifest's launcher entry under Robolectric, against the catalogue
 * server that sfsonic.base.url names, and prints the screen it reaches (the README's start
 * command; not one of the tests).
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		holdTasks();
		Activity splash = startLauncher(true);
		System.out.println("Started " + splash.getClass().getSimpleName() + " against " + System.getProperty("sfsonic.base.url"));
		runTasks();
		Activity screen = start(shadowOf(splash).getNextStartedActivity());
		System.out.println("Screen reached: " + screen.getClass().getSimpleName());
		ViewGroup buttons = (ViewGroup) screen.findViewById(R.id.btnAutomotiveBatteries).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			System.out.println("  [" + ((Button) buttons.getChildAt(i)).getText() + "]");
		}
		System.out.println("Catalogue dated " + new AccessDatabaseValue(screen).getModificationDate());
	}
}
