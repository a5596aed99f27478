/*
 * Gives the device's model name and the name of the connected Wi-Fi network, or "未连接WiFi" when
 * none is known.
 */
package com.velvinia.television.player.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * Device model and current Wi-Fi name for the cast page.
 */
public class DeviceInfoManager {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    // Needs location permission, otherwise the system answers "<unknown ssid>"
    public static String getWifiSSID(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Either lookup can come back null, and both cases fall through to the not-connected text.
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || ssid.equals("<unknown ssid>")) {
            return "未连接WiFi";
        }
        // A UTF-8 name comes wrapped in quotes
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
