/*
 * Shows the locally stored RSS items in a list, loading them from the Db_MFDirectory helper into
 * an RssItemAdapter. A context menu on each row deletes, opens, edits, copies, forwards or mails
 * the item. exportRss writes all stored items as an RSS 2.0 document. onCreate hands this activity
 * to the listener classes that handle buttons, search and dialogs, and many views and values sit
 * in static fields that those listeners and dialogs read. Dialogs must therefore be shown before
 * their listeners read fields such as titleEdit or bodyEdit. A restored instance state sends the
 * user to the start screen, and the restartPending flag makes onStart relaunch this activity.
 */
package com.fenrivio.rssmodel;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.util.Xml;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;
import com.fenrivio.database.Db_ExportImportRSSModel;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.message.Message_Act;
import com.fenrivio.pref.FileHandler;
import com.fenrivio.startlite.LitleMenu;
import com.fenrivio.startlite.MenuAdapter;
import com.fenrivio.startlite.MenuAdapterDetails;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.SlideMenu;
import com.fenrivio.startlite.Start_Act;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlSerializer;

@SuppressLint({ "NewApi", "DefaultLocale", "SimpleDateFormat" })
public class MyRSSList_Act extends Activity {

	// Globals

	public String rssId, itemTitle, itemLink, itemBody, itemImageUrl,
			pendingTitle, pendingBody, lastMessage;
	String titleText, dateText, linkText;
	ProgressDialog progressDialog;
	public ImageButton linkButton, deleteModeButton;
	public EditText searchEdit;
	public TextView titleView;
	public Thread syncThread;
	boolean searchActive;
	// Static so the listener classes can reach them; onCreate assigns feedUrlEdit and, when
	// registration is set, fills it with the feed address.
	public static EditText feedUrlEdit, inputEdit;
	public static String bodyText, selectedItemId, emailAddress, enteredLink,
			feedDescription, enteredImageUrl, pendingFooter, itemType,
			itemCategory, pendingText, shareText, exportName, importName,
			searchText, userName, statusText, exportPath;
	// items backs itemAdapter and is rebuilt by loadItems after every delete and on create.
	public static ArrayList items, cachedItems, extraItems;
	public static List itemList, cachedList, dbItems;
	public static RssItem currentItem, selectedItem;
	public static TextView countView;
	public static String category = "cat";
	public static ListView itemListView, menuListView;
	public static StringBuilder responseBuilder;
	private AdView adView;
	public static RssItemAdapter itemAdapter;
	public static MenuAdapter menuAdapter;
	public static MenuAdapterDetails menuDetailsAdapter;
	// These four edit fields point into the edit dialog only after showEditDialog ran with
	// pendingAction 1; onActivityResult writes dictated text into bodyEdit.
	public static EditText titleEdit, linkEdit, imageUrlEdit, bodyEdit;
	public static String feedUrl;
	public static final String PACKAGE_NAME = "com.fenrivio.startlite";
	// exportRss writes into getDatabasePath(databaseFileName), so this must be set before an
	// export runs.
	public static String databaseFileName;
	static String headerText, footerText, noteText, captionText,
			summaryText, labelText, hintText, extraText, sourceText,
			localeSuffix;
	// rssExportFile is the file shareRssFile attaches as a file URI.
	public static File rssExportFile, exportDirectory;
	// Set to 1 by context action 2 so that showEditDialog binds and prefills the edit fields; it
	// is not reset here.
	public int pendingAction = 0;
	public int searchVisible = 0;
	public static int responseReceived, exportCount, listPosition, listOffset,
			listTop;
	// onStart relaunches the activity while restartPending is 1 and then clears it; onCreate
	// resets refreshCounter to 0.
	public static int refreshCounter = 0, restartPending = 0, pageIndex = 0,
			pageCount = 0;
	// Evaluated once at class load from the external storage root.
	public static final File rssExportDirectory = new File(
			Environment.getExternalStorageDirectory(),
			"/FenriVio/Decision_Premium/MyRSS/");
	public static String siteUrl = "https://www.feedmaker.example";
	// onActivityResult only acts on results carrying this request code.
	protected static final int SPEECH_REQUEST_CODE = 1;
	public static Dialog dialog;
	public static SharedPreferences prefs;
	static ListView pendingListView;
	public static Locale appLocale;
	public static String countText;
	// Values the dialogs, listeners and server tasks hand each other
	public static String encryptedUser, encryptedEmail, encryptedPassword,
			storedUser, storedPassword, storedEmail, email, password,
			syncFileName, rssExportFileName, toastMessage;
	public static int requestStatus, requestFailed;
	public static ArrayList searchResults;
	public String fenrivioNr, pTitle, nonce, responseMsg, uploadNonce,
			uploadCookie, uploadStatus;

