package com.fenrivio.rss;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AdapterView;

import com.fenrivio.Steps;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Start_Act;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The paths a user follows from Start_Act, and a feed server on this machine. */
final class Nav {

	static Start_Act start() {
		Steps.mountSd(); // the device's SD card
		return Steps.start();
	}

	/** Start_Act's tile 2, the news channels. */
	static Infolist_Act channels() {
		Start_Act start = start();
		Steps.tap((AdapterView<?>) start.findViewById(R.id.grid), 2);
		Infolist_Act il = Steps.next(start, Infolist_Act.class);
		await(() -> il.lv.getAdapter() != null);
		return il;
	}

	/** Context menu item id on row position of list (registered for it), as the screen's onContextItemSelected gets it. */
	static void context(Activity act, AdapterView<?> list, int position, int id) {
		Steps.idle();
		assertSame(act, shadowOf(list).getOnCreateContextMenuListener());
		Steps.menu(act, list, position, id);
	}

	/** Runs the main looper until cond holds (background tasks, the feed server). */
	static void await(BooleanSupplier cond) {
		for (int i = 0; i < 500; i++) {
			Steps.idle();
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
