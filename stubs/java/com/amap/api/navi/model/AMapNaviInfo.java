// Stand-in for the AMap navigation SDK 1.x: guidance information (older form) (never sent by the stand-in).
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