	// Hex-encodes the MD5 digest of a string
	public static String md5Hex(String message) {
		try {
			MessageDigest md;
			// On NoSuchAlgorithmException the stack trace is printed and the method falls through
			// to return an empty string.
			md = MessageDigest.getInstance("MD5");
			byte[] messageBytes = message.getBytes();
			md.update(messageBytes, 0, messageBytes.length);
			byte[] digest = md.digest();
			// converting byte array to Hexadecimal
			StringBuffer hex = new StringBuffer();
			for (int i = 0; i < digest.length; i++) {
				// Masking with 0xff turns the signed byte into 0..255, so byte -1 becomes "ff"
				// rather than "ffffffff"; 16 digest bytes give 32 hex characters.
				String hexes = Integer.toHexString(0xff & digest[i]);
				// This pads single digits, so 0x0a gives "a" and then "0a". getBytes() uses the
				// platform default charset.
				while (hexes.length() < 2) {
					hexes = "0" + hexes;
				}
				hex.append(hexes);
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}

	// Dialog - EMail Suggestions
	public void showTermsDialog() {
		// Unlike the other dialogs, this one is kept in the static dialog field.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.termsdialog);
		dialog.setTitle(R.string.termsDlgTitle);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.ac_decider3);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		// The window attributes are copied and applied after show(), widening the dialog to the
		// screen while its height follows the content.
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(this).getAccounts();
		String possibleEmail = null;
		// Every matching account shows a toast, but only the last match is kept; with two
		// address-like accounts, the second one prefills the fields.
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				possibleEmail = account.name;
				Toast.makeText(getApplicationContext(), possibleEmail,
						Toast.LENGTH_SHORT).show();
			}
		}
		// Without any address-like account, the literal placeholder "E-Mail" is shown instead.
		if (possibleEmail == null) {
			possibleEmail = "E-Mail";
		}

