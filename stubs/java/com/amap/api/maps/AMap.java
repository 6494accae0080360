// Stand-in for the AMap 3D map SDK: keeps the markers added, draws each icon in its MapView (no tiles), and shows a
// marker's info window there; a tap on a marker goes to the click listener, then (if not consumed) to its info window.
package com.amap.api.maps;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
	private final MapView view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private OnMarkerClickListener markerClickListener;
	private OnInfoWindowClickListener infoWindowClickListener;
	private InfoWindowAdapter infoWindowAdapter;
	private View infoWindow;

	AMap(MapView view) {
		this.view = view;
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		infoWindowClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(this, options);
		markers.add(marker);
		if (options.getIcon() != null) {
			ImageView icon = new ImageView(view.getContext());
			icon.setImageResource(options.getIcon().getResId());
			icon.setVisibility(options.isVisible() ? View.VISIBLE : View.GONE);
			icon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
						marker.showInfoWindow();
					}
				}
			});
			view.addView(icon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
		return marker;
	}

	public List<Marker> getMapScreenMarkers() {
		return markers;
	}

	/** No tiles are drawn, so there is no camera to move. */
	public void moveCamera(CameraUpdate update) {
	}

	/** Called by Marker.showInfoWindow: the adapter's window (or its contents) replaces the one shown. */
	public void showInfoWindow(final Marker marker) {
		View window = infoWindowAdapter.getInfoWindow(marker);
		if (window == null) {
			window = infoWindowAdapter.getInfoContents(marker);
		}
		view.removeView(infoWindow);
		infoWindow = window;
		view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
		window.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (infoWindowClickListener != null) {
					infoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
	}
}
