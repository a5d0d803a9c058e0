/*
 * Wraps a WebView in its own layout. init inflates the layout resource passed as screen, finds a
 * content frame, a fullscreen container and a footer bar in it, and adds the view to the content
 * frame, so the browser appears only once getLayout() is attached. The inner chrome client moves
 * page-requested fullscreen views, such as video, into the container, hides the browser and
 * footer, and makes the window fullscreen; it undoes all of this on hide. The back key pages
 * through history only while no such view is up, and page title and load progress go to the
 * hosting Activity.
 */
package com.fenrivio.startlite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

/**
 * Web-Browser of fenrivio.
 * 
 *  Implements a WebView with HTML5 support.
 *
 */
public class HTML5WebView extends WebView {

	/**
	 * Both dimensions fill the parent, so the inflated browser layout covers the whole outer
	 * frame.
	 */
	static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS =
			new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

	private MyWebChromeClient mWebChromeClient;

	/**
	 * Non-null exactly while a page's fullscreen view is shown; inCustomView and the back key read
	 * it.
	 */
	View mCustomView;
	private FrameLayout mContentView;
	private FrameLayout mBrowserFrameLayout;
	private FrameLayout mLayout;

	WebChromeClient.CustomViewCallback mCustomViewCallback;

	public ZoomButtonsController zoomButtons;
	public RelativeLayout footer;
	public Activity act;
	/**
	 * This is the layout resource inflated in init; the two attribute constructors pass 0.
	 */
	public int screen = 0;
    public static SharedPreferences prefs;
	Context mContext;
	public FrameLayout getLayout() {
		return mLayout;
	}

	/**
	 * Inherits from WebChromeClient
	 * 
	 * <p>Class used for video capability.</p>
	 *
	 */
	class MyWebChromeClient extends WebChromeClient {
		final HTML5WebView webView;

		private View mVideoProgressView;

