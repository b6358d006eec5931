package com.sollavan.sfsoni1klik;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;

import catalogue.CatalogueServer;

/** Runs the app as it joins itself, against the catalogue server stand-in on this machine. */
public class AppTestSupport {

	public static final Path SAMPLE_DATA = Paths.get("stubs/catalogue").toAbsolutePath();
	private static CatalogueServer server;
	private static PausedExecutorService executor;

	/** The stand-in on the port that sfsonic.base.url names, serving the sample catalogue. */
	public static CatalogueServer server() throws IOException {
		if (server == null) {
			server = new CatalogueServer(new URL(System.getProperty("sfsonic.base.url")).getPort(), SAMPLE_DATA);
		}
		server.setData(SAMPLE_DATA);
		return server;
	}

	/** Background tasks wait until runTasks, so every test sees them finish in one order. */
	public static void holdTasks() {
		executor = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(executor);
	}

	/** Runs the waiting background tasks and what they post, until none are left. */
	public static void runTasks() {
		do {
			shadowOf(Looper.getMainLooper()).idle();
		} while (executor.runAll() > 0);
	}

	public static void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setBackgroundDataSetting(online);
	}

	/** Starts the manifest's launcher activity, online unless told otherwise. */
	public static Activity startLauncher(boolean online) throws ClassNotFoundException {
		setOnline(online);
		Context app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Launches the app online and runs its catalogue sync; gives the screen it opens. */
	public static Intent launch() throws ClassNotFoundException {
		Activity splash = startLauncher(true);
		runTasks();
		return shadowOf(splash).getNextStartedActivity();
	}

	/** Fills the app's database from the sample catalogue through its own launch. */
	public static void syncCatalogue() throws Exception {
		server();
		holdTasks();
		launch();
	}

	/** Starts the screen that an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
