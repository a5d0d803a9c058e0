/*
 * Runs the search button of the info list screen: it counts uses in shared preferences, reads the
 * typed term and several stored settings, builds a search URL from a numbered source, and starts a
 * feed reader or an in-app browser. A usage gate runs first, and when it fails only Calc.ShowInfo
 * is called. The source number comes from "source_id" when "info_source" is "0", otherwise from
 * "webrssatom_id", whose values 200, 300 and 400 instead append the term to a stored
 * "source_link". Two local flags set in the switch pick among RSS_Act, Atom_Feed_Act and
 * Browser_Search.
 */
package com.fenrivio.rss;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.fenrivio.startlite.Browser_Search;
import com.fenrivio.startlite.Calc;
import com.fenrivio.startlite.R;
import com.fenrivio.startlite.Settings;

/**
 * Click listener bound to one Infolist_Act. It reads that activity's search_news text field, sets
 * its add_news field, and starts every activity through it.
 */
class Infolist_Act$5 implements View.OnClickListener {
    /**
     * Enclosing activity. Its application context is passed to every Toast and Intent built here.
     */
    final Infolist_Act infolist;

    Infolist_Act$5(Infolist_Act infolist_Act) {
        this.infolist = infolist_Act;
    }

    /**
     * Does the whole search in one call. Each path ends in at most one startActivity call, and an
     * empty term ends in a toast only.
     */
    @Override
    public void onClick(View v) {
        Intent browserIntent;
        // 0: the result is shown as a feed, otherwise it is opened in the browser
        int searching_onetime = 1;
        // 1: the feed is read as Atom instead of RSS
        int atom_feed = 0;
        // Raw text from the search field. The intent extras carry it unencoded, while the URLs use
        // the encoded copy.
        String search_term;
        // Every switch case, default included, assigns this, so it is set before the dispatch
        // reads it. The 200/300/400 path overwrites it.
        String search_url;
        // Read from "webrssatom_id" (default "1"). It serves both as a source number and as a mode
        // selector.
        String webrss_atom_designation;
        String source_link;
        // The static Infolist_Act.prefs field is reassigned before any read. The reads below
        // therefore never depend on whether other code set it first.
        Infolist_Act.prefs = PreferenceManager.getDefaultSharedPreferences(this.infolist.getApplicationContext());
        // Use counter. It defaults to 1 when never stored and is compared against 10 in the gate
        // below.
        int searching_infolist = Infolist_Act.prefs.getInt("il_search", 1);
        // md_tv and Settings.TV are the two flags in the gate. The gate can only block when at
        // least one of them equals 1.
        int md_tv = Infolist_Act.prefs.getInt("md_tv", 0);
        int local_tv_status = Settings.TV;
        // The search runs when Calc_ok is nonzero, or the counter is at most 10, or neither flag
        // is 1. Example: with both flags 0 every click passes. With md_tv = 1 and Calc_ok = 0, the
        // clicks that read counter values 1 through 10 pass, and the click that reads 11 goes to
        // the else branch.
        if (Settings.Calc_ok != 0 || searching_infolist <= 10 || (md_tv != 1 && local_tv_status != 1)) {
            // Called with 0 on every click that passes the gate, before the term is checked.
            Settings.setCalc(this.infolist, 0);
            SharedPreferences.Editor ed1 = Infolist_Act.prefs.edit();
            // The counter goes up before the empty-term check, so a rejected empty search still
            // uses one of the counted clicks. commit writes the value synchronously, so the next
            // click reads it. Trace: the first click reads the default 1 and stores 2.
            searching_infolist++;
            ed1.putInt("il_search", searching_infolist);
            ed1.commit();
            // Read after the counter update, from the activity's search_news field, without
            // trimming.
            search_term = this.infolist.search_news.getText().toString();
            // Language code, default "de". It fills hl and gl in the news feed URLs and the host
            // prefix in case 16, where it may be shortened.
            String cp_rss_language = Infolist_Act.prefs.getString("language", "de");
            // Host prefix that already carries its trailing dot (default "de."). Case 13 therefore
            // puts it directly in front of the rest of the host.
            String yahoo_language = Infolist_Act.prefs.getString("yahoo_language", "de.");
            // Item count as text, default "20". It goes into the num parameter of the news feed
            // URLs and into pageSize in case 3.
            String cp_rss_articlenumber = Infolist_Act.prefs.getString("article_number", "20");
            // add_news is set on the activity before the term is checked, so it is 1 even when the
            // term turns out empty.
            this.infolist.add_news = 1;
            // "0" selects the numbered source list. Any other value switches to the webrssatom_id
            // mode.
            String info_source = Infolist_Act.prefs.getString("info_source", "0");
            webrss_atom_designation = Infolist_Act.prefs.getString("webrssatom_id", "1");
            // The default link ends in "&q=", so appending the encoded term completes the query. A
            // stored link is used as it is, and whatever it ends with sits directly before the
            // term.
            source_link = Infolist_Act.prefs.getString("source_link", "http://news.google.com/news?hl=" + cp_rss_language + "&gl=" + cp_rss_language + "&num=" + cp_rss_articlenumber + "&um=1&ie=UTF-8&output=rss&q=");
            // Only the exact empty string is rejected. A term of only spaces passes and becomes
            // "%20" runs.
            if (search_term.equals("")) {
                // Shows the error_search string and stops. No URL is built and no activity starts.
                Toast.makeText(this.infolist.getApplicationContext(), this.infolist.getResources().getString(R.string.error_search), Toast.LENGTH_SHORT).show();
            } else {
                int source_search;
                String search_term_usability;
                // In list mode the number is the int preference "source_id" (default 1). Otherwise
                // it is parsed from webrssatom_id, and Integer.parseInt throws
                // NumberFormatException on a non-numeric stored string, which this method does not
                // catch.
                if (info_source.equals("0")) {
                    source_search = Infolist_Act.prefs.getInt("source_id", 1);
                } else if (webrss_atom_designation.equals("200") || webrss_atom_designation.equals("300") || webrss_atom_designation.equals("400")) {
                    source_search = Integer.parseInt(webrss_atom_designation);
                } else {
                    source_search = Integer.parseInt(webrss_atom_designation);
                }
                // The term is percent-encoded before it goes into the URLs below, including &, #, ?
                // and non-ASCII text. For example, "new york" becomes
                // "new%20york".
                search_term_usability = Uri.encode(search_term);
                String google_url = "http://news.google.com/news?hl=" + cp_rss_language + "&gl=" + cp_rss_language + "&num=" + cp_rss_articlenumber + "&q=" + search_term_usability + "&um=1&ie=UTF-8&output=rss";
                // Maps source_search to a URL. Cases 1–11 and default set searching_onetime to 0,
                // so their result is read as a feed, and cases 6 and 8–11 also set atom_feed.
                // Cases 12–133 leave searching_onetime at 1 and open in Browser_Search. A number
                // outside 1–133, such as 0 or 500, gets the default news feed URL.
                switch (source_search) {
                    case 1:
                        // Same URL as default. With language "de", 20 items and the term "mars",
                        // it ends in "&num=20&q=mars&um=1&ie=UTF-8&output=rss".
                        search_url = "http://news.google.com/news?hl=" + cp_rss_language + "&gl=" + cp_rss_language + "&num=" + cp_rss_articlenumber + "&q=" + search_term_usability + "&um=1&ie=UTF-8&output=rss";
                        searching_onetime = 0;
                        break;
                    case 2:
                        search_url = "http://search.news.yahoo.com/usns/ynsearch/categories/47/index.html?p=" + search_term_usability;
                        searching_onetime = 0;
                        break;
                    case 3:
                        // The term sits between %22 pairs, the encoded double quote, so it is sent
                        // in quotes. The article count is reused as pageSize.
                        search_url = "http://wefind.stern.de/rssSearch/extended?query=%22" + search_term_usability + "%22&pageNum=0&pageSize=" + cp_rss_articlenumber + "&sources=Stern&sort=date&topic=true";
                        searching_onetime = 0;
                        break;
                    case 4:
                        // The encoded term is wrapped in literal square brackets inside q.
                        search_url = "http://gdata.youtube.com/feeds/base/videos?orderby=published&q=[" + search_term_usability + "]&alt=rss&client=ytapi-youtube-rss-redirect&v=2";
                        searching_onetime = 0;
                        break;
                    case 5:
                        // The term becomes a path segment. Uri.encode turns "/" into "%2F", so a
                        // slash in the term does not add a segment.
                        search_url = "http://instagr.am/tags/" + search_term_usability + "/feed/recent.rss";
                        searching_onetime = 0;
                        break;
                    case 6:
                        // atom_feed = 1 sends this source's result to Atom_Feed_Act instead of
                        // RSS_Act.
                        search_url = "http://api.flickr.com/services/feeds/photos_public.gne?tags=" + search_term_usability;
                        atom_feed = 1;
                        searching_onetime = 0;
                        break;
                    case 7:
                        search_url = "http://photos.googleapis.com/data/feed/base/all?alt=rss&kind=photo&q=" + search_term_usability;
                        searching_onetime = 0;
                        break;
                    case 8:
                        // The term is used as the first path segment, not as a query value.
                        search_url = "http://pinterest.com/" + search_term_usability + "/feed.rss";
                        atom_feed = 1;
                        searching_onetime = 0;
                        break;
                    case 9:
                        search_url = "http://" + search_term_usability + ".blogspot.com/feeds/posts/default";
                        atom_feed = 1;
                        searching_onetime = 0;
                        break;
                    case 10:
                        search_url = "http://" + search_term_usability + ".wordpress.com/feed/";
                        atom_feed = 1;
                        searching_onetime = 0;
                        break;
                    case 11:
                        search_url = "http://www.amazon.com/rss/tag/" + search_term_usability + "/new/ref=tag_rsh_hl_ersn_brp?_encoding=UTF8&tag=alltheweb-20";
                        atom_feed = 1;
                        searching_onetime = 0;
                        break;
                    case 12:
                        // From here on no case touches searching_onetime, so each of these URLs
                        // goes to Browser_Search. This case uses the language code unshortened.
                        search_url = "https://www.google.de/search?hl=" + cp_rss_language + "&q=" + search_term_usability;
                        break;
                    case 13:
                        search_url = "https://" + yahoo_language + "search.yahoo.com/search?p=" + search_term_usability;
                        break;
                    case 14:
                        search_url = "https://www.bing.com/search?q=" + search_term_usability;
                        break;
                    case 15:
                        search_url = "http://www.wolframalpha.com/input/?i=" + search_term_usability;
                        break;
                    case 16:
                        // The language is reduced to a subdomain prefix: "zh-CN" and "zh-TW"
                        // become "zh", "pt-BR" and "pt-PT" become "pt", and "iw" and "kn" fall
                        // back to "en". Other codes such as "de" stay as they are. Only this case
                        // sees the change, because the variable is not read after the switch.
                        if (cp_rss_language.equals("zh-CN") || cp_rss_language.equals("zh-TW")) {
                            cp_rss_language = "zh";
                        }
                        if (cp_rss_language.equals("pt-BR") || cp_rss_language.equals("pt-PT")) {
                            cp_rss_language = "pt";
                        }
                        if (cp_rss_language.equals("iw") || cp_rss_language.equals("kn")) {
                            cp_rss_language = "en";
                        }
                        search_url = "http://" + cp_rss_language + ".wikipedia.org/wiki/" + search_term_usability;
                        break;
                    case 17:
                        search_url = "https://twitter.com/search?q=" + search_term_usability;
                        break;
                    case 18:
                        search_url = "http://www.google.com/finance?q=" + search_term_usability;
                        break;
                    case 19:
                        search_url = "http://mobile.bloomberg.com/search/search?search=" + search_term_usability;
                        break;
                    case 20:
                        search_url = "http://www.wallstreet-online.de/suche?q=" + search_term_usability;
                        break;
                    case 21:
                        search_url = "https://finance.search.yahoo.com/search/?p=" + search_term_usability;
                        break;
                    case 22:
                        search_url = "http://www.ariva.de/search/search.m?searchname=" + search_term_usability;
                        break;
                    case 23:
                        search_url = "http://www.finanztreff.de/kurse_einzelkurs_suche.htn?suchbegriff=" + search_term_usability;
                        break;
                    case 24:
                        search_url = "http://www.tradingeconomics.com/search.aspx?sa=Search&cx=partner-pub-3400948010513654:2035820411&cof=FORID:10&ie=UTF-8&q=" + search_term_usability;
                        break;
                    case 25:
                        search_url = "http://www.ls-tc.de/kursabfragen/kurssuche?q=" + search_term_usability;
                        break;
                    case 26:
                        search_url = "http://www.reuters.com/finance/stocks/lookup?searchType=name&search=" + search_term_usability;
                        break;
                    case 27:
                        search_url = "http://www.finanzen100.de/suche/" + search_term_usability;
                        break;
                    case 28:
                        search_url = "http://www.finanznachrichten.de/suche/uebersicht.htm?suche=" + search_term_usability;
                        break;
                    case 29:
                        search_url = "http://www.teletrader.com/search/1/name/asc/search/basic/1?exchangeId=All&SearchText=" + search_term_usability;
                        break;
                    case 30:
                        search_url = "http://www.onvista.de/suche/?searchValue=" + search_term_usability;
                        break;
                    case 31:
                        search_url = "http://www.en.sharewise.com/aktien?q=" + search_term_usability;
                        break;
                    case 32:
                        search_url = "http://www.de.sharewise.com/aktien?q=" + search_term_usability;
                        break;
                    case 33:
                        search_url = "https://www.destatis.de/SiteGlobals/Forms/Suche/Servicesuche_Formular.html?nn=177590&resourceId=47156&input_=177590&pageLocale=DE&searchUrl=http%3A%2F%2Fwww.destatis.de%2FDE%2FMeta%2FSuche%2FSuche.html&submit=senden&sort=score&cms_facet=&documentType=ALL&dateOfIssue=ALL&switchsource=solr+Internet&x=0&y=0&cms_search=" + search_term_usability;
                        break;
                    case 34:
                        search_url = "http://de.statista.com/statistik/suche/?q=" + search_term_usability;
                        break;
                    case 35:
                        search_url = "http://www.statista.com/statistik/suche/?q=" + search_term_usability;
                        break;
                    case 36:
                        search_url = "http://www.cnn.com/search/?query=" + search_term_usability;
                        break;
                    case 37:
                        search_url = "http://www.bbc.co.uk/search/news/?q=" + search_term_usability;
                        break;
                    case 38:
                        search_url = "http://search1.bloomberg.com/search/?content_type=all&page=1&q=" + search_term_usability;
                        break;
                    case 39:
                        search_url = "http://www.washingtonpost.com/newssearch/search.html?st=" + search_term_usability;
                        break;
                    case 40:
                        // The term follows "#", so it lands in the fragment of the URL that
                        // Browser_Search loads.
                        search_url = "http://query.nytimes.com/search/sitesearch/?#/" + search_term_usability;
                        break;
                    case 41:
                        search_url = "http://nypost.com/?s=" + search_term_usability;
                        break;
                    case 42:
                        search_url = "http://search.ft.com/search?queryText=" + search_term_usability;
                        break;
                    case 43:
                        // The term is a path segment followed by "/"; an encoded "/" inside it
                        // stays "%2F".
                        search_url = "http://www.usatoday.com/search/" + search_term_usability + "/";
                        break;
                    case 44:
                        search_url = "http://www.foxnews.com/search-results/search?submit=Search&ss=fn&q=" + search_term_usability;
                        break;
                    case 45:
                        search_url = "http://www.wsj.de/search/search.html?mod=DNH_S&q=" + search_term_usability;
                        break;
                    case 46:
                        search_url = "http://online.wsj.com/search/term.html?mod=DNH_S&KEYWORDS=" + search_term_usability;
                        break;
                    case 47:
                        search_url = "http://www.latimes.com/search/dispatcher.front?target=adv_all&Query=" + search_term_usability;
                        break;
                    case 48:
                        search_url = "http://www.thedailybeast.com/search.html?q=" + search_term_usability;
                        break;
                    case 49:
                        search_url = "http://search.time.com/results.html?Ntt=" + search_term_usability;
                        break;
                    case 50:
                        search_url = "http://abcnews.go.com/search?searchtext=" + search_term_usability;
                        break;
                    case 51:
                        search_url = "http://www.cbc.ca/gsa/?q=" + search_term_usability;
                        break;
                    case 52:
                        search_url = "http://www.nydailynews.com/search-results/search-results-7.113?q=" + search_term_usability;
                        break;
                    case 53:
                        search_url = "http://www.chicagotribune.com/search_results/?q=" + search_term_usability;
                        break;
                    case 54:
                        search_url = "http://www.herald.co.zw/?s=" + search_term_usability;
                        break;
                    case 55:
                        search_url = "http://www.thesundaytimes.co.uk/sto/public/sitesearch.do?querystring=" + search_term_usability;
                        break;
                    case 56:
                        search_url = "http://www.smh.com.au/execute_search.html?text=" + search_term_usability;
                        break;
                    case 57:
                        search_url = "http://www.economist.com/search/gcs?ss=" + search_term_usability;
                        break;
                    case 58:
                        search_url = "http://www.n-tv.de/suche/?a=search&at=all&q=" + search_term_usability;
                        break;
                    case 59:
                        search_url = "http://www.n24.de/n24/Suche/q?query=" + search_term_usability;
                        break;
                    case 60:
                        search_url = "http://www.tagesschau.de/suche2.html?query=" + search_term_usability;
                        break;
                    case 61:
                        search_url = "http://www.rtl.de/suche/google/suche?q=" + search_term_usability;
                        break;
                    case 62:
                        search_url = "http://m.zdf.de/ZDF/zdfportal/xml/object/10?action=search&text=" + search_term_usability;
                        break;
                    case 63:
                        search_url = "http://www.rp-online.de/suche/" + search_term_usability;
                        break;
                    case 64:
                        search_url = "http://www.bild.de/suche.bild.html?query=" + search_term_usability;
                        break;
                    case 65:
                        search_url = "http://www.focus.de/suche/" + search_term_usability;
                        break;
                    case 66:
                        search_url = "http://www.huffingtonpost.de/search.php/?q=" + search_term_usability;
                        break;
                    case 67:
                        search_url = "http://www.huffingtonpost.com/search.php/?q=" + search_term_usability;
                        break;
                    case 68:
                        search_url = "http://www.spiegel.de/suche/index.html?suchbegriff=" + search_term_usability;
                        break;
                    case 69:
                        search_url = "http://wefind.stern.de/stern/search?query=" + search_term_usability;
                        break;
                    case 70:
                        search_url = "http://www.faz.net/suche/?query=" + search_term_usability;
                        break;
                    case 71:
                        search_url = "http://www.stuttgarter-zeitung.de/suche?&searchText=" + search_term_usability;
                        break;
                    case 72:
                        search_url = "http://www.stuttgarter-nachrichten.de/suche?searchText=" + search_term_usability;
                        break;
                    case 73:
                        search_url = "http://suche.sueddeutsche.de/?query=" + search_term_usability;
                        break;
                    case 74:
                        search_url = "http://www.merkur-online.de/verschiedenes/search/?qr=" + search_term_usability;
                        break;
                    case 75:
                        search_url = "http://www.deutsch-tuerkische-nachrichten.de/?s=" + search_term_usability;
                        break;
                    case 76:
                        search_url = "http://www.tz.de/suche/?tt=1&tx=&sb=1&sn=&rs=&bc=&fd=&td=&es=1&qr=" + search_term_usability;
                        break;
                    case 77:
                        search_url = "http://suchen.welt.de/woa/index.php?search=" + search_term_usability;
                        break;
                    case 78:
                        search_url = "http://www.zeit.de/suche/index?re=false&p=1&q=" + search_term_usability;
                        break;
                    case 79:
                        search_url = "http://www.cio.de/index.cfm?x=15&y=13&pid=284&q=" + search_term_usability;
                        break;
                    case 80:
                        search_url = "http://www.cnet.de/?s=" + search_term_usability;
                        break;
                    case 81:
                        search_url = "http://www.cnet.com/search/?query=" + search_term_usability;
                        break;
                    case 82:
                        search_url = "http://www.manager-magazin.de/suche/index.html?button=Alles&sektion=suche&suchbegriff=" + search_term_usability;
                        break;
                    case 83:
                        search_url = "http://www.impulse.de/?s=" + search_term_usability;
                        break;
                    case 84:
                        search_url = "http://techcrunch.com/search/" + search_term_usability;
                        break;
                    case 85:
                        search_url = "https://www.ted.com/search?q=" + search_term_usability;
                        break;
                    case 86:
                        search_url = "http://www.test.de/suche/?q=" + search_term_usability;
                        break;
                    case 87:
                        search_url = "http://www.deutsche-startups.de/?s=" + search_term_usability;
                        break;
                    case 88:
                        search_url = "https://www.entrepreneurship.de/?submit=Search&s=" + search_term_usability;
                        break;
                    case 89:
                        search_url = "http://www.startups-im-internet.de/?s=" + search_term_usability;
                        break;
                    case 90:
                        search_url = "http://t3n.de/search?q=" + search_term_usability;
                        break;
                    case 91:
                        search_url = "http://suche.golem.de/search.php?l=10&q=" + search_term_usability;
                        break;
                    case 92:
                        search_url = "http://www.heise.de/suche/?search_submit=Suchen&rm=search&q=" + search_term_usability;
                        break;
                    case 93:
                        search_url = "http://www.zdnet.de/?s=" + search_term_usability;
                        break;
                    case 94:
                        search_url = "http://www.computerbase.de/suche/?q=" + search_term_usability;
                        break;
                    case 95:
                        search_url = "http://www.theeuropean.de/suche?utf8=%E2%9C%93&keyword=" + search_term_usability;
                        break;
                    case 96:
                        search_url = "http://suche.abendblatt.de/ashao/search.do?search=" + search_term_usability;
                        break;
                    case 97:
                        search_url = "http://www.swp.de/suche/?&querystring=" + search_term_usability;
                        break;
                    case 98:
                        search_url = "http://haz.wefind.de/wfhaz-webapp/hazSearch/search?query=" + search_term_usability;
                        break;
                    case 99:
                        search_url = "http://www.hna.de/verschiedenes/search/?qr=" + search_term_usability;
                        break;
                    case 100:
                        search_url = "http://www.noz.de/suche/?q=" + search_term_usability;
                        break;
                    case 101:
                        search_url = "http://www.nw-news.de/nw_suche/?q=" + search_term_usability;
                        break;
                    case 102:
                        search_url = "http://www.pnp.de/suche//?such=" + search_term_usability;
                        break;
                    case 103:
                        search_url = "http://www.gala.de/service/suche/?q=" + search_term_usability;
                        break;
                    case 104:
                        search_url = "http://www.blick.ch/suche/?q=" + search_term_usability;
                        break;
                    case 105:
                        search_url = "http://www.tagesanzeiger.ch/service/suche/suche.html?date=alle&order=date&key=" + search_term_usability;
                        break;
                    case 106:
                        search_url = "http://derstandard.at/suche/?query=" + search_term_usability;
                        break;
                    case 107:
                        search_url = "http://diepresse.com/user/search.do?resetForm=1&resultsPage=0&searchText=" + search_term_usability;
                        break;
                    case 108:
                        search_url = "http://www.kleinezeitung.at/allgemein/serversuche/index.do?searchText=" + search_term_usability;
                        break;
                    case 109:
                        search_url = "http://ricerca.repubblica.it/ricerca/repubblica?query=" + search_term_usability;
                        break;
                    case 110:
                        search_url = "http://sitesearch.corriere.it/forward.jsp?q=" + search_term_usability;
                        break;
                    case 111:
                        search_url = "http://izvestia.ru/search?search=" + search_term_usability;
                        break;
                    case 112:
                        search_url = "http://www.aif.ru/search?text=" + search_term_usability;
                        break;
                    case 113:
                        search_url = "http://ariadna.elmundo.es/buscador/archivo.html?q=" + search_term_usability;
                        break;
                    case 114:
                        search_url = "http://www.scmp.com/content/search/" + search_term_usability;
                        break;
                    case 115:
                        search_url = "http://home.on.cc/search/index.html?o=0&sk=" + search_term_usability;
                        break;
                    case 116:
                        // The term is used as the last path segment.
                        search_url = "http://timesofindia.indiatimes.com/topic/" + search_term_usability;
                        break;
                    case 117:
                        search_url = "http://mainichi.jp/search/index.html?q=" + search_term_usability;
                        break;
                    case 118:
                        search_url = "http://sitesearch.asahi.com/.cgi/sitesearch/sitesearch.pl?Keywords=" + search_term_usability;
                        break;
                    case 119:
                        search_url = "http://search.yomiuri.co.jp/index.html?q=" + search_term_usability;
                        break;
                    case 120:
                        search_url = "http://www.nikkei.com/search/site/?searchKeyword=" + search_term_usability;
                        break;
                    case 121:
                        search_url = "http://zaman-online.de/?s=" + search_term_usability;
                        break;
                    case 122:
                        search_url = "http://arama.hurriyet.com.tr/arama.aspx?t=" + search_term_usability;
                        break;
                    case 123:
                        search_url = "http://www.posta.com.tr/DetayliAra?q=" + search_term_usability;
                        break;
                    case 124:
                        search_url = "http://zoeken.tijd.be/results?query=" + search_term_usability;
                        break;
                    case 125:
                        search_url = "http://www.standaard.be/zoeken?keyword=" + search_term_usability;
                        break;
                    case 126:
                        search_url = "http://www.nieuwsblad.be/Search/Index.aspx?advanced=1&searchString=" + search_term_usability;
                        break;
                    case 127:
                        search_url = "http://www.lalibre.be/recherche?query=" + search_term_usability;
                        break;
                    case 128:
                        // As in case 40, the term follows "#" and ends up in the URL fragment.
                        search_url = "http://www.bt.dk/soeg#pid:1;id:netsprint-search-search-box-form;query:" + search_term_usability;
                        break;
                    case 129:
                        search_url = "http://www.leparisien.fr/recherche/recherche.php?q=" + search_term_usability;
                        break;
                    case 130:
                        search_url = "http://recherche.lefigaro.fr/recherche/recherche.php?ecrivez=" + search_term_usability;
                        break;
                    case 131:
                        search_url = "http://www.lemonde.fr/recherche/?keywords=" + search_term_usability;
                        break;
                    case 132:
                        search_url = "http://www.mediapart.fr/search/apachesolr_search/" + search_term_usability;
                        break;
                    case 133:
                        search_url = "http://www.verslas.in//?s=" + search_term_usability;
                        break;
                    default:
                        // Reached for every number no case lists, including 0, negatives and the
                        // 200/300/400 modes. It builds the same URL as case 1.
                        search_url = "http://news.google.com/news?hl=" + cp_rss_language + "&gl=" + cp_rss_language + "&num=" + cp_rss_articlenumber + "&q=" + search_term_usability + "&um=1&ie=UTF-8&output=rss";
                        searching_onetime = 0;
                        break;
                }
                // List mode: the flags from the switch decide the target. Feed targets get the raw
                // term, the URL, the source number and TAG_ID; the browser gets only page_url.
                if (info_source.equals("0")) {
                    if (searching_onetime == 0) {
                        if (atom_feed == 0) {
                            // RSS_Act handles the sources where atom_feed stayed 0, which are
                            // cases 1–5, 7 and default.
                            browserIntent = new Intent(this.infolist.getApplicationContext(), RSS_Act.class);
                            // search_ok and TAG_ID are both sent as the string "1", not as
                            // booleans or ints.
                            browserIntent.putExtra("search_ok", "1");
                            browserIntent.putExtra("search_term", search_term);
                            browserIntent.putExtra("search_url", search_url);
                            // atom_rss_linkname is put as an int (source_search), unlike the
                            // string extras around it, so the receiver has to read it with an int
                            // getter.
                            browserIntent.putExtra("atom_rss_linkname", source_search);
                            browserIntent.putExtra(Infolist_Act.TAG_ID, "1");
                            this.infolist.startActivity(browserIntent);
                        } else {
                            // Atom_Feed_Act handles cases 6 and 8–11, with the same extras as the
                            // RSS path.
                            browserIntent = new Intent(this.infolist.getApplicationContext(), Atom_Feed_Act.class);
                            browserIntent.putExtra("search_ok", "1");
                            browserIntent.putExtra("search_term", search_term);
                            browserIntent.putExtra("search_url", search_url);
                            browserIntent.putExtra("atom_rss_linkname", source_search);
                            browserIntent.putExtra(Infolist_Act.TAG_ID, "1");
                            this.infolist.startActivity(browserIntent);
                        }
                    } else {
                        // Cases 12–133 open the built page URL in Browser_Search.
                        browserIntent = new Intent(this.infolist.getApplicationContext(), Browser_Search.class);
                        browserIntent.putExtra("page_url", search_url);
                        this.infolist.startActivity(browserIntent);
                    }
                } else if (webrss_atom_designation.equals("200") || webrss_atom_designation.equals("300") || webrss_atom_designation.equals("400")) {
                    // The encoded term is appended, as in the switch URLs. With the default link
                    // and "mars", this gives "...&output=rss&q=mars".
                    search_url = "" + source_link + search_term_usability;
                    // "200" opens the link in the browser, "300" in RSS_Act and "400" in
                    // Atom_Feed_Act. The source_search sent along is the parsed 200, 300 or 400,
                    // not a list index.
                    if (webrss_atom_designation.equals("200")) {
                        browserIntent = new Intent(this.infolist.getApplicationContext(), Browser_Search.class);
                        browserIntent.putExtra("page_url", search_url);
                        this.infolist.startActivity(browserIntent);
                    } else if (webrss_atom_designation.equals("300")) {
                        browserIntent = new Intent(this.infolist.getApplicationContext(), RSS_Act.class);
                        browserIntent.putExtra("search_ok", "1");
                        browserIntent.putExtra("search_term", search_term);
                        browserIntent.putExtra("search_url", search_url);
                        browserIntent.putExtra("atom_rss_linkname", source_search);
                        browserIntent.putExtra(Infolist_Act.TAG_ID, "1");
                        this.infolist.startActivity(browserIntent);
                    } else {
                        browserIntent = new Intent(this.infolist.getApplicationContext(), Atom_Feed_Act.class);
                        browserIntent.putExtra("search_ok", "1");
                        browserIntent.putExtra("search_term", search_term);
                        browserIntent.putExtra("search_url", search_url);
                        browserIntent.putExtra("atom_rss_linkname", source_search);
                        browserIntent.putExtra(Infolist_Act.TAG_ID, "1");
                        this.infolist.startActivity(browserIntent);
                    }
                } else if (searching_onetime == 0) {
                    if (atom_feed == 0) {
                        browserIntent = new Intent(this.infolist.getApplicationContext(), RSS_Act.class);
                        browserIntent.putExtra("search_ok", "1");
                        browserIntent.putExtra("search_term", search_term);
                        browserIntent.putExtra("search_url", search_url);
                        browserIntent.putExtra("atom_rss_linkname", source_search);
                        browserIntent.putExtra(Infolist_Act.TAG_ID, "1");
                        this.infolist.startActivity(browserIntent);
                    } else {
                        browserIntent = new Intent(this.infolist.getApplicationContext(), Atom_Feed_Act.class);
                        browserIntent.putExtra("search_ok", "1");
                        browserIntent.putExtra("search_term", search_term);
                        browserIntent.putExtra("search_url", search_url);
                        browserIntent.putExtra("atom_rss_linkname", source_search);
                        browserIntent.putExtra(Infolist_Act.TAG_ID, "1");
                        this.infolist.startActivity(browserIntent);
                    }
                } else {
                    // Browser fallback for cases 12–133 in this mode.
                    browserIntent = new Intent(this.infolist.getApplicationContext(), Browser_Search.class);
                    browserIntent.putExtra("page_url", search_url);
                    this.infolist.startActivity(browserIntent);
                }
            }
        } else {
            // Gate failed: the activity and the value 100 are passed on. The counter is not
            // incremented here, so later clicks keep failing until Calc_ok or one of the flags
            // changes.
            Calc.ShowInfo(this.infolist, 100);
        }
    }
}