		MyWebChromeClient(HTML5WebView webView) {
			this.webView = webView;
		}
		@Override
	    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
	        // Yes grants, while No or dismissing denies; the final false means the choice is not
	        // retained, so the site is asked again next time.
	        new AlertDialog.Builder(webView.mContext)
	        	.setTitle(origin)
	        	.setMessage("Share your location with this site?")
	        	.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	        		@Override
	        		public void onClick(DialogInterface dialog, int which) {
	        			callback.invoke(origin, true, false);
	        		}
	        	})
	        	.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
	        		@Override
	        		public void onClick(DialogInterface dialog, int which) {
	        			callback.invoke(origin, false, false);
	        		}
	        	})
	        	.setOnCancelListener(new DialogInterface.OnCancelListener() {
	        		@Override
	        		public void onCancel(DialogInterface dialog) {
	        			callback.invoke(origin, false, false);
	        		}
	        	})
	        	.show();
	    }

		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// if a view already exists then immediately terminate the new one
			
			webView.setVisibility(View.GONE);
			if (mCustomView != null) {
				callback.onCustomViewHidden();
				return;
			}
			webView.updateFullscreenStatus(true);
			footer.setVisibility(View.GONE);
			mCustomViewContainer.addView(view);
			mCustomView = view;
			// The callback is kept so onHideCustomView can tell the page when the view has gone.
			mCustomViewCallback = callback;
			mCustomViewContainer.setVisibility(View.VISIBLE);
		}

		@Override
		public void onHideCustomView() {

			System.out.println("customview hide");
			// Does nothing when no view is shown, so hideCustomView can be called at any time
			// without effect.
			if (mCustomView == null)
				return;

			mCustomView.setVisibility(View.GONE);
			mCustomViewContainer.removeView(mCustomView);
			mCustomView = null;
			mCustomViewContainer.setVisibility(View.GONE);

			// The page is told only after the view is removed and the container hidden; then the
			// browser and footer return.
			mCustomViewCallback.onCustomViewHidden();
			webView.setVisibility(View.VISIBLE);
			webView.updateFullscreenStatus(false);

			footer.setVisibility(View.VISIBLE);
		}

		@Override
		public View getVideoLoadingProgressView() {

			// Inflated on the first request and reused for later videos.
			if (mVideoProgressView == null) {
			LayoutInflater inflater = LayoutInflater.from(webView.mContext);
			mVideoProgressView = inflater.inflate(R.layout.video_loading_progress, null);
			}
			return mVideoProgressView;
		}


		@Override
		public void onReceivedTitle(WebView view, String title) {
			((Activity)webView.mContext).setTitle(title);
		}

		@Override
		public void onProgressChanged(WebView view, int progress) {
			((Activity)webView.mContext).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, progress*100);
		}
	}

	FrameLayout mCustomViewContainer;

	public HTML5WebView(Context context, int screen) {

		super(context);
		init(context, screen);
	}

	public HTML5WebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, 0);
	}

	public HTML5WebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		init(context, 0);
	}

	/**
	 * Initializes the WebView inside the given layout.
	 * 
	 * @param context
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void init(Context context, int Screen) {

		mContext = context;
		// The context must be an Activity, or this cast fails; the chrome client also casts it for
		// title and progress.
		act = (Activity) mContext;
		screen = Screen;
		mLayout = new FrameLayout(context);
		// The inflated layout must contain the main_content, fullscreen_custom_content and
		// SiteControls views looked up below.
		mBrowserFrameLayout = (FrameLayout) LayoutInflater.from(act).inflate(screen, null);
		mContentView = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.main_content);

		mCustomViewContainer = (FrameLayout) mBrowserFrameLayout.findViewById(R.id.fullscreen_custom_content);
		footer = (RelativeLayout) mBrowserFrameLayout.findViewById(R.id.SiteControls);
		mLayout.addView(mBrowserFrameLayout, COVER_SCREEN_PARAMS);

		WebSettings webSettings = getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setRenderPriority(RenderPriority.HIGH);

		webSettings.setLayoutAlgorithm(LayoutAlgorithm.NARROW_COLUMNS);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSaveFormData(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		// Pages always load from the network; nothing is served from cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setPluginState(WebSettings.PluginState.ON);

		mWebChromeClient = new MyWebChromeClient(this);
		setWebChromeClient(mWebChromeClient);

		setWebViewClient(new WebViewClient());
		
		setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		
			prefs = PreferenceManager.getDefaultSharedPreferences(act);
			// Geolocation is switched on only when the "browser_loc" preference is set, with its
			// permission database under the app's data directory.
			if (prefs.getBoolean("browser_loc", false)){
				webSettings.setGeolocationEnabled(true);
				webSettings.setGeolocationDatabasePath(Environment.getDataDirectory()+"/data/com.fenrivio.startlite/databases/");
			}
			// Database
			webSettings.setDatabaseEnabled(true);
			webSettings.setDomStorageEnabled(true);
			//We set the WebView as ContentView
			mContentView.addView(this);

	}

	public boolean inCustomView() {
		return (mCustomView != null);
	}

	public void hideCustomView() {
		mWebChromeClient.onHideCustomView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back walks page history only when no fullscreen view is shown and history exists;
			// otherwise the event gets the default handling.
			if ((mCustomView == null) && canGoBack()){
				goBack();
				return true;
			}
		}
		
		return super.onKeyDown(keyCode, event);
	}

	
	// Switches the activity window between fullscreen and normal mode
	public void updateFullscreenStatus(boolean loadingView) {

		// Adding one flag while clearing its opposite, in either direction, keeps FLAG_FULLSCREEN
		// and FLAG_FORCE_NOT_FULLSCREEN from being set together.
		if (loadingView) {
			act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			act.getWindow().clearFlags(	WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			
		} else {
			act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// We need to re-layout the activity
		this.requestLayout();
	}
}
