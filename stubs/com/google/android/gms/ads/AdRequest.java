// Stand-in for the AdMob ad request: an empty request built by its Builder; it carries nothing and is never sent.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public Builder() {
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
