// Stand-in for the AMap navigation SDK 1.x: navigation view callbacks.
package com.amap.api.navi;

public interface AMapNaviViewListener {
	void onNaviSetting();

	void onNaviCancel();

	void onNaviMapMode(int mapMode);

	void onNaviTurnClick();

	void onNextRoadClick();

	void onScanViewButtonClick();

	void onLockMap(boolean isLock);
}
