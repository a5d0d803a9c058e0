/*
 * Runs the push screen against an HttpServer on this machine: each request body is kept in posts
 * and answered with the status field, and ServerUtil.serverUrl points there. Robolectric only
 * records started services, so runStartedService builds GCMIntentService and calls the inherited
 * onHandleIntent by reflection. deliver first sends the receive broadcast and then does the same.
 * Tests check GCMRegistrar's state, the pushmessage preference, the message text view, rows
 * imported into three databases, and the notification's content intent.
 */
package com.fenrivio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.fenrivio.Steps;
import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.rss.RSS_Item;
import com.fenrivio.startlite.GCMIntentService;
import com.fenrivio.startlite.R;
import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** PushInfo_Act, registration through the GCM stand-in, and messages to GCMIntentService. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	// the app's push server, on this machine: it keeps what it is sent and answers `status`
	HttpServer server;
	/**
	 * Bodies are kept in arrival order, so index 0 is the register request and index 1 the
	 * unregister request.
	 */
	List<String> posts = new ArrayList<String>();
	/**
	 * The handler reads status on each request, so a test can set it before clicking.
	 */
	int status = 200;
	Application app;
	PushInfo_Act act;
	TextView text;
	SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		// Port 0 lets the system pick a free port, which is read back for serverUrl.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", ex -> {
			posts.add(new String(ex.getRequestBody().readAllBytes(), "UTF-8"));
			// A length of -1 sends the status with no body.
			ex.sendResponseHeaders(status, -1);
			ex.close();
		});
		server.start();
		// "/push" falls under the "/" context, so the one handler receives every request.
		ServerUtil.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/push";
		app = RuntimeEnvironment.getApplication();
		prefs = PreferenceManager.getDefaultSharedPreferences(app);
		// the slide menu of Start_Act opens PushInfo_Act
		act = Steps.slide(Steps.start(), 17, PushInfo_Act.class);
		text = (TextView) act.findViewById(R.id.text_message);
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	// Under Robolectric startService only records the intent: the host's part, running the
	// app's service with it, is done here (IntentService hands it to onHandleIntent).
	void runStartedService() throws Exception {
		Intent i = shadowOf(app).getNextStartedService();
		GCMIntentService svc = Robolectric.buildService(GCMIntentService.class, i).create().get();
		// onHandleIntent is declared on GCMBaseIntentService and is not public, so it is looked up
		// there and made accessible.
		Method m = GCMBaseIntentService.class.getDeclaredMethod("onHandleIntent", Intent.class);
		m.setAccessible(true);
		m.invoke(svc, i);
		Steps.idle();
	}

	// a push message as it arrives: a broadcast to the GCM receiver, which starts the service
	void deliver(String message) throws Exception {
		// The message text travels in the "fenrivio" extra.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("fenrivio", message));
		Steps.idle();
		runStartedService();
	}

	@Test
	public void toggleRegistersAndUnregistersWithTheServer() throws Exception {
		assertEquals(act.getString(R.string.push_off), text.getText().toString());
		// The same button toggles push: the first click turns it on and the second turns it off.
		act.findViewById(R.id.push_btn_on).performClick();
		assertEquals(1, prefs.getInt("pushmessage", 0));
		assertEquals(act.getString(R.string.push_on), text.getText().toString());
		runStartedService();
		String regId = GCMRegistrar.getRegistrationId(app);
		assertFalse(regId.isEmpty());
		assertTrue(GCMRegistrar.isRegisteredOnServer(app));
		// The register request carries the registration id and the fenrivio_nr preference.
		assertTrue(posts.get(0).contains("register") && posts.get(0).contains(regId)
				&& posts.get(0).contains(prefs.getString("fenrivio_nr", "?")));

		act.findViewById(R.id.push_btn_on).performClick();
		assertEquals(0, prefs.getInt("pushmessage", 1));
		assertEquals(act.getString(R.string.push_off), text.getText().toString());
		runStartedService();
		assertEquals("", GCMRegistrar.getRegistrationId(app));
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		assertTrue(posts.get(1).contains("unregister") && posts.get(1).contains(regId));
	}

	@Test
	public void messagesAreImportedAndTheNotificationOpensPushInfo() throws Exception {
		// The part before the first '*' is the goal, "Price;Speed" the criteria, "A;B;C" the
		// alternatives, counted as 3, and the text after '|' the URL; the model goes into folder
		// "push".
		deliver("Model:\n<Car*Price;Speed*A;B;C|http://127.0.0.1/m>");
		assertTrue(text.getText().toString().startsWith("Model:")); // shown on the open screen
		Model_Item model = (Model_Item) new Db_MFDirectory(app).getAllModels("push").get(0);
		assertEquals("Car", model.getZiel());
		assertEquals("Price;Speed", model.getKriterien());
		assertEquals("A;B;C", model.getAlternativen());
		assertEquals("3", model.getAnzahlAlternativen());
		assertEquals("http://127.0.0.1/m", model.getURL());
		assertEquals(1, new Db_MFDirectory(app).getModelCount("push"));

		// For a feed, the title ends at '|', the link and the RSS link are split at '*', and the
		// last part is the flag.
		deliver("RSSATOM:\n<News|http://127.0.0.1/*http://127.0.0.1/rss|1>");
		RSS_Item feed = (RSS_Item) new Db_RSSATOM(app).getAllSites("push").get(0);
		assertEquals("News", feed.getTitle());
		assertEquals("http://127.0.0.1/", feed.getLink());
		assertEquals("http://127.0.0.1/rss", feed.getRSSLink());
		assertEquals("1", feed.getFlag());

		deliver("Site:\n<Home|http://127.0.0.1/home>");
		RSS_Item site = (RSS_Item) new DB_Websites(app).getAllSites("push").get(0);
		assertEquals("Home", site.getTitle());
		assertEquals("http://127.0.0.1/home", site.getLink());

		prefs.edit().putInt("pushmessage", 1).commit(); // push is on
		// With push on, "Hello" posts notification 0, whose content intent opens PushInfo_Act
		// showing the text.
		deliver("Hello");
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent open = shadowOf(shadowOf(nm).getNotification(0).contentIntent).getSavedIntent();
		PushInfo_Act shown = Robolectric.buildActivity(PushInfo_Act.class, open).setup().get();
		assertEquals("Hello", ((TextView) shown.findViewById(R.id.text_message)).getText().toString());
	}

	@Test
	public void failedServerRequestAndNoNetworkAreReported() throws Exception {
		// A 500 reply leaves the app unregistered and shows gcm_error with "HTTP 500".
		status = 500;
		act.findViewById(R.id.push_btn_on).performClick();
		runStartedService();
		assertFalse(GCMRegistrar.isRegisteredOnServer(app));
		assertEquals(act.getString(R.string.gcm_error, "HTTP 500"), text.getText().toString());

		// With no active network, the click only toasts: pushmessage stays at 1 from the earlier
		// click, and no service is started.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		act.findViewById(R.id.push_btn_on).performClick();
		assertEquals(act.getString(R.string.alert_msg_internet), ShadowToast.getTextOfLatestToast());
		assertEquals(1, prefs.getInt("pushmessage", 0));
		assertEquals(null, shadowOf(app).getNextStartedService());
	}
}
