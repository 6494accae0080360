// Stand-in for the AMap location SDK 1.x: the location manager (the app only declares a field of this type).
package com.amap.api.location;

public class LocationManagerProxy {
}
