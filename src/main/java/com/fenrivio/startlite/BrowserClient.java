/*
 * Keeps the browser activity's address bar, progress bar and URL fields in step with its WebView,
 * and routes links by scheme. onPageStarted writes each new URL into the address bar and
 * browserurl and shows the progress bar. onPageFinished hides the progress bar, or, when the
 * address bar shows about:blank, sends the view back to the last or start address.
 * shouldOverrideUrlLoading returns true on every path, so the WebView never follows a link itself:
 * http(s) links are loaded explicitly and recorded in lastturl and mCurrentUrl, while sms, mailto,
 * other schemes and PDF links go to other apps through ACTION_VIEW intents. All state lives in
 * public fields of the Browser_Read instance passed in.
 */
package com.fenrivio.startlite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.Toast;

import java.net.URLDecoder;

class BrowserClient extends WebViewClient {

    /**
     * The owning activity; its siteurl, pro, mWebView, lastturl, mCurrentUrl and browserurl fields
     * are read and changed directly from the callbacks below.
     */
    final Browser_Read browser;

    BrowserClient(Browser_Read browser) {
        super();
        this.browser = browser;
    }

    // **************************************************
    // onPageFinished **STOP
    // **************************************************

    @Override
    public void onPageFinished(WebView view, String url) {
        // The address bar is looked up again in each callback, so the field holds the live view
        // even if nothing set it before.
        browser.siteurl = (EditText) browser.findViewById(R.id.siteurl);

        // The decision rests on the address-bar text, not on url; onPageStarted has already
        // written the loading URL there, so a blank page shows up as "about:blank".
        String currentURL = browser.siteurl.getText().toString();

        if (currentURL.equals("")) {
            currentURL = "";
        }

        // A blank page is not kept: the view steps back and loads lastturl when an earlier http(s)
        // navigation recorded one, else the configured start address, and in the first case the
        // address bar is restored to lastturl.
        if (currentURL.equals("about:blank")) {

            currentURL = Settings.Website_Startadress;

            if (!browser.lastturl.equals("")) {
                currentURL = browser.lastturl;
                browser.siteurl.setText(browser.lastturl);
            }

            browser.mWebView.goBack();
            view.loadUrl(currentURL);

        } else {

            // Any other finished page ends the loading indicator that onPageStarted and
            // Browser_Read.onBackPressed turned on.
            browser.pro.setVisibility(View.GONE);
            super.onPageFinished(view, url);
        }
    }

    // **************************************************
    // onPageStarted **BEFORE PAGE IS LOADED
    // **************************************************

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        browser.siteurl = (EditText) browser.findViewById(R.id.siteurl);
        // The address bar and browserurl follow every page start, redirects included, so the
        // search button in Browser_Read hands on the latest URL.
        browser.siteurl.setText(url);
        browser.browserurl = url;
        browser.pro.setVisibility(View.VISIBLE);

        // A URL ending in "pdf" is not kept as browserurl, so the search button falls back to the
        // start address; the test is on the suffix only, so ".../a.pdf" matches but
        // ".../a.pdf?x=1" does not.
        if (url.endsWith("pdf")) {
            browser.browserurl = Settings.Website_Startadress;
        }

