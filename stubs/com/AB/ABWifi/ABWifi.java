// Stand-in for the ABWifi library, over android.net.wifi.WifiManager.
package com.AB.ABWifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

public class ABWifi {
	private final ABWifiInfo current = new ABWifiInfo();

	/** What the Wi-Fi connection was when ABLoadWifi last read it; empty strings when there is none. */
	public static class ABWifiInfo {
		public String SSID = "";
		public String BSSID = "";
		public String MacAddress = "";
		public String IpAddress = "";
		public String State = "";
		public int Rssi;
		public int LinkSpeed;
		public int NetworkId = -1;
		public boolean IsConnected;
	}

	/** Reads the current Wi-Fi connection; false when Wi-Fi is off or unavailable. */
	@SuppressWarnings("deprecation")
	public boolean ABLoadWifi(BA ba) {
		ABWifiInfo i = current;
		i.SSID = "";
		i.BSSID = "";
		i.MacAddress = "";
		i.IpAddress = "";
		i.State = "";
		i.Rssi = 0;
		i.LinkSpeed = 0;
		i.NetworkId = -1;
		i.IsConnected = false;
		WifiManager wm = (WifiManager) ba.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		if (wm == null || !wm.isWifiEnabled())
			return false;
		WifiInfo w = wm.getConnectionInfo();
		if (w == null)
			return false;
		String ssid = w.getSSID();
		if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\""))
			ssid = ssid.substring(1, ssid.length() - 1);
		i.SSID = ssid == null ? "" : ssid;
		i.BSSID = w.getBSSID() == null ? "" : w.getBSSID();
		i.MacAddress = w.getMacAddress() == null ? "" : w.getMacAddress();
		int ip = w.getIpAddress();
		i.IpAddress = (ip & 0xff) + "." + ((ip >> 8) & 0xff) + "." + ((ip >> 16) & 0xff) + "." + ((ip >> 24) & 0xff);
		i.State = w.getSupplicantState() == null ? "" : w.getSupplicantState().name();
		i.Rssi = w.getRssi();
		i.LinkSpeed = w.getLinkSpeed();
		i.NetworkId = w.getNetworkId();
		i.IsConnected = "COMPLETED".equals(i.State);
		return true;
	}

	public ABWifiInfo ABGetCurrentWifiInfo() {
		return current;
	}
}
