/*
 * Hosts the in-app browser screen. An HTML5WebView supplies the layout, loads the URL from the
 * "page_url" extra or restores saved state, and hands navigation to BrowserClient, which updates
 * this activity's public fields. The back key first leaves a custom view, then walks WebView
 * history with the address bar restored from lastturl, and finally closes the screen. The search
 * button forwards browserurl to Browser_Search, and ad and cookie-sync work follow the lifecycle
 * callbacks.
 */
package com.fenrivio.startlite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdView;
import com.fenrivio.ads.Ad_View;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class Browser_Read extends Activity {
    public static ListView menulv;
    public static ArrayList menuadapterdetails;
    public static MenuAdapter menuadapter;
    public static MenuAdapterDetails menu_details;
    /**
     * Latest page URL, written by BrowserClient and reset to the start address after PDF or
     * download handling; read by the search button.
     */
    public String browserurl;
    EditText siteurl;
    /**
     * Address-bar text saved just before the last http(s) navigation; null until a link has been
     * followed.
     */
    public String lastturl;
    public HTML5WebView mWebView;
    /**
     * URL of the last link loaded through BrowserClient, used there to turn a repeat request into
     * a back step.
     */
    public String mCurrentUrl;
    WebView webview;
    public ProgressBar pro;

    private AdView adView;

    @Override
    public void onBackPressed() {

        // Shown here and hidden again by BrowserClient.onPageFinished once the previous page
        // finishes.
        pro.setVisibility(android.view.View.VISIBLE);

        siteurl = (EditText) findViewById(R.id.siteurl);

        if (lastturl != null && !lastturl.equals("")) {
            siteurl.setText(lastturl);
        }

        if (mWebView.canGoBack() == true) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must come from HTML5WebView before the findViewById calls below, since
        // those views live in its layout.
        mWebView = new HTML5WebView(this, R.layout.activity_try_browser);
        setContentView(mWebView.getLayout());
        // Creates the sync manager that onResume and onStop later fetch with getInstance.
        CookieSyncManager.createInstance(this);
        pro = (ProgressBar) findViewById(R.id.pro_web);

        // get webpage url

        String url = getIntent().getStringExtra("page_url");
        // After recreation the history saved in onSaveInstanceState is restored instead of
        // reloading the intent URL.
        if (savedInstanceState != null) {
            mWebView.restoreState(savedInstanceState);
        } else {
            mWebView.loadUrl(url);
        }
        mWebView.setWebViewClient(new BrowserClient(this));

        ActivityRegistry.register(this);

        // Color the background of the title bar
        View title = getWindow().findViewById(android.R.id.title);
        if (title != null) {
            ViewParent parent = title.getParent();
            if (parent != null && (parent instanceof View)) {
                View parentView = (View) parent;
                parentView.setBackgroundColor(Color.rgb(72, 70, 72));
            }
        }

        ImageButton search = (ImageButton) findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent startUp_notes = new Intent(getApplicationContext(), Browser_Search.class);
                String url = "";

                // An empty or missing browserurl falls back to the configured start address; the
                // value travels under the same "page_url" key this activity reads.
                if (browserurl != null && !browserurl.equals("")) {
                    url = browserurl;
                } else {
                    url = Settings.Website_Startadress;
                }

                startUp_notes.putExtra("page_url", url);
                startActivity(startUp_notes);

            }

        });

        ImageButton back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }

        });

        adView = Ad_View.ShowView(this);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.activity_try_browser, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While a custom view is shown, back only closes it and the press is consumed;
            // otherwise default handling runs, which leads to onBackPressed.
            if (mWebView.inCustomView()) {
                mWebView.hideCustomView();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @SuppressLint({"NewApi", "NewApi", "NewApi", "NewApi"})
    @Override
    public boolean onOptionsItemSelected(MenuItem mItem) {
        return LitleMenu.handleOnItemSelected(mItem, this);
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        CookieSyncManager.getInstance().startSync();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        // Pairs with restoreState in onCreate so history survives recreation.
        mWebView.saveState(out);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the cookie syncing started in onResume and halts any load while the screen is
        // hidden.
        CookieSyncManager.getInstance().stopSync();
        mWebView.stopLoading();
    }

}
