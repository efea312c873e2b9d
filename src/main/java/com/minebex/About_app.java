package com.minebex;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows a short text about the app. Opened from the index and the bookmark list.
 */
public class About_app extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
	}
}
