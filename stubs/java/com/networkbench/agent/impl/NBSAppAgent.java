// Stand-in for the NetworkBench (Tingyun) APM agent: only logs that it was started.
package com.networkbench.agent.impl;

import android.content.Context;
import android.util.Log;

public class NBSAppAgent {
	private boolean locationServiceEnabled;

	public static NBSAppAgent setLicenseKey(String licenseKey) {
		return new NBSAppAgent();
	}

	public NBSAppAgent withLocationServiceEnabled(boolean enabled) {
		locationServiceEnabled = enabled;
		return this;
	}

	public void start(Context context) {
		Log.i("NBSAppAgent", "start, location service " + locationServiceEnabled);
	}
}
