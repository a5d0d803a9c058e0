// Stand-in for the AdMob ad size: only names the banner size the app asks for; nothing is measured or loaded.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
