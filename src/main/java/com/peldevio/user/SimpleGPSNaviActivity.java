package com.peldevio.user;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.peldevio.user.model.LocationModel;
import com.peldevio.user.model.LocationTude;

import java.util.ArrayList;

/**
 * Calculates a driving route from the current position (extra "lbs") to a destination (extra
 * "location") using the shared AMapNavi instance. On success it opens SimpleNaviActivity and
 * finishes itself. One button repeats the calculation, and the other hands the destination to any
 * app that handles a geo URI. initView registers this activity as the navi listener before
 * onCreate requests the route, and onDestroy removes it. The back key returns to To_Map_Activity.
 */
public class SimpleGPSNaviActivity extends Activity implements View.OnClickListener,
		AMapNaviListener, AMapNaviViewListener {
	private NaviLatLng mNaviEnd; // 终点
	private NaviLatLng mNaviStart; // 起点

	/**
	 * Each list holds exactly one start or end point. onClick reuses them, so a recalculation uses
	 * the same route.
	 */
	private ArrayList<NaviLatLng> mStartPoints = new ArrayList<NaviLatLng>();
	private ArrayList<NaviLatLng> mEndPoints = new ArrayList<NaviLatLng>();
	private Button mStartNaviButton;

	private ProgressDialog mRouteCalculatorProgressDialog;// 路线计算进程条
	
	private LocationModel locationInfo;
	private LocationTude nowLocation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		Intent intent = this.getIntent();
		// 获取传过来的地图数据
		locationInfo = (LocationModel) intent.getSerializableExtra("location");
		nowLocation = (LocationTude) intent.getSerializableExtra("lbs");
		//设置终点坐标
		if (locationInfo!=null) {
			mNaviEnd = new NaviLatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
		}
		//设置起点坐标
		if (nowLocation!=null) {
			mNaviStart = new NaviLatLng(nowLocation.getGeoLat(), nowLocation.getGeoLng());
		}
		mStartPoints.add(mNaviStart);
		mEndPoints.add(mNaviEnd);

		// The calculation is asynchronous, and its result arrives through onCalculateRouteSuccess
		// or onCalculateRouteFailure. This works because initView already registered the listener.
		AMapNavi.getInstance(this).calculateDriveRoute(mStartPoints, mEndPoints, null ,
				AMapNavi.DrivingDefault);
		// Shown after the request and dismissed in either result callback. It is cancelable, so
		// the user can close it while waiting.
		mRouteCalculatorProgressDialog.show();
	}

	private void initView() {
		setContentView(R.layout.activity_simple_gps_navi);
		mStartNaviButton = (Button) findViewById(R.id.gps_start_navi_button);
		mStartNaviButton.setOnClickListener(this);
		findViewById(R.id.gps_start_navi_system).setOnClickListener(this);
		mRouteCalculatorProgressDialog = new ProgressDialog(this);
		mRouteCalculatorProgressDialog.setCancelable(true);
		// Registration has to happen before calculateDriveRoute, or the first result would not
		// reach this activity.
		AMapNavi.getInstance(this).setAMapNaviListener(this);
	}

	@Override
	public void onCalculateRouteSuccess() {
		mRouteCalculatorProgressDialog.dismiss();
		
		//开始导航
		Intent gpsintent = new Intent(SimpleGPSNaviActivity.this,
				SimpleNaviActivity.class);
		// REORDER_TO_FRONT brings an existing SimpleNaviActivity forward instead of stacking a new
		// one.
		gpsintent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		Bundle locationBundle = new Bundle();
		locationBundle.putInt("activityindex", 2);
		locationBundle.putBoolean("isemulator", false);
		gpsintent.putExtras(locationBundle);
		startActivity(gpsintent);
		// Finishing here removes the route screen once navigation starts.
		finish();

	}

	@Override
	public void onCalculateRouteFailure(int errorCode) {
		mRouteCalculatorProgressDialog.dismiss();

	}

	@Override
	public void onArriveDestination() {
		// 导航信息自己处理UI
	}

	@Override
	public void onArrivedWayPoint(int wayPointIndex) {
		// 导航信息自己处理UI
	}

	@Override
	public void onGetNavigationText(int type, String text) {
		// 导航信息自己处理UI
	}

	@Override
	public void onInitNaviFailure() {
		// 导航信息自己处理UI
	}

	@Override
	public void onInitNaviSuccess() {
		// 导航信息自己处理UI
	}

	@Override
	public void onLocationChange(AMapNaviLocation location) {
		// 导航信息自己处理UI
	}

	@Override
	public void onReCalculateRouteForTrafficJam() {
		// 导航信息自己处理UI
	}

	@Override
	public void onReCalculateRouteForYaw() {
		// 导航信息自己处理UI
	}

	@Override
	public void onStartNavi(int naviType) {
		// 导航信息自己处理UI
	}

	@Override
	public void onTrafficStatusUpdate() {
		// 导航信息自己处理UI
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The instance from getInstance is shared, so the listener is removed here to stop
		// callbacks reaching a destroyed activity.
		AMapNavi.getInstance(this).removeAMapNaviListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gps_start_navi_button:
			// 按默认策略重新计算驾车路线
			AMapNavi.getInstance(this).calculateDriveRoute(mStartPoints,
					mEndPoints,null,AMapNavi.DrivingDefault);
			mRouteCalculatorProgressDialog.show();
			break;
		case R.id.gps_start_navi_system:
			// Builds the URI from the destination, not the current position. For example, latitude
			// 30.5, longitude 114.3 and the address "A B" give "geo:30.5,114.3?q=A%20B".
			Uri uri = Uri.parse("geo:" + locationInfo.getLatitude() + "," + locationInfo.getLongitude()
					+ "?q="
					+ Uri.encode(locationInfo.getAddress_name()));
          startActivity(new Intent(Intent.ACTION_VIEW, uri));
			break;
		default:
			break;
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens To_Map_Activity, brought forward if it exists, and finishes this screen. The
		// key is still passed on to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent it = new Intent(this, To_Map_Activity.class);
			it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(it);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onGpsOpenStatus(boolean isOpen) {

	}

	@Override
	public void onNaviCancel() {

	}

	@Override
	public void onNaviInfoUpdate(NaviInfo naviinfo) {
	}

	@Override
	public void onNaviSetting() {

	}

	@Override
	public void onEndEmulatorNavi() {

	}

	@Override
	public void onNaviInfoUpdated(AMapNaviInfo naviinfo) {

	}

	@Override
	public void onLockMap(boolean islock) {

	}

	@Override
	public void onNaviMapMode(int mapMode) {

	}

	@Override
	public void onNaviTurnClick() {

	}

	@Override
	public void onNextRoadClick() {

	}

	@Override
	public void onScanViewButtonClick() {

	}
}
