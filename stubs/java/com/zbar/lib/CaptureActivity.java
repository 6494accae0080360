// Stand-in for the ZBar QR-scanner library's CaptureActivity: an empty screen (no camera scanning).
package com.zbar.lib;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
