// Stand-in for the AMap navigation SDK 1.x: the current position during guidance (never sent by the stand-in).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
