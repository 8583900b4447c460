/*
 * Fills a screen's version text view with the installed package's version name, followed by the
 * Scoop version when the configuration reports Scoop as active.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;

public class AProposActivity extends Activity {

	// ================================================================================
	// Methodes publiques
	// ================================================================================

	/**
	 * @see Activity#onCreate(Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aproposactivity);
		TextView tv = (TextView) findViewById(R.id.textViewAppVersion);
		// The text is prefixed with a single space before the computed version.
		tv.setText(" " + getVersion());
		tv = (TextView) findViewById(R.id.textViewAppPackage);
	}

	// ================================================================================
	// Methodes privees
	// ================================================================================

	private String getVersion() {
		// Starts empty so a failed package lookup still leaves a string that the Scoop suffix can
		// be appended to.
		String v = "";
		try {
			v = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		// Any exception from the configuration or the Scoop lookup is swallowed, so the package
		// version alone is shown.
		try {
			if(ConfigurationControleurFactory.getInstance().isScoopActive()) {
				v += " " + ScoopUtils.getScoopVersion();
			}
		} catch(Exception e) {
		}
		return v;
	}

}