		String linkUrl1, linkUrl2;
		// Only the system language is compared: "de" selects the German terms and privacy pages,
		// and every other language selects the English ones.
		Locale locale = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage());
		String StrlangDE = locale.toString();
		if (StrlangDE.equals("de")) {
			linkUrl1 = "http://www.feedmaker.example/agb/";
			linkUrl2 = "http://www.feedmaker.example/datenschutz/";
		} else {
			linkUrl1 = "http://www.feedmaker.example/en/tcs/";
			linkUrl2 = "http://www.feedmaker.example/en/privacy/";
		}
		// The same address prefills both the user field and the mail field.
		EditText nameText = (EditText) dialog.findViewById(R.id.editUser_myrsslist);
		nameText.setText(possibleEmail);
		EditText mailText = (EditText) dialog.findViewById(R.id.editEMail_myrsslist);
		mailText.setText(possibleEmail);
		TextView linkView1 = (TextView) dialog.findViewById(R.id.linkView1);
		// The anchor markup is rendered by Html.fromHtml, and LinkMovementMethod makes the link
		// tappable inside the TextView.
		String htmlString1 = getResources().getString(R.string.style_regard)
				+ " "
				+ "<a href='"
				+ linkUrl1
				+ "'>"
				+ getResources().getString(R.string.revoke) + "</a>";
		linkView1.setText(Html.fromHtml(htmlString1));
		linkView1.setMovementMethod(LinkMovementMethod.getInstance());
		TextView linkView2 = (TextView) dialog.findViewById(R.id.linkView2);
		String htmlString2 = getResources().getString(R.string.style_regard)
				+ " "
				+ "<a href='"
				+ linkUrl2
				+ "'>"
				+ getResources().getString(R.string.revoke2) + "</a>";
		linkView2.setText(Html.fromHtml(htmlString2));
		linkView2.setMovementMethod(LinkMovementMethod.getInstance());
		Button sendButton = (Button) dialog.findViewById(R.id.submitRss);
		// Submitting is handled by SubmitFeedClickListener, which receives this activity and so
		// its static fields.
		sendButton.setOnClickListener(new SubmitFeedClickListener(this));
	}

	// Dialog - edit an RSS item
	public void showEditDialog(int icon, String message, int layout) {
		// A local dialog, passed to both button listeners so they can act on its views.
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(layout);
		dialog.setTitle(message);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, icon);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		// When pendingAction is not 1, the static edit fields are not reassigned here and the
		// layout shows its defaults.
		if (pendingAction == 1) {
			titleEdit = (EditText) dialog
					.findViewById(R.id.editTitle_myrsslist);
			// itemLink goes into the view with id editDate_myrsslist and itemImageUrl into
			// editLink_myrsslist; case 2 reads them from the row's timestamp and source views.
			linkEdit = (EditText) dialog.findViewById(R.id.editDate_myrsslist);
			imageUrlEdit = (EditText) dialog.findViewById(R.id.editLink_myrsslist);
			bodyEdit = (EditText) dialog.findViewById(R.id.editText_myrsslist);
			titleEdit.setText(itemTitle);
			linkEdit.setText(itemLink);
			imageUrlEdit.setText(itemImageUrl);
			bodyEdit.setText(itemBody);
		}
		ImageButton voiceButton = (ImageButton) dialog
				.findViewById(R.id.myrss_buttonMicro);
		// The microphone button's listener gets the dialog; a speech result comes back through
		// onActivityResult into bodyEdit.
		voiceButton.setOnClickListener(new VoiceSearchClickListener(this,
				dialog));
		ImageButton messageSaveButton = (ImageButton) dialog
				.findViewById(R.id.myrss_buttonSave);
		messageSaveButton
				.setOnClickListener(new SaveItemClickListener(this, dialog));
	}

	// Validate Mail Address
	public boolean isValidEmail(CharSequence target) {
		// The whole sequence must match the platform email pattern, so an address with trailing
		// text fails.
		return Patterns.EMAIL_ADDRESS.matcher(target).matches();
	}

	// Dialog - Email DataBase
	public void showEmailDialog() {
		// The same account scan as showTermsDialog prefills a single mail field here.
		Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);
		dialog.setContentView(R.layout.emaildialog);
		dialog.setTitle(R.string.email);
		dialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				R.drawable.ac_decider3);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		Pattern emailPattern = Patterns.EMAIL_ADDRESS;
		Account[] accounts = AccountManager.get(this).getAccounts();
		String possibleEmail = null;
		for (Account account : accounts) {
			if (emailPattern.matcher(account.name).matches()) {
				possibleEmail = account.name;
				Toast.makeText(getApplicationContext(), possibleEmail,
						Toast.LENGTH_SHORT).show();
			}
		}
		if (possibleEmail == null) {
			possibleEmail = "E-Mail";
		}
		EditText emailText = (EditText) dialog.findViewById(R.id.editEMail_myrsslist);
		emailText.setText(possibleEmail);
		Button registerButton = (Button) dialog.findViewById(R.id.email_ok);
		// SaveCredentialsClickListener receives this activity and the dialog.
		registerButton
				.setOnClickListener(new SaveCredentialsClickListener(this,
						dialog));
	}

	// Export the RSS MyRSSList
	public void exportRss() {
		// fileos stays null if opening the stream fails, and the catch block below checks for that
		// before closing.
		FileOutputStream fileos = null;
		Db_MFDirectory dbHandler = new Db_MFDirectory(getBaseContext());
		// The static dbItems holds every stored row in the order the helper returns them, and the
		// item loop writes them in that order.
		dbItems = dbHandler.getAllItems();
		dbHandler.close();
		// The XML goes to a file in the app's database directory named by databaseFileName, not to
		// the external export folder.
		File rssFile = getDatabasePath(databaseFileName);
		try {
			// A failure to create the file only shows a toast; the export still tries to open the
			// stream.
			rssFile.createNewFile();
		} catch (IOException e) {
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.asdeviceid2),
					Toast.LENGTH_SHORT).show();
		}
		try {
			fileos = new FileOutputStream(rssFile);
		} catch (FileNotFoundException e) {
		}
		XmlSerializer serializer = Xml.newSerializer();
		SharedPreferences defaultPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Stored preferences override these defaults, and an empty stored value falls back to the
		// same defaults in the title and link steps below.
		String pTitle = defaultPrefs.getString("ptitle", "FeedMaker-Decisions for life");
		String pLink = defaultPrefs.getString("plink", "http://www.feedmaker.example/");
		try {
			serializer.setOutput(fileos, "UTF-8");
			// The document declaration is written with standalone set to true, and indentation is
			// switched on right after it.
			serializer.startDocument(null, Boolean.valueOf(true));
			serializer.setFeature(
					"http://xmlpull.org/v1/doc/features.html#indent-output",
					true);
			serializer.startTag(null, "rss");
			// RSS Header
			serializer.attribute(null, "xmlns:content",
					"http://purl.org/rss/1.0/modules/content/");
			serializer.attribute(null, "xmlns:itunes",
					"http://www.itunes.com/dtds/podcast-1.0.dtd");
			serializer.attribute(null, "xmlns:dc",
					"http://purl.org/dc/elements/1.1/");
			serializer.attribute(null, "xmlns:taxo",
					"http://purl.org/rss/1.0/modules/taxonomy/");
			serializer.attribute(null, "xmlns:rdf",
					"http://www.w3.org/1999/02/22-rdf-syntax-ns#");
			serializer.attribute(null, "xmlns:media", "http://search.yahoo.com/mrss/");
			serializer.attribute(null, "xmlns:atom", "http://www.w3.org/2005/Atom");
			serializer.attribute(null, "version", "2.0");
			serializer.startTag(null, "channel");
			// RSS Channel Description
			serializer.startTag(null, "atom:link");
			serializer.attribute(null, "href",
					"http://www.feedmaker.example/feedmaker.rss");
			serializer.attribute(null, "rel", "self");
			serializer.endTag(null, "atom:link");
			serializer.startTag(null, "title");
			if (pTitle.equals("")) {
				serializer.text("FeedMaker-Decisions for life");
			} else {
				serializer.text(pTitle);
			}
			serializer.endTag(null, "title");
			serializer.startTag(null, "link");
			if (pLink.equals("")) {
				serializer.text("http://www.feedmaker.example/");
			} else {
				serializer.text(pLink);
			}
			serializer.endTag(null, "link");
			serializer.startTag(null, "description");
			serializer
					.text("FeedMaker - Decisions for life - Everybody is a decision maker but the FeedMaker-App can makes the different");
			serializer.endTag(null, "description");
			serializer.startTag(null, "image");
			serializer.startTag(null, "title");
			serializer.text("FeedMaker - Decisions for life");
			serializer.endTag(null, "title");
			serializer.startTag(null, "url");
			serializer.text("http://www.feedmaker.example/app_logo.png");
			serializer.endTag(null, "url");
			serializer.startTag(null, "link");
			serializer.text("http://www.feedmaker.example/");
			serializer.endTag(null, "link");
			serializer.endTag(null, "image");
			// Write one item node per stored entry
			for (int i = 0; i < dbItems.size(); i++) {
				RssItem item = (RssItem) dbItems.get(i);
				serializer.startTag(null, "item");
				serializer.startTag(null, "title");
				serializer.text(item.getTitle());
				serializer.endTag(null, "title");
				serializer.startTag(null, "link");
				serializer.text(item.getLink());
				serializer.endTag(null, "link");
				serializer.startTag(null, "description");
				serializer.text(item.getDescription());
				serializer.endTag(null, "description");
				serializer.startTag(null, "enclosure");
				serializer.attribute(null, "url", item.getImageUrl());
				serializer.attribute(null, "type", "image/jpeg");
				// The enclosure type and length are fixed for every item, whatever the image URL
				// points to.
				serializer.attribute(null, "length", "100");
				serializer.endTag(null, "enclosure");
				serializer.startTag(null, "category");
				serializer.text(item.getCategory());
				serializer.endTag(null, "category");
				serializer.startTag(null, "pubDate");
				serializer.text(item.getPubDate());
				serializer.endTag(null, "pubDate");
				serializer.startTag(null, "guid");
				// The guid is a fragment on the site URL built from the item id, not a
				// fetchable item address, hence isPermaLink false.
				serializer.attribute(null, "isPermaLink", "false");
				serializer.text("http://www.feedmaker.example/#" + item.getId());
				serializer.endTag(null, "guid");
				serializer.endTag(null, "item");
			}
			serializer.endTag(null, "channel");
			serializer.endTag(null, "rss");
			serializer.endDocument();
			serializer.flush();
			fileos.close();
			// The toast appends "(sdcard", the folder path and ")" to the localized export
			// message.
			Toast.makeText(
					getApplicationContext(),
					new StringBuilder(String.valueOf(getResources().getString(
							R.string.export_msg))).append("(sdcard")
							.append("/FenriVio/Decision_Premium/MyRSS/")
							.append(")").toString(), Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			// Any exception during writing closes the stream if it was opened and shows the export
			// error toast instead of the success toast.
			if (fileos != null) {
				try {
					fileos.close();
				} catch (IOException closeError) {
				}
			}
			Toast.makeText(getApplicationContext(),
					getResources().getString(R.string.dbexp_err),
					Toast.LENGTH_SHORT).show();
		}
		// Whether or not the XML write succeeded, a present SD card triggers the helper export,
		// keyed by the "myrss" preference id.
		if (Db_ExportImportRSSModel.SdIsPresent()) {
			prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			rssId = prefs.getString("myrss", "");
			Db_ExportImportRSSModel.exportMyRSS(MyRSSList_Act.this, rssId);
		}
	}

	public boolean shareRssFile() {
		// Sends the export file through a chooser with a fixed recipient resource, subject and
		// promotional text, and returns true in every case.
		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_EMAIL,
				new String[] { getResources().getString(R.string.email2_txt) });
		shareIntent
				.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.subject_txt));
		shareIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n"
				+ getResources().getString(R.string.download_txt) + "\n"
				+ getResources().getString(R.string.fenrivio_message)
				+ " https://play.google.com/store/apps/details?id=com.fenrivio.startlite");
		shareIntent.putExtra(Intent.EXTRA_STREAM,
				Uri.parse("file://" + rssExportFile));
		startActivity(Intent.createChooser(shareIntent,
				getResources().getString(R.string.send_vl)));
		return true;
	}

	// Load items from database
	public ArrayList loadItems() {
		// Copies each stored row into a fresh RssItem with every display icon set to index 1; an
		// empty table returns an empty list.
		int index = 1;
		RssItem dbItem;
		ArrayList loadedItems = new ArrayList();
		Db_MFDirectory db = new Db_MFDirectory(getApplicationContext());
		List decisionItems = db.getAllItems();
		db.close();
		for (Iterator localIterator1 = decisionItems.iterator(); localIterator1
				.hasNext();) {
			dbItem = (RssItem) localIterator1.next();
			// The static currentItem is reassigned for every row and ends pointing at the last
			// copy.
			currentItem = new RssItem();
			currentItem.setId(dbItem.getId());
			currentItem.setTitle(dbItem.getTitle());
			currentItem.setLink(dbItem.getLink());
			currentItem.setDescription(dbItem.getDescription());
			currentItem.setImageUrl(dbItem.getImageUrl());
			currentItem.setPubDate(dbItem.getPubDate());
			currentItem.setCategory(dbItem.getCategory());
			currentItem.setUnusedLink(dbItem.getUnusedLink());
			currentItem.setIconIndex(1);
			loadedItems.add(currentItem);
			index++;
		}
		return loadedItems;
	}

	// Dictate MyRSS Messages
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case SPEECH_REQUEST_CODE:
			// The recognizer's result list is ordered best match first, so element 0 replaces the
			// body text.
			if (resultCode == RESULT_OK && data != null) {
				ArrayList<String> textMatchList = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				bodyEdit.setText(textMatchList.get(0));
			}
			break;
		default:
			break;
		}
	}

	// Back closes the list
	@Override
	public void onBackPressed() {
		finish();
	}

	// Context menu actions
	@SuppressLint("ServiceCast")
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();
		// The long-pressed row's position maps to the RssItem shown there.
		RssItem listRssItem = (RssItem) itemListView
				.getItemAtPosition(info.position);
		// Menu item ids equal their index in list_menu2, as added in onCreateContextMenu.
		switch (item.getItemId()) {
		case 0:
			// Deletion is keyed by the item's id value. The whole list is then reloaded from
			// the database and the adapter replaced, so the counter reflects the stored rows.
			selectedItemId = listRssItem.getId();
			Db_MFDirectory db = new Db_MFDirectory(this);
			db.deleteItem2(selectedItemId);
			db.close();
			items = loadItems();
			itemAdapter = new RssItemAdapter(this, items);
			itemListView.setAdapter(itemAdapter);
			countView.setText(String.valueOf(itemListView.getCount()));
			countText = String.valueOf(itemListView.getCount());
			Toast.makeText(getApplicationContext(), getResources()
					.getString(R.string.msgr4), Toast.LENGTH_SHORT).show();
			return true;
		case 1:
			// The item's link is the value the export writes as its link element.
			String linkUri = listRssItem.getLink();
			// A link that no installed app can open shows an error toast instead of crashing.
			Intent openRss = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(linkUri);
			try {
				openRss.setData(uri);
				startActivity(openRss);
			} catch (ActivityNotFoundException exp) {
				Toast.makeText(getApplicationContext(), getResources()
						.getString(R.string.msgr5), Toast.LENGTH_SHORT).show();
			}
			return true;
		case 2:
			pendingAction = 1;
			// Only rows whose source view reads "DeciderItem" can be edited; the values come from
			// the row's views rather than the RssItem.
			TextView editItemTypeView = (TextView) info.targetView
					.findViewById(R.id.rss_directory_list_item_ps_source);
			itemType = editItemTypeView.getText().toString();
			if (itemType.equals("DeciderItem")) {
				selectedItemId = listRssItem.getId();
				TextView editTitleView = (TextView) info.targetView
						.findViewById(R.id.rss_list_row_category);
				itemTitle = editTitleView.getText().toString();
				TextView editBodyView = (TextView) info.targetView
						.findViewById(R.id.rss_list_row_summary);
				itemBody = editBodyView.getText().toString();
				TextView editLinkView = (TextView) info.targetView
						.findViewById(R.id.rss_list_row_timestamp);
				itemLink = editLinkView.getText().toString();
				TextView editImageUrlView = (TextView) info.targetView
						.findViewById(R.id.rss_list_row_source);
				itemImageUrl = editImageUrlView.getText().toString();
				showEditDialog(R.drawable.ac_editmymessages, getResources()
						.getString(R.string.dialog_edit),
						R.layout.myrss_fulltextdialog);
			} else {
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.err_msgr3),
						Toast.LENGTH_SHORT).show();
			}
			return true;
		case 3:
			String getClipMessage = listRssItem.getLink();
			Intent clipBoard = new Intent(android.content.Intent.ACTION_SEND);
			clipBoard.putExtra(Intent.EXTRA_TEXT, getClipMessage);
			clipBoard.setType("text/plain");
			// Honeycomb and later use the content ClipboardManager with ClipData; earlier versions
			// use the text ClipboardManager.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
			{
				android.content.ClipboardManager myClipboard= (android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				android.content.ClipData myClip;
				String text = getClipMessage;
				myClip = android.content.ClipData.newPlainText("",text);
				myClipboard.setPrimaryClip(myClip);
			}
			else
			{
				android.text.ClipboardManager myClipboard;
				myClipboard = (android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				myClipboard.setText(getClipMessage);
			}
			Toast.makeText(getApplicationContext(), R.string.clipboard,Toast.LENGTH_SHORT).show();
			return true;
		case 4:
			TextView sendTitleView = (TextView) info.targetView
					.findViewById(R.id.rss_list_row_category);
			itemTitle = sendTitleView.getText().toString();
			TextView sendBodyView = (TextView) info.targetView
					.findViewById(R.id.rss_list_row_summary);
			itemBody = sendBodyView.getText().toString();
			TextView sendLinkView = (TextView) info.targetView
					.findViewById(R.id.rss_list_row_timestamp);
			itemLink = sendLinkView.getText().toString();
			// The message is title, a blank line, body, then the link, handed to Message_Act under
			// "message_txt".
			String titleBodyText = itemTitle + "\n\n" + itemBody + "\n"
					+ itemLink;
			Intent messageIntent = new Intent(this, Message_Act.class);
			messageIntent.putExtra("message_txt", titleBodyText);
			startActivity(messageIntent);
			return true;
		case 5:
			String getEmailMessage1 = listRssItem.getTitle();
			String getEmailMessage2 = listRssItem.getLink();
			String getEmailMessage3 = listRssItem.getDescription();
			String getEmailMessage4 = listRssItem.getImageUrl();
			String getEmailMessage5 = listRssItem.getPubDate();
			// The body order is link, title, pubDate, description, then image URL.
			String getEmailMessageText = getEmailMessage2 + "\n\n"
					+ getEmailMessage1 + "\n" + getEmailMessage5 + "\n\n"
					+ getEmailMessage3 + "\n\n" + getEmailMessage4;
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.putExtra(Intent.EXTRA_EMAIL, "");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,
					getResources().getString(R.string.subject_txt));
			emailIntent.putExtra(Intent.EXTRA_TEXT, "\n" + getEmailMessageText
					+ "\n\n"
					+ getResources().getString(R.string.mylist_website));
			emailIntent.setType("text/plain");
			// The same mail text is copied to the clipboard before the chooser opens.
			if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB)
			{
				android.content.ClipboardManager myClipboard= (android.content.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				android.content.ClipData myClip;
				String text = "\n" + getEmailMessageText + "\n\n"
						+ getResources().getString(R.string.mylist_website);
				myClip = android.content.ClipData.newPlainText("",text);
				myClipboard.setPrimaryClip(myClip);
			}
			else
			{
				android.text.ClipboardManager myClipboard;
				myClipboard = (android.text.ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
				myClipboard.setText("\n" + getEmailMessageText + "\n\n" + getResources().getString(R.string.mylist_website));
			}
			Toast.makeText(getApplicationContext(), R.string.clipboard,Toast.LENGTH_SHORT).show();
			startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.sendmail)));
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}

	// Main Program
	@SuppressLint("ServiceCast")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myrss_list2);
		// A non-null bundle means the activity was recreated, so it finishes and opens Start_Act;
		// the rest of onCreate still runs on this instance.
		if (savedInstanceState != null) {
			finish();
			Intent restartIntent = new Intent(getApplicationContext(),
					Start_Act.class);
			startActivity(restartIntent);
		}
		// Tints the parent of the window's title view dark grey, when the window has one.
		View title = getWindow().findViewById(android.R.id.title);
		if (title != null) {
			ViewParent parent = title.getParent();
			if (parent != null && parent instanceof View) {
				View parentView = (View) parent;
				parentView.setBackgroundColor(Color.rgb(72, 70, 72));
			}
		}
		SlideMenu.createSlideMenu(this);
		Locale locale = new Locale(Resources.getSystem().getConfiguration().locale.getLanguage());
		String StrlangDE = locale.toString();
		if (StrlangDE.equals("de")) {
			localeSuffix = "";
		} else {
			localeSuffix = "";
		}
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		String str = prefs.getString("reg", "");
		// When "reg" is "1" the feed address is siteUrl plus "/myrss/myrss", the id and ".rss"; id
		// "42" gives siteUrl + "/myrss/myrss42.rss".
		if (str.equals("1")) {
			rssId = prefs.getString("myrss", "");
			feedUrl = siteUrl + "/myrss/myrss" + rssId + ".rss";
			feedUrlEdit = (EditText) findViewById(R.id.feedUrl);
			feedUrlEdit.setText(feedUrl);
		}
		if (FileHandler.SdIsPresent()) {
			File folder = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/FenriVio/Decision_Premium/MyRSS/");
			// mkdir creates only the last folder, so mkdirs follows to create any missing parents.
			folder.mkdir();
			if (!folder.exists()) {
				folder.mkdirs();
			}
		}
		refreshCounter = 0;
		items = loadItems();
		itemAdapter = new RssItemAdapter(this, items);
		itemListView = ((ListView) findViewById(R.id.itemListView));
		itemListView.setAdapter(itemAdapter);
		registerForContextMenu(itemListView);
		countText = String.valueOf(itemListView.getCount());
		itemListView.setOnItemClickListener(new MyRSSItemClickListener(this));
		feedUrlEdit = (EditText) findViewById(R.id.feedUrl);
		linkButton = (ImageButton) findViewById(R.id.linkButton);
		// A "myrss_link" value of 1, also the default, shows the feed address field and share
		// button; any other value hides both.
		int linkSet = prefs.getInt("myrss_link", 1);
		if (linkSet == 1) {
			feedUrlEdit.setVisibility(EditText.VISIBLE);
			linkButton.setVisibility(ImageButton.VISIBLE);
		} else {
			feedUrlEdit.setVisibility(EditText.GONE);
			linkButton.setVisibility(ImageButton.GONE);
		}
		countView = (TextView) findViewById(R.id.rssItemCounterView);
		countView.setText(String.valueOf(itemListView.getCount()));
		// Tapping the counter runs ToggleLinkClickListener.
		countView.setOnClickListener(new ToggleLinkClickListener(this));
		deleteModeButton = (ImageButton) findViewById(R.id.deleteModeButton);
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		// A delete mode of "0", also the default, shows the passive icon; any other value shows
		// the active one.
		String listMode = prefs.getString("delete_modus_myrsslist", "0");
		if (listMode.equals("0")) {
			deleteModeButton.setImageResource(R.drawable.list_delete_mode_passive);
		} else {
			deleteModeButton.setImageResource(R.drawable.list_delete_mode_active);
		}
		deleteModeButton
				.setOnClickListener(new DeleteModeClickListener(this));
		ImageButton infoButton = (ImageButton) findViewById(R.id.menuSettingButton);
		infoButton.setOnClickListener(new InfoClickListener(this));
		ImageButton startButton = (ImageButton) findViewById(R.id.menuStartButton);
		startButton.setOnClickListener(new StartClickListener(this));
		linkButton.setOnClickListener(new ShareClickListener(this));
		ImageButton backupButton = (ImageButton) findViewById(R.id.backupButton);
		backupButton.setOnClickListener(new BackupClickListener(this));
		ImageButton syncButton = (ImageButton) findViewById(R.id.syncButton);
		syncButton.setOnClickListener(new SyncClickListener(this));
		final ImageButton addButton = (ImageButton) findViewById(R.id.addButton);
		addButton.setOnClickListener(new DialogOpenClickListener(this));
		titleView = (TextView) findViewById(R.id.titleView);
		titleView.setOnClickListener(new SearchToggleListener(this));
		searchEdit = (EditText) findViewById(R.id.searchEdit);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		adView = Ad_View.ShowView(this);
	}

	// Context Menu
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// Only the item list gets this menu; each entry's id and order are its index in
		// list_menu2, which onContextItemSelected switches on.
		if (v.getId() == R.id.itemListView) {
			menu.setHeaderTitle(R.string._editdelete);
			String[] menuItems = getResources().getStringArray(
					R.array.list_menu2);
			for (int i = 0; i < menuItems.length; i++) {
				menu.add(Menu.NONE, i, i, menuItems[i]);
			}
		}
	}

	// Option Menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.layout.menu, menu);
		return true;
	}

	// Destroy
	@Override
	public void onDestroy() {
		// The ad view is released before the activity is torn down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
		finish();
	}

	// Option Manager Method
	@SuppressLint({ "NewApi", "NewApi", "NewApi" })
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return LitleMenu.handleOnItemSelected(item, this);
	}

	// Ads Pause
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	// Ads Resume
	@Override
	protected void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
		// The slide menu is set up again each time the activity returns to the foreground.
		SlideMenu.setSlideMenu(this);
	}

	// Mark the saved state so a recreated activity restarts from the start screen
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// onCreate only checks that the bundle is non-null, not this key's value.
		savedInstanceState.putString("new_start", "new_start");
		super.onSaveInstanceState(savedInstanceState);
	}

	// Start Program
	@Override
	public void onStart() {
		super.onStart();
		// With the flag at 1, the activity relaunches itself with its own intent and no transition
		// animation; clearing the flag stops the new instance from doing the same.
		if (restartPending == 1) {
			Intent intent = getIntent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			overridePendingTransition(0, 0);
			finish();
			startActivity(intent);
			countView.setText(String.valueOf(itemListView.getCount()));
			restartPending = 0;
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
