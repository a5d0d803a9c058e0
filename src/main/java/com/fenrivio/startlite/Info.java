/*
 * Shows help dialogs for the app. ShowInfo takes a numeric code and picks a help string, or an
 * HTML page name, into shared static fields. It then opens one of two dialogs that read those
 * fields. ShowMyInfo puts the chosen text into the info layout and sets the title and icon by the
 * code. ShowHtmlInfo instead fills a dialog with a WebView over a bundled HTML asset chosen by the
 * device language. All state is static, so each dialog shows whatever the last ShowInfo call, or
 * the constructor and direct field writes, left in act, mContext, actint, infotxt, filename and
 * social_on_off.
 */
package com.fenrivio.startlite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class Info {
	
	/**
	 * Shared by every dialog method, and the constructor and ShowInfo overwrite both on each call.
	 * act is the same object cast to Activity, so the context passed in has to be an Activity or
	 * the cast throws ClassCastException.
	 */
	public static Context mContext;
	public static Activity act;

	/**
	 * Help text chosen by ShowInfo and shown by ShowMyInfo; ShowHtmlInfo does not read it.
	 */
	public static String infotxt;
	public static int actint;
	/**
	 * A value of 1 makes ShowMyInfo show the two social icons. ShowInfo resets it to 0 on every
	 * call, and only code 39 sets it to 1.
	 */
	public static int social_on_off = 0;
	
	/**
	 * Asset page name used by ShowHtmlInfo. Only codes 10, 12 and 35 set it, and it keeps its last
	 * value between calls.
	 */
	public static String filename;
	
	/**
	 * Rebound to the views of each new ShowMyInfo dialog, so these point at the most recently
	 * shown one.
	 */
	public static ImageView socialfriends;
	public static ImageView socialmodel;
	
	// UNIVERSAL KONSTRUKTOR
	public Info(Context context){
		mContext = context;
		act = (Activity) mContext;
	
	}
	
	
	public static void ShowHtmlInfo(){
		
		final Dialog d = new Dialog(act);
        // Window features must be requested before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        d.setContentView(R.layout.info);
        d.setTitle(act.getResources().getString(R.string.help));
        d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.info);
        
        
        
        // adjust the layout attributes of the dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Starts from the dialog window's current attributes so only width and height change; they
        // are applied after show below.
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        lp.height = WindowManager.LayoutParams.FILL_PARENT;
       
        
        
        
        // Only these seven codes are recognised; any other device language keeps the English
        // default.
        String deutsch = "de";
        String englisch = "en";
        String francais = "fr";
        String japanisch = "ja";
        String vietnamnesisch = "vi";
        String español = "es";
        String ita = "it";
        
        // Englisch ist die Basissprache
        String _lang = englisch;
        
        // Sprachabfrage
        String language = Locale.getDefault().getLanguage();
           
        // getLanguage returns the lowercase language code. For example, a German device gives "de"
        // and loads info/de/<filename>, while a Portuguese one ("pt") matches nothing and stays on
        // "en".
        if(language.equals(deutsch))  { _lang = deutsch; }
        if(language.equals(englisch)) { _lang = englisch; }
        if(language.equals(francais)) { _lang = francais; }
        if(language.equals(japanisch)) { _lang = japanisch; }
        if(language.equals(vietnamnesisch)) { _lang = vietnamnesisch; }
        if(language.equals(español)) { _lang = español; }
        if(language.equals(ita)) { _lang = ita; }
        
        WebView webview = new WebView(mContext);
        webview.setFocusable(true);
        webview.setFocusableInTouchMode(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webview.getSettings().setBuiltInZoomControls(true);
        
        webview.getSettings().setUseWideViewPort(true); 
        
        webview.loadUrl("file:///android_asset/info/" + _lang+"/"+filename);
        // Loading the link in the same view and returning true keeps followed links inside this
        // dialog instead of handing them to another app.
        webview.setWebViewClient(new WebViewClient() {
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
        
        // The WebView is added on top of the info layout set above and sized to fill the dialog.
        d.addContentView(webview, new ViewGroup.LayoutParams(WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT));
        
        
        
        d.show();
        d.getWindow().setAttributes(lp);
		
	}
	
	
	

	/**
	 * Entry point: stores the context and code, resets the social flag, then maps the code to a
	 * help string and a dialog. For example, code 12 sets filename "assessment.html" and opens
	 * ShowHtmlInfo, while code 7 loads helptxt4 into ShowMyInfo. Several codes share a text: 4, 6
	 * and 19 use helptxt2, and 17, 28, 30 and 37 use helptxt12. Unlisted codes fall to the default
	 * helptxt.
	 */
	public static void ShowInfo(Context context, int _actint){
		mContext = context;
		act = (Activity) mContext;
		actint = _actint;
		social_on_off = 0;
	
			// actint stays set after the switch because ShowMyInfo chooses the title and icon from
			// it.
			switch(actint){
			// 1 Ja
			case 1:	
						infotxt = act.getResources().getString(R.string.helptxt);
						ShowMyInfo();
			break;
			
			// 2	Nein
			case 2:
						infotxt = act.getResources().getString(R.string.helptxt);
						ShowMyInfo();
			    break;
			    
			// 3	Vielleicht
			case 3:
						infotxt = act.getResources().getString(R.string.helptxt1);
						ShowMyInfo();
			    break;
			    
			// 4	Bewertung für Ja
			case 4:
						infotxt = act.getResources().getString(R.string.helptxt2);
						ShowMyInfo();
			    break;
			    
			// 5	Bewertung für Nein
			case 5:
						infotxt = act.getResources().getString(R.string.helptxt3);
						ShowMyInfo();
			    break;
			    
			// 6	Bewertung für vielleicht
			case 6:
						infotxt = act.getResources().getString(R.string.helptxt2);
						ShowMyInfo();
			    break;
			    
			// 7	Gewichtung für Ja
			case 7:
						infotxt = act.getResources().getString(R.string.helptxt4);
						ShowMyInfo();
			    break;
			    
			// 8	Gewichtung für Nein
			case 8:
						infotxt = act.getResources().getString(R.string.helptxt5);
						ShowMyInfo();
			    break;
			    
			// 9	Gewichtung für vielleicht
			case 9:
						infotxt = act.getResources().getString(R.string.helptxt6);
						ShowMyInfo();
				break;
			    
			// 10		Tree
			case 10:
				filename = "tree.html";
						infotxt = act.getResources().getString(R.string.helptxt);
						ShowHtmlInfo();
				break;
			    
			// 11		Models
			case 11:
						infotxt = act.getResources().getString(R.string.helptxt7);
						ShowMyInfo();
				break;
			    
			// 12		Wortbewertung
			case 12:
				filename = "assessment.html";
					infotxt = act.getResources().getString(R.string.helptxt);
					ShowHtmlInfo();
				break;
			    
			// 13	Model anlegen DE
			case 13:
						infotxt = act.getResources().getString(R.string.helptxt8);
						ShowMyInfo();
				break;
			    
			// 14	Model anlegen EN
			case 14:
						infotxt = act.getResources().getString(R.string.helptxt9);
						ShowMyInfo();
				break;
			    
			// 15	Modell anlegen Beschreibung
			case 15:
						infotxt = act.getResources().getString(R.string.helptxt10);
						ShowMyInfo();
				break;
			    
			// 16	Modell bearbeiten DE
			case 16:
						infotxt = act.getResources().getString(R.string.helptxt11);
						ShowMyInfo();
				break;
			    
			// 17	Modell bearbeiten Optionen 
			case 17:
						infotxt = act.getResources().getString(R.string.helptxt12);
						ShowMyInfo();
				break;
			    
			// 18	Ein Ereignis
			case 18:
						infotxt = act.getResources().getString(R.string.helptxt13);
						ShowMyInfo();
				break;
			    
			// 19	Bewertung von 1 bis 5
			case 19:
						infotxt = act.getResources().getString(R.string.helptxt2);
						ShowMyInfo();
				break;
			    
			// 20	Belohnung für Änderung vom Ist-zum Zielzustand
			case 20:
						infotxt = act.getResources().getString(R.string.helptxt14);
						ShowMyInfo();
				break;
			    
			// 21	Verhalten der nächsten Wochen
			case 21:
						infotxt = act.getResources().getString(R.string.helptxt15);
						ShowMyInfo();
				break;
			    
			// 22	Gewichtung von 0 - 100 %
			case 22:
						infotxt = act.getResources().getString(R.string.helptxt6);
						ShowMyInfo();
				break;
			    
			// 23	Gewichtung von 0 - 10 %
			case 23:
						infotxt = act.getResources().getString(R.string.helptxt16);
						ShowMyInfo();
				break;
			    
			// 24	Änderung des Ist-zum Zielzustand
			case 24:
						infotxt = act.getResources().getString(R.string.helptxt17);
						ShowMyInfo();
				break;
			    
			// 25	Belastung bei nicht Änderung vom Ist-zum Zielzustand
			case 25:
						infotxt = act.getResources().getString(R.string.helptxt18);
						ShowMyInfo();
				break;
			    
			// 26	Verdienst der nächsten Wochen
			case 26:
						infotxt = act.getResources().getString(R.string.helptxt20);
						ShowMyInfo();
				break;
			    
			// 27	Ausgaben der nächsten Wochen
			case 27:
						infotxt = act.getResources().getString(R.string.helptxt21);
						ShowMyInfo();
				break;
			// 28	Euro
			case 28:
				infotxt = act.getResources().getString(R.string.helptxt12);
				ShowMyInfo();
		break;
			    
		// 29	Ziele die verwendet werden in der Gewichtung
		case 29:
					infotxt = act.getResources().getString(R.string.helptxt22);
					ShowMyInfo();
			break;
			    
		// 30	Prozent
		case 30:
			infotxt = act.getResources().getString(R.string.helptxt12);
			ShowMyInfo();
			break;
			    
		// 31	Wahrscheinlichkeit von 0 - 100 %
		case 31:
					infotxt = act.getResources().getString(R.string.helptxt23);
					ShowMyInfo();
			break;
			    
		// 32	Spaß von 0 - 100 %
		case 32:
					infotxt = act.getResources().getString(R.string.helptxt25);
					ShowMyInfo();
			break;
			    
		// 33	Modell Risikoberechnung
		case 33:
					infotxt = act.getResources().getString(R.string.helptxt26);
					ShowMyInfo();
			break;
			    
		// 34	Modell bewerten TEXT
		case 34:
					infotxt = act.getResources().getString(R.string.helptxt);
					ShowMyInfo();
			break;
			
		// 35	Tree TEXT
		case 35:
					filename = "wave.html";
					infotxt = act.getResources().getString(R.string.helptxt);
					ShowHtmlInfo();
			break;
			
		// 36	Quellcode
		case 36:
					infotxt = act.getResources().getString(R.string.helptxt28);
					ShowMyInfo();
			break;
			
		// 37	Einsatz Kontrolle Model auswählen
		case 37:
				infotxt = act.getResources().getString(R.string.helptxt12);
				ShowMyInfo();
			break;
			
		// 38	Tree Übersicht Kontrolle Model auswählen
		case 38:
						infotxt = act.getResources().getString(R.string.helptxt31);
						ShowMyInfo();
			break;
			
		// 39	Social buttons (Friends, Modelle)
		case 39:
						// Set before ShowMyInfo so the dialog shows the social icons; ShowMyInfo
						// also gives this code its own title and icon.
						social_on_off = 1;
						infotxt = act.getResources().getString(R.string.helptxt32);
						ShowMyInfo();
			break;
			
		// 40	Modell anlegen Modell Name Description
		case 40:
						infotxt = act.getResources().getString(R.string.helptxt33);
						ShowMyInfo();
			break;
			
		// 41	Leben lang beurteilen
		case 41:
						infotxt = act.getResources().getString(R.string.helptxt34);
						ShowMyInfo();
			break;
			
		// 42	Option?
		case 42:	
						infotxt = act.getResources().getString(R.string.helptxt35);
						ShowMyInfo();
			break;
			
		// 43	Modell bearbeiten Zurück DE
		case 43:
						infotxt = act.getResources().getString(R.string.helptxt23);
						ShowMyInfo();
			break;
			
		// 44	Euro Änderung
		case 44:
						infotxt = act.getResources().getString(R.string.helptxt36);
						ShowMyInfo();
		
			break;
			
			
		// Trial
		case 100:
						// Code 100 also gets a distinct title and icon in ShowMyInfo.
						infotxt = act.getResources().getString(R.string.helptxt_trial);
						ShowMyInfo();
			break;
			
			
		default:
						infotxt = act.getResources().getString(R.string.helptxt);
						ShowMyInfo();
			break;
			
		}
		
		
	}

	
	
	
	
	
	// SHOW generic INFO DIALOG
	
	public static void ShowMyInfo(){
		
		// Builds the generic help dialog from the shared fields act, mContext, actint, infotxt and
		// social_on_off, so ShowInfo or the caller must set them first.
		final Dialog d = new Dialog(act);
        d.requestWindowFeature(Window.FEATURE_LEFT_ICON);
        d.setContentView(R.layout.info);
        d.setTitle(act.getResources().getString(R.string.help));
        d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.info);
        
        
        // Codes 2, 39 and 100 replace the default title, and 39 and 100 also swap the icon. Every
        // other code keeps the plain help title and info icon.
        if(actint == 2){
        	d.setTitle(act.getResources().getString(R.string.helptxt_error));
            d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.info);
        }    
        
        if(actint == 39){
        	d.setTitle(act.getResources().getString(R.string.helptxt_model_friends));
            d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.model_s);
        }
        
        if(actint == 100){
        	d.setTitle(act.getResources().getString(R.string.helptxt_badge));
            d.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.model_s);
        }
        
        // adjust the layout attributes of the dialog
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(d.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.FILL_PARENT;
        // Full width but only as tall as the content needs, unlike the full-screen HTML dialog.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
       
        
        
        WebView wview = new WebView(mContext);
        String url = "file:///android_asset/info/de/info.html";
        wview.loadUrl(url);
        
        
        
        
        // The size is applied right after show, as in ShowHtmlInfo.
        d.show();
        d.getWindow().setAttributes(lp);
        
        
        // The text view is looked up in the dialog's own layout and receives infotxt.
        TextView _infotxt = (TextView)d.findViewById(R.id.helptxt);
        _infotxt.setText(infotxt);
        
        socialfriends = (ImageView)d.findViewById(R.id.socialfriends);
   	socialmodel = (ImageView)d.findViewById(R.id.socialmodel);
        
        // The icons are only switched on here; when the flag is 0 they keep the visibility set in
        // the layout.
        if(social_on_off == 1){
   		socialfriends.setVisibility(View.VISIBLE); 
   		socialmodel.setVisibility(View.VISIBLE);
   	}
        
	}
	           
	
}
