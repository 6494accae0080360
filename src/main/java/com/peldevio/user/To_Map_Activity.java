/*
 * Map page that shows one shop marker, taken from the LocationModel in the extra named
 * To_Map_Activity, and offers navigation to it. onCreate runs initBase, initView, initEvent,
 * initListener and initData in that order. The map view must be found before it is created with
 * the saved state, and the marker must exist before initListener shows its info window. Tapping
 * the guide icon opens a choice dialog that reports back to handleMsg through handler. LEAD_GD
 * starts a location lookup, a 1000 message carrying the position opens GPS navigation, and LEAD_BD
 * hands a geo URI to the system. The activity forwards the map view's create, resume, pause, save
 * and destroy calls.
 */
package com.peldevio.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.peldevio.user.commom.LbsLocationUtil;
import com.peldevio.user.commom.LogTM;
import com.peldevio.user.commom.RoundProcessDialog;
import com.peldevio.user.commom.SimpleDialog;
import com.peldevio.user.model.LocationModel;
import com.peldevio.user.model.LocationTude;

public class To_Map_Activity extends CommonBaseActivity {
	protected static final String TAG = To_Map_Activity.class.getSimpleName();
	private MapView mapView;
	private AMap aMap;
	private Marker addMarker;
	private TextView txt_include_Title;

	private ImageButton imgbtn_return;
	private LinearLayout layout_return;
	// 需要跳转的gps信息
	LocationModel productDetail;
	Context ctx;
	/**
	 * Created in initBase and nulled in onDestroy after its queue is cleared.
	 */
	Handler handler;
	private LocationManagerProxy mLocationManagerProxy;

	@Override
	protected void handleMsg(Message msg) {
		switch (msg.what) {
		// 跳转高德
		case LEAD_GD:
			// The helper is given this handler, so any result it posts comes back through
			// handleMsg.
			LbsLocationUtil lbsLocationUtil = new LbsLocationUtil(this, handler);
			lbsLocationUtil.initLbs();
			break;
		// 跳转系统地图
		case LEAD_BD:
			// Builds a geo URI with the encoded address as the query. Latitude 30.5, longitude
			// 114.3 and address "A B" give geo:30.5,114.3?q=A%20B. It reads productDetail, so it
			// relies on the extra having been present.
			Uri mUri = Uri.parse("geo:" + productDetail.getLatitude() + ","
					+ productDetail.getLongitude() + "?q="
					+ Uri.encode(productDetail.getAddress_detail()));
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			startActivity(mIntent);
			break;
		// 等待gps定位返回
		case 1000:
			RoundProcessDialog.dismissRoundProcessDialog();
			// The payload must be a LocationTude, and it goes to the navigation screen along with
			// the destination model. REORDER_TO_FRONT brings an existing navigation activity
			// forward rather than starting another.
			LocationTude lbs = (LocationTude) msg.obj;
			Intent intent = new Intent(To_Map_Activity.this,
					SimpleGPSNaviActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("location", productDetail);
			intent.putExtra("lbs", lbs);
			startActivity(intent);
			break;
		}
	}

	protected void initBase() {
		setContentView(R.layout.activity_map);
		ctx = this;
		handler = new MyHandler(this);
	}

	protected void initData() {

	}

	protected void initEvent(Bundle savedInstanceState) {
		// The MapView must receive onCreate with the saved state before getMap is called.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		imgbtn_return.setVisibility(View.VISIBLE);
		Intent intent =getIntent();
		// Without the extra, no marker is added and productDetail stays null.
		if (intent.hasExtra("To_Map_Activity")) {
			productDetail = (LocationModel) intent
					.getSerializableExtra("To_Map_Activity");
			txt_include_Title.setText(productDetail.getShop_name());
			addMapMark(productDetail);
		}
	}

	protected void initListener() {

		aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker arg0) {

				// Returning false keeps the map's default click handling for the marker.
				return false;
			}
		});
		aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
			@Override
			public void onInfoWindowClick(Marker arg0) {

			}
		});
		aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
			@Override
			public View getInfoContents(Marker marker) {
				View view = getLayoutInflater().inflate(
						R.layout.window_map_info, null);
				setData(marker, view);
				return view;
			}

			@Override
			public View getInfoWindow(Marker marker) {
				View view = getLayoutInflater().inflate(
						R.layout.window_map_info, null);

				setData(marker, view);
				return view;
			}
		});
		// Opens the info window at once, so the guide icon shows without a tap on the marker.
		addMarker.showInfoWindow();
		layout_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected void initView() {
		mapView = (MapView) findViewById(R.id.map);
		layout_return = (LinearLayout) findViewById(R.id.layout_return);
		imgbtn_return = (ImageButton) findViewById(R.id.imgbtn_return);
		txt_include_Title = (TextView) findViewById(R.id.txt_include_Title);
	}

	private void addMapMark(LocationModel detail) {

		MarkerOptions markerOption = new MarkerOptions();
		// Both coordinates must be non-null to place the marker and move the camera; one of them
		// alone is not enough.
		if (detail.getLatitude() != null && detail.getLongitude() != null) {
			markerOption.draggable(true);
			markerOption.position(
					new LatLng(detail.getLatitude(), detail.getLongitude()))
					.title(detail.getShop_name())
					.snippet(detail.getAddress_detail()).draggable(false)
					.visible(true)
					.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.ico_map_mark))
					.anchor(0.5f, 0.5f);
			addMarker = aMap.addMarker(markerOption);
			aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
					detail.getLatitude(), detail.getLongitude()), 19));
		} else {// 如果后台不提供location 继续。addMark没有数据。导致空指针。
			addMarker = aMap.addMarker(markerOption);
		}
	}

	final void setData(Marker arg0, View view) {
		TextView title = ((TextView) view.findViewById(R.id.txt_title));
		TextView address = ((TextView) view.findViewById(R.id.txt_address));
		ImageView lead = ((ImageView) view.findViewById(R.id.img_lead));
		title.setText(arg0.getTitle());
		address.setText(arg0.getSnippet());
		lead.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 跳转第三方地图
				if (productDetail != null) {
					// With no destination loaded the tap does nothing. Otherwise the dialog gets
					// this handler and LEAD_GD, so the choice can come back to handleMsg as a
					// message.
					LogTM.I(TAG, productDetail.toString());
					SimpleDialog.getInstance().showLeadDialog(ctx, handler, "默认导航",
							"系统导航", LEAD_GD);
				}
			}
		});
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		if (handler != null) {
			// Pending messages are dropped so that none reaches handleMsg after the map view is
			// destroyed.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initBase();
		this.initView();
		this.initEvent(savedInstanceState);
		this.initListener();
		this.initData();
	}

	/**
	 * Message codes for the navigation choice. handleMsg acts on LEAD_GD and LEAD_BD.
	 */
	public static final int LEAD_GD = 0;
	public static final int LEAD_BD = 1;
	public static final int LEAD_CANCEL = 2;
}
