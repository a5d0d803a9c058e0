package com.google.feedapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the Google AJAX Feed API (ajax/services/feed/load, long shut down) that
 * rss.Atom_JSON_Parser asks. An HTTP handler on this machine: it fetches the feed named in q (the
 * address that the parser sends encoded), reads its Atom entries or RSS items and
 * answers {"responseData":{"feed":{"title","link","entries":[{"title","link","contentSnippet"}]}}}
 * with at most num entries. A feed that cannot be fetched or read gets responseData null.
 * Settings.Feed_API points the app at the context this handler is bound to.
 */
public class FeedApiServer implements HttpHandler {

	@Override
	public void handle(HttpExchange exchange) throws java.io.IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String answer;
		try {
			String q = query.substring(query.indexOf("q=") + 2);
			int num = 4;
			for (String p : query.substring(0, query.indexOf("q=")).split("&"))
				if (p.startsWith("num="))
					num = Integer.parseInt(p.substring(4));
			answer = new JSONObject().put("responseData", new JSONObject().put("feed", read(URLDecoder.decode(q, "UTF-8"), num)))
					.put("responseDetails", JSONObject.NULL).put("responseStatus", 200).toString();
		} catch (Exception e) {
			answer = "{\"responseData\": null, \"responseDetails\": \"Feed could not be loaded.\", \"responseStatus\": 400}";
		}
		byte[] body = answer.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream os = exchange.getResponseBody();
		os.write(body);
		os.close();
	}

	private JSONObject read(String url, int num) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(15000);
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element root;
		try (InputStream in = conn.getInputStream()) {
			root = f.newDocumentBuilder().parse(in).getDocumentElement();
		}
		boolean atom = root.getLocalName().equals("feed");
		Element channel = atom ? root : child(root, "channel");
		JSONObject feed = new JSONObject().put("feedUrl", url).put("title", text(channel, "title"))
				.put("link", link(channel));
		JSONArray entries = new JSONArray();
		NodeList items = root.getElementsByTagNameNS("*", atom ? "entry" : "item");
		for (int i = 0; i < items.getLength() && i < num; i++) {
			Element item = (Element) items.item(i);
			String content = text(item, atom ? "summary" : "description");
			if (content.isEmpty())
				content = text(item, "content");
			entries.put(new JSONObject().put("title", text(item, "title")).put("link", link(item))
					.put("contentSnippet", content.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim()));
		}
		return feed.put("entries", entries);
	}

	private static Element child(Element e, String name) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(n.getLocalName()))
				return (Element) n;
		return null;
	}

	private static String text(Element e, String name) {
		Element c = e == null ? null : child(e, name);
		return c == null ? "" : c.getTextContent().trim();
	}

	// RSS gives the link as text, Atom as the href of its alternate link
	private static String link(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && "link".equals(n.getLocalName())) {
				Element l = (Element) n;
				if (!l.hasAttribute("href"))
					return l.getTextContent().trim();
				if (!l.hasAttribute("rel") || l.getAttribute("rel").equals("alternate"))
					return l.getAttribute("href");
			}
		return "";
	}
}
