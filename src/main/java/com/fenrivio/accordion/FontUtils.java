package com.fenrivio.accordion;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Gives a text view the app's own font from the assets.
 */
public class FontUtils {

	public static final String CUSTOM_FONT = "fonts/DejaVuSans.ttf";

	public static void setCustomFont(TextView textView, AssetManager assets) {
		textView.setTypeface(Typeface.createFromAsset(assets, CUSTOM_FONT));
	}
}
