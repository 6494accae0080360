package com.peldevio.user;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;

/**
 * Guidance along the route SimpleGPSNaviActivity calculated: shows its ends and stops on the button
 * or when the screen closes.
 */
public class SimpleNaviActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_navi);
		AMapNavi aMapNavi = AMapNavi.getInstance(this);
		NaviLatLng start = aMapNavi.getNaviPath().getStartPoint();
		NaviLatLng end = aMapNavi.getNaviPath().getEndPoint();
		((TextView) findViewById(R.id.txt_navi_start)).setText("起点：" + start.getLatitude() + "," + start.getLongitude());
		((TextView) findViewById(R.id.txt_navi_end)).setText("终点：" + end.getLatitude() + "," + end.getLongitude());
		// "isemulator" asks for simulated guidance instead of following the GPS.
		aMapNavi.startNavi(getIntent().getBooleanExtra("isemulator", false) ? AMapNavi.EmulatorNaviMode
				: AMapNavi.GPSNaviMode);
		findViewById(R.id.btn_navi_stop).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AMapNavi.getInstance(this).stopNavi();
	}
}