        super.onPageStarted(view, url, favicon);
    }

    // **************************************************
    // shouldOverrideUrlLoading **A new URL is loaded
    // **************************************************

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {

        // Asking for the same URL that the last http(s) navigation recorded steps back in history
        // instead of loading it again.
        if (urlNewString != null && urlNewString.equals(browser.mCurrentUrl)) {

            browser.mWebView.goBack();

        } else {

            Uri uri = Uri.parse(urlNewString);

            // **************************************************
            // sms
            // **************************************************

            if (urlNewString != null && urlNewString.startsWith("sms")) {
                // For "sms:12345?body=Hi%20there" the split gives ["sms:12345", "Hi%20there"]; the
                // intent gets the address part and the decoded extra "Hi there". Without "?body="
                // the whole URI is passed on unchanged. A missing SMS app and a decoding failure
                // both end in the same toast.
                try {
                    Intent smsIntent = new Intent(android.content.Intent.ACTION_VIEW, uri);

                    String[] data = urlNewString.split("\\?body=");

                    if (data.length > 1) {
                        smsIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(data[0]));
                        smsIntent.setType("vnd.android-dir/mms-sms");
                        smsIntent.putExtra("sms_body", URLDecoder.decode(data[1], "UTF-8"));
                    }
                    smsIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    browser.startActivity(smsIntent);
                } catch (Exception ex) {
                    Toast.makeText(browser.getApplicationContext(), R.string.no_activity_available, Toast.LENGTH_SHORT)
                        .show();
                }
            }

            // **************************************************
            // mailto
            // **************************************************

            if (urlNewString != null && urlNewString.startsWith("mailto")) {
                try {
                    Intent mailIntent = new Intent(android.content.Intent.ACTION_VIEW, uri);

                    // The decoded text after "?subject=" goes into EXTRA_TEXT with type
                    // text/plain; without that marker the raw mailto URI is used as the intent
                    // data.
                    String[] data = urlNewString.split("\\?subject=");

                    if (data.length > 1) {
                        mailIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(data[0]));
                        mailIntent.putExtra(android.content.Intent.EXTRA_TEXT, URLDecoder.decode(data[1], "UTF-8"));
                        mailIntent.setType("text/plain");
                    }
                    mailIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    browser.startActivity(mailIntent);
                } catch (Exception ex) {
                    Toast.makeText(browser.getApplicationContext(), R.string.no_activity_available, Toast.LENGTH_SHORT)
                        .show();
                }
            }

            // **************************************************
            // goto device
            // **************************************************

            if (urlNewString != null && !urlNewString.startsWith("https") && !urlNewString.startsWith("http")
                && !urlNewString.startsWith("mailto") && !urlNewString.startsWith("sms")
                && !urlNewString.startsWith("about:blank")) {
                // Any URL matching none of the known prefixes, such as a "tel:" or "geo:" link, is
                // offered to whatever app claims it; the prefix list here mirrors the other
                // branches so such a URL is dispatched once.
                try {
                    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlNewString));
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    view.getContext().startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(browser.getApplicationContext(), R.string.no_activity_available, Toast.LENGTH_SHORT)
                        .show();
                }

            }

            // **************************************************
            // loading url
            // **************************************************

            if (urlNewString != null && (urlNewString.startsWith("https") || urlNewString.startsWith("http"))) {

                // The previous address-bar text is saved to lastturl first, so onBackPressed and
                // the about:blank handling can restore it; the page is then loaded explicitly
                // because the true return below stops the WebView from loading it. Testing "http"
                // alone also admits "https".
                browser.siteurl = (EditText) browser.findViewById(R.id.siteurl);
                browser.lastturl = browser.siteurl.getText().toString();

                view.loadUrl(urlNewString);
                browser.mCurrentUrl = urlNewString;
                browser.siteurl.setText(urlNewString);

            }

            // **************************************************
            // endswith pdf
            // **************************************************
            if (urlNewString.endsWith("pdf")) {
                // An http(s) link ending in "pdf" passes both this branch and the one above, so it
                // is loaded in the view and also offered to an external viewer; only when that
                // activity starts does browserurl fall back to the start address.
                try {
                    Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(urlNewString));
                    intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                    view.getContext().startActivity(intent2);

                    browser.browserurl = Settings.Website_Startadress;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(browser.getApplicationContext(), R.string.no_activity_available, Toast.LENGTH_SHORT)
                        .show();
                }

            }

            // **************************************************
            // OnDownloadStart
            // **************************************************

            browser.mWebView.setDownloadListener(new DownloadListener() {

                // This listener is set again on each call that reaches this point, replacing the
                // previous one. Download URLs other than PDF, mailto, sms or about:blank ones are
                // opened with ACTION_VIEW so another app fetches them, and browserurl is reset to
                // the start address.
                public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                            long contentLength) {

                    if (!url.endsWith("pdf") && !url.startsWith("mailto") && !url.startsWith("sms") && !url.startsWith(
                        "about:blank")) {

                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)).setData(
                                uri);
                            intent2.addCategory(Intent.CATEGORY_BROWSABLE);
                            view.getContext().startActivity(intent2);

                            browser.browserurl = Settings.Website_Startadress;
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(browser.getApplicationContext(), R.string.no_activity_available, Toast.LENGTH_SHORT)
                                .show();
                        }

                    }
                }
            });
        }
        // Returned on every path: the WebView never loads the requested URL by itself, and each
        // page change goes through the explicit loadUrl calls above.
        return true;
    }
}
