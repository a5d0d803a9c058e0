/*
 * Seeds the app's databases with default content when constructed. A folder keyed "fenrivio" is
 * added to the model, RSS/ATOM and website stores, and entries are then written under it: one
 * start model and ten model items from string-array resources, thirty news sources written twice,
 * once with no folder and once into the RSS/ATOM folder, and ten start websites. Each write opens
 * its own database helper and closes it straight after. The constructor does all the work, so each
 * new Data instance issues the same inserts again.
 */
package com.fenrivio.startlite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.fenrivio.database.DB_Websites;
import com.fenrivio.database.Db_MFDirectory;
import com.fenrivio.database.Db_Model;
import com.fenrivio.database.Db_RSS;
import com.fenrivio.database.Db_RSSATOM;
import com.fenrivio.decision.Model_Item;
import com.fenrivio.research.Website_Directory_Item;
import com.fenrivio.rss.RSSATOM_Directory_Item;
import com.fenrivio.rss.RSS_Item;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

@SuppressLint("SimpleDateFormat")
public class Data {

    public static Activity act;
    public static Context mContext;

    /**
     * The context must be an Activity, since every database helper below is given act.
     */
    public Data(Context context) {

        mContext = context;
        act = (Activity) mContext;

        // DECISION LIST NEW FenriVio directory

        RSSATOM_Directory_Item newdirectory = new RSSATOM_Directory_Item("FenriVio", "fenrivio");
        // The folder is written before any model item that names "fenrivio" as its directory.
        Db_MFDirectory model_db_add = new Db_MFDirectory(act);
        model_db_add.addFolder(newdirectory);
        model_db_add.close();

        // SetModel

        Calendar c = new GregorianCalendar();
        // The pattern yields weekday, day, month name, year, 24-hour time and zone offset in the
        // device locale; the same stamp goes on the start model and on every item.
        SimpleDateFormat df = new SimpleDateFormat("EEE', 'dd' 'MMM' 'yyyy' 'HH:mm:ss' 'Z");
        String formattedDate = df.format(c.getTime());

        Resources rs = mContext.getResources();
        // Each resource array read in this constructor needs at least five entries, because
        // indexes 0 to 4 are used.
        String[] row_values = rs.getStringArray(R.array.model_project);

        Db_Model model_db = new Db_Model(act);

        // The start model uses the first three entries of model_project; the same array is read
        // again below as the first model item.
        model_db.addStartModel(row_values[0], // 0 Projectname
                row_values[1], // 1 DescAREA
                row_values[2], // 2 StartAREA
                formattedDate, // 3 formattedDate
                2, // 4 Decision_createtDate
                9);// 5 Active

        model_db.close();

        // SetModel_items

        Db_MFDirectory db_modelitems_fenrivio = new Db_MFDirectory(act);

        // Ten items: i = 0 reads model_project again and i = 1 to 9 read model_item2 to
        // model_item10, each array's entries 0 to 4 becoming name, number, status, tags and
        // description.
        for (int i = 0; i < 10; i++) {

            switch (i) {
                case 0:
                    row_values = rs.getStringArray(R.array.model_project);
                    break;
                case 1:
                    row_values = rs.getStringArray(R.array.model_item2);
                    break;
                case 2:
                    row_values = rs.getStringArray(R.array.model_item3);
                    break;
                case 3:
                    row_values = rs.getStringArray(R.array.model_item4);
                    break;
                case 4:
                    row_values = rs.getStringArray(R.array.model_item5);
                    break;
                case 5:
                    row_values = rs.getStringArray(R.array.model_item6);
                    break;
                case 6:
                    row_values = rs.getStringArray(R.array.model_item7);
                    break;
                case 7:
                    row_values = rs.getStringArray(R.array.model_item8);
                    break;
                case 8:
                    row_values = rs.getStringArray(R.array.model_item9);
                    break;
                case 9:
                    row_values = rs.getStringArray(R.array.model_item10);
                    break;

            }

            Model_Item item = new Model_Item(row_values[0], // 0 DB_NAME
                    row_values[1], // 1 ItemNR
                    row_values[2], // 2 realStatus
                    formattedDate, // 3 last update
                    row_values[3], // 4 Tags
                    row_values[4], // 5 des
                    "fenrivio"); // 6 directory

            // The item already carries "fenrivio" as its directory; the second argument is passed
            // empty.
            db_modelitems_fenrivio.addModel(item, "");

        }// for

        db_modelitems_fenrivio.close();

        // DECISION end

        // SetRSSATOM

        String[] sites = {"Manager Magazin", "Golem.de - Wirtschaft", "Bild.de Home", "Focus Online",
                "Germany News auf The Huffington Post", "Wirtschaft", "n-tv.de - Startseite", "Wirtschaft - FAZ.NET",
                "CIO Wirtschaftsnachrichten", "t3n News", "STERN.DE Wirtschaft",
                "Stuttgarter Zeitung - Nachrichten des Tages", "Finanzen100 Nachrichten", "Handelsblatt Online",
                "Spiegel Online - Schlagzeilen", "merkur-online Wirtschaft", "Google News: Schlagzeilen",
                "Yahoo News - Latest News & Headlines", "Finanznachrichten.de:Aktuelle News", "CNN.com - Top Stories",
                "NYT > Business Day", "The Economist: Business", "CNET News", "WorldViews",
                "New York News - NY Daily News", "TEDTalks (video)", "WSJ.com: World News",
                "Personal Finance - Los Angeles Times", "Business New York Post", "News Chicago Tribune"};

        // sites, Webs and RSS are parallel arrays of thirty entries each, where index i gives one
        // source's display name, home page and feed URL. The loops run over sites.length, so a
        // source must be added or removed at the same position in all three.
        String[] Webs = {"http://www.manager-magazin.de/", "http://www.golem.de/", "http://www.bild.de/",
                "http://www.focus.de/", "http://www.huffingtonpost.de/", "http://www.n24.de/n24/",
                "http://www.n-tv.de/", "http://www.faz.net", "http://www.cio.de", "http://t3n.de/",
                "http://www.stern.de", "http://www.stuttgarter-zeitung.de", "http://www.finanzen100.de",
                "http://www.handelsblatt.com", "http://www.spiegel.de", "http://www.merkur-online.de",
                "http://news.google.de", "http://news.yahoo.com", "http://www.finanznachrichten.de/",
                "http://rss.cnn.com/rss/cnn_topstories.rss", "http://www.nytimes.com/", "http://www.economist.com",
                "http://www.cnet.com", "http://feeds.washingtonpost.com", "http://www.nydailynews.com/",
                "http://www.ted.com/", "http://online.wsj.com/europe", "http://www.latimes.com", "http://nypost.com",
                "http://www.chicagotribune.com/"};

        String[] RSS = {"http://www.manager-magazin.de/news/index.rss",
                "http://rss.golem.de/rss.php?tp=wirtschaft&feed=RSS2.0", "http://rss.bild.de/bild.xml",
                "http://rss.focus.de/fol/XML/rss_folnews.xml",
                "http://www.huffingtonpost.de/feeds/verticals/germany/news.xml",
                "http://feeds.n24.de/n24/wirtschaft_boerse", "http://www.n-tv.de/rss",
                "http://www.faz.net/rss/aktuell/wirtschaft/", "http://www.cio.de/rss/CIO_business.xml",
                "http://feeds2.feedburner.com/aktuell/feeds/rss/", "http://www.stern.de/feed/standard/wirtschaft/",
                "http://www.stuttgarter-zeitung.de/news.rss.feed", "http://www.finanzen100.de/feed/finanzen100",
                "http://www.handelsblatt.com/contentexport/feed/wirtschaft",
                "http://www.spiegel.de/schlagzeilen/index.rss",
                "http://www.merkur-online.de/aktuelles/wirtschaft/rssfeed.rdf", "http://news.google.de/?output=rss",
                "http://news.yahoo.com/rss/", "http://www.finanznachrichten.de/rss-aktien-nachrichten",
                "http://rss.cnn.com/rss/cnn_topstories.rss", "http://rss.nytimes.com/services/xml/rss/nyt/Business.xml",
                "http://www.economist.com/feeds/print-sections/77/business.xml", "http://www.cnet.com/rss/news/",
                "http://feeds.washingtonpost.com/rss/rss_blogpost", "http://feeds.nydailynews.com/nydnrss/new-york",
                "http://feeds.feedburner.com/tedtalks_video", "http://online.wsj.com/xml/rss/3_7085.xml",
                "http://www.latimes.com/business/personalfinance/rss2.0.xml", "http://nypost.com/business/feed/",
                "http://feeds.feedburner.com/chicagotribune/career"};

        // Procedure new database for rss news

        // SetRSS

        for (int i = 0; i < sites.length; i++) {

            // First pass: each source is stored with a null folder in the plain RSS table, with
            // its own helper opened and closed per entry.
            Db_RSS rss = new Db_RSS(act);

            RSS_Item rss_item = new RSS_Item(sites[i], // Name
                    Webs[i], // URL
                    RSS[i], // RSS
                    "", // Source
                    "rss", null);

            rss.addSite(rss_item);
            rss.close();

        }

        // new directory

        RSSATOM_Directory_Item r_a_directory_fenrivio = new RSSATOM_Directory_Item("FenriVio", "fenrivio");

        // The RSS/ATOM folder is written before the second pass, whose items name it by the key
        // "fenrivio".
        Db_RSSATOM rss_db1 = new Db_RSSATOM(act);
        rss_db1.addFolder(r_a_directory_fenrivio);
        rss_db1.close();

        for (int i = 0; i < sites.length; i++) {

            RSS_Item rss_item2 = new RSS_Item(sites[i], // Name
                    Webs[i], // URL
                    RSS[i], // RSS
                    "", // Source
                    "rss", "fenrivio");

            Db_RSSATOM db = new Db_RSSATOM(act);
            db.addSite(rss_item2);
            db.close();

        }

        // SetWebsite

        String[] webs_name = {"Ixquick", "Wegtam", "MyVideo", "Wikipedia", "Google Search", "YouTube", "Yahoo Search",
                "Bing Search", "Wolframalpha", "DuckDuckGo"};

        // webs_name and webs_url are parallel arrays of ten entries each; the loop reads webs_url
        // by the index of webs_name, so both must stay aligned.
        String[] webs_url = {"https://ixquick.com/", "https://www.wegtam.com", "http://www.myvideo.de/",
                "http://en.wikipedia.org/wiki/Main_Page", "https://www.google.com", "https://www.youtube.com/",
                "https://www.yahoo.com/", "https://www.bing.com/", "http://www.wolframalpha.com/",
                "https://duckduckgo.com/"};

        Website_Directory_Item model_directory = new Website_Directory_Item("FenriVio", "fenrivio");

        DB_Websites web_db2 = new DB_Websites(act);
        web_db2.addFolder(model_directory);
        web_db2.close();

        for (int i = 0; i < webs_name.length; i++) {

            // The three-argument RSS_Item form carries only name, URL and folder key for a website
            // entry.
            RSS_Item rss_item = new RSS_Item(webs_name[i],
                    // Name
                    webs_url[i], // URL
                    "fenrivio");

            // Each site gets its own helper, closed right after the insert.
            DB_Websites db = new DB_Websites(act);
            db.addSite(rss_item);
            db.close();

        }

        // End website
    }
}
