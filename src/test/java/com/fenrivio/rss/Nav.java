package com.fenrivio.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The joins a user follows from Start_Act, and a feed server on this machine. */
final class Nav {

	static Start_Act start() {
		dalvik.system.CloseGuard.setReporter((message, site) -> { }); // the app leaves cursors open
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's SD card
		return Robolectric.buildActivity(Start_Act.class).setup().get();
	}

	/** Start_Act's tile 2, the news channels. */
	static Infolist_Act channels() {
		Start_Act start = start();
		tap((AdapterView<?>) start.findViewById(R.id.grid), 2);
		Infolist_Act il = next(start, Infolist_Act.class);
		await(() -> il.lv.getAdapter() != null);
		return il;
	}

	/** Row position of the slide menu of act. */
	static <T extends Activity> T slide(Activity act, int position, Class<T> type) {
		SlidingMenu menu = (SlidingMenu) ((ViewGroup) act.findViewById(android.R.id.content)).getChildAt(0);
		menu.showMenu();
		tap((ListView) menu.getChildAt(1), position);
		return next(act, type);
	}

	/** Builds the screen that the last action on from started. */
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = started(from, type);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent started(Activity from, Class<?> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (type != null)
			assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	static void tap(AdapterView<?> list, int position) {
		idle();
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		idle();
	}

	static void click(Object in, int id) {
		view(in, id).performClick();
		idle();
	}

	/** View id in an Activity, a Dialog or a View. */
	static View view(Object in, int id) {
		return in instanceof Activity ? ((Activity) in).findViewById(id)
				: in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
	}

	static void type(Object in, int id, String text) {
		((TextView) view(in, id)).setText(text);
		idle();
	}

	static String text(Object in, int id) {
		return ((TextView) view(in, id)).getText().toString();
	}

	static Dialog dialog() {
		idle();
		return ShadowDialog.getLatestDialog();
	}

	/** Context menu item id on row position of list (registered for it), as the screen's onContextItemSelected gets it. */
	static void context(Activity act, AdapterView<?> list, int position, int id) {
		idle();
		assertSame(act, shadowOf(list).getOnCreateContextMenuListener());
		View row = list.getAdapter().getView(position, null, list);
		AdapterView.AdapterContextMenuInfo info = new AdapterView.AdapterContextMenuInfo(row, position, position);
		act.onContextItemSelected(new RoboMenuItem(id) {
			@Override
			public ContextMenuInfo getMenuInfo() {
				return info;
			}
		});
		idle();
	}

	/** Presses a button of the alert dialog shown last. */
	static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until cond holds (background tasks, the feed server). */
	static void await(BooleanSupplier cond) {
		for (int i = 0; i < 500; i++) {
			idle();
			if (cond.getAsBoolean())
				return;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("timed out", cond.getAsBoolean());
	}

	/** A web server on this machine. */
	static final class Server {
		final HttpServer http;
		final Map<String, byte[]> files = new HashMap<String, byte[]>();

		Server() throws Exception {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext("/", ex -> {
				byte[] body = files.get(ex.getRequestURI().getPath());
				ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null)
					ex.getResponseBody().write(body);
				ex.close();
			});
			http.setExecutor(Executors.newCachedThreadPool()); // a handler may ask this server again
			http.start();
		}

		/** Serves the test file resource under path; http://local in it becomes this server. */
		String put(String path, String resource) throws Exception {
			try (InputStream in = Nav.class.getResourceAsStream("/rss/" + resource)) {
				byte[] body = in.readAllBytes();
				files.put(path, resource.endsWith(".png") ? body : new String(body, "UTF-8").replace("http://local", url("")).getBytes("UTF-8"));
			}
			return url(path);
		}

		String url(String path) {
			return "http://127.0.0.1:" + http.getAddress().getPort() + path;
		}
	}
}
