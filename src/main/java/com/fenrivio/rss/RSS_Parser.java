package com.fenrivio.rss;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches a feed over HTTP and reads it. RSS 2.0, RSS 1.0 (RDF) and Atom documents are read the
 * same way: the channel (or feed) gives the RSS_Feed, each item (or entry) gives one RSSItem.
 * Must run off the UI thread.
 */
public class RSS_Parser {

	private static final Pattern CHARSET = Pattern.compile("(?:charset|encoding)\\s*=\\s*[\"']?([A-Za-z0-9_.:-]+)");

	/**
	 * Reads the channel data of the feed at url. Returns null when the document is no feed.
	 */
	public RSS_Feed getRSSFeed(String url) throws Exception {
		String xml = getXmlFromUrl(url);
		if (xml == null)
			return null;
		XmlPullParser parser = newParser(xml);
		String title = "", link = "", description = "", language = "", media = "", category = "";
		boolean feed = false, image = false;
		int event = parser.getEventType();
		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				String name = localName(parser.getName());
				if (!feed) {
					// The root must be rss, rdf:RDF or feed
					if (!name.equals("rss") && !name.equals("RDF") && !name.equals("feed"))
						return null;
					feed = true;
				} else if (name.equals("item") || name.equals("entry")) {
					break;
				} else if (name.equals("image")) {
					image = true;
				} else if (image) {
					if (name.equals("url"))
						media = parser.nextText().trim();
				} else if (name.equals("title") && title.equals("")) {
					title = parser.nextText().trim();
				} else if (name.equals("link") && link.equals("")) {
					link = linkOf(parser);
				} else if ((name.equals("description") || name.equals("subtitle")) && description.equals("")) {
					description = parser.nextText().trim();
				} else if (name.equals("language") && language.equals("")) {
					language = parser.nextText().trim();
				} else if (name.equals("category") && category.equals("")) {
					category = categoryOf(parser);
				}
			} else if (event == XmlPullParser.END_TAG && localName(parser.getName()).equals("image")) {
				image = false;
			}
			event = parser.next();
		}
		if (!feed)
			return null;
		return new RSS_Feed(title, description, link, url, language, media, category);
	}

	/**
	 * The document at url as text, or null when it cannot be fetched. Redirects are followed, also
	 * from http to https.
	 */
	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection conn = null;
			for (int i = 0; i < 5; i++) {
				conn = (HttpURLConnection) new URL(url).openConnection();
				conn.setConnectTimeout(30000);
				conn.setReadTimeout(30000);
				conn.setInstanceFollowRedirects(false);
				int code = conn.getResponseCode();
				if (code < 300 || code > 399 || conn.getHeaderField("Location") == null)
					break;
				url = new URL(new URL(url), conn.getHeaderField("Location")).toString();
				conn.disconnect();
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			Utils.CopyStream(is, os);
			is.close();
			conn.disconnect();
			// The charset comes from the Content-Type header, else from the XML declaration
			String charset = "UTF-8";
			String head = new String(os.toByteArray(), 0, Math.min(os.size(), 200), "ISO-8859-1");
			Matcher m = CHARSET.matcher(conn.getContentType() == null ? "" : conn.getContentType());
			Matcher m2 = CHARSET.matcher(head.startsWith("<?xml") ? head.substring(0, Math.max(head.indexOf("?>"), 0)) : "");
			if (m.find())
				charset = m.group(1);
			else if (m2.find())
				charset = m2.group(1);
			return os.toString(charset);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * The entries of a feed. With flag 0 the feed is fetched from url here; otherwise xml holds
	 * the document (fresh or from the cache). A document that cannot be read gives an empty list.
	 */
	public List<RSSItem> getRSSFeedItems(String url, int flag, String xml) {
		List<RSSItem> items = new ArrayList<RSSItem>();
		if (flag == 0)
			xml = getXmlFromUrl(url);
		if (xml == null)
			return items;
		try {
			XmlPullParser parser = newParser(xml);
			RSSItem item = null;
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				String name = parser.getName() == null ? "" : localName(parser.getName());
				if (event == XmlPullParser.START_TAG) {
					if (name.equals("item") || name.equals("entry")) {
						item = new RSSItem();
						item.setTitle("");
						item.setLink("");
						item.setDescription("");
						item.setPubdate("");
						item.setURL("");
						item.setCategory("");
					} else if (item != null) {
						try {
							readField(parser, name, item);
						} catch (Exception e) {
							// A field with markup inside (e.g. Atom xhtml content) is left out
						}
					}
				} else if (event == XmlPullParser.END_TAG && item != null
						&& (name.equals("item") || name.equals("entry"))) {
					items.add(item);
					item = null;
				}
				event = parser.next();
			}
		} catch (Exception e) {
			// Entries read before the fault are kept
			e.printStackTrace();
		}
		return items;
	}

	// The first value of each field counts; "media:title" or a second link do not replace it
	private void readField(XmlPullParser parser, String name, RSSItem item) throws Exception {
		String qname = parser.getName();
		if (name.equals("enclosure") || name.equals("thumbnail") || qname.equals("media:content")) {
			String image = parser.getAttributeValue(null, "url");
			if (image != null && item.getURL().equals(""))
				item.setURL(image);
		} else if (qname.equals("title")) {
			if (item.getTitle().equals(""))
				item.setTitle(parser.nextText().trim());
		} else if (qname.equals("link")) {
			if (item.getLink().equals(""))
				item.setLink(linkOf(parser));
		} else if (qname.equals("description") || qname.equals("summary") || qname.equals("content:encoded") || qname.equals("content")) {
			if (item.getDescription().equals(""))
				item.setDescription(parser.nextText().trim());
		} else if (name.equals("pubDate") || name.equals("date") || name.equals("published") || name.equals("updated")) {
			if (item.getPubdate().equals(""))
				item.setPubdate(parser.nextText().trim());
		} else if (qname.equals("category")) {
			if (item.getCategory().equals(""))
				item.setCategory(categoryOf(parser));
		}
	}

	// RSS gives the link as text, Atom as the href of the rel="alternate" (or rel-less) link
	private String linkOf(XmlPullParser parser) throws Exception {
		String href = parser.getAttributeValue(null, "href");
		String rel = parser.getAttributeValue(null, "rel");
		if (href != null)
			return (rel == null || rel.equals("alternate")) ? href : "";
		return parser.nextText().trim();
	}

	// RSS gives the category as text, Atom as the term attribute
	private String categoryOf(XmlPullParser parser) throws Exception {
		String term = parser.getAttributeValue(null, "term");
		return term != null ? term : parser.nextText().trim();
	}

	private String localName(String name) {
		return name.substring(name.indexOf(':') + 1);
	}

	private XmlPullParser newParser(String xml) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		try {
			// Feeds often hold HTML entities that strict XML rejects
			parser.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
		} catch (Exception e) {
		}
		// A byte order mark or blank lines before the declaration are not XML
		parser.setInput(new StringReader(xml.replaceFirst("^[\\uFEFF\\s]+", "")));
		return parser;
	}
}
