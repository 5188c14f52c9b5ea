/*
 * Shows the policy text from resources in a padded TextView that is the screen's only content.
 */
package com.melvolio.urdunote;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's security policy.
 */
public class Security_policy extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView policy = new TextView(this);
		policy.setPadding(32, 32, 32, 32);
		policy.setText(R.string.security_policy);
		setContentView(policy);
	}
}
