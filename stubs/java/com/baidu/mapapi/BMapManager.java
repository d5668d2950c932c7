// Stand-in for the Baidu map SDK's manager class: the map SDK is outside code that can't be had
// here. The app only holds a field of this type (KApplication.mBMapMan), so the type is all there is.
package com.baidu.mapapi;

public class BMapManager {
}
