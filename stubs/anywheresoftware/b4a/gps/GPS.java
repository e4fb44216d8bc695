// Stand-in for the UI tool's GPS library: GPS, location updates from android.location.LocationManager.
package anywheresoftware.b4a.gps;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;

import anywheresoftware.b4a.BA;

/** Start raises <event>_locationchanged(LocationWrapper) for each fix of the GPS provider until Stop. */
public class GPS {
	private String eventName;
	private LocationListener listener;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public boolean IsInitialized() {
		return eventName != null;
	}

	private static LocationManager manager() {
		return (LocationManager) BA.applicationContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean getGPSEnabled() {
		LocationManager lm = manager();
		return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** The intent that opens the system's location settings. */
	public Intent getLocationSettingsIntent() {
		return new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
	}

	/** Asks for updates at most every minimumTime ms and minimumDistance meters; none come without the location permission. */
	public void Start(final BA ba, long minimumTime, float minimumDistance) {
		Stop();
		final String event = eventName + "_locationchanged";
		listener = new LocationListener() {
			public void onLocationChanged(Location location) {
				LocationWrapper w = new LocationWrapper();
				w.setObject(location);
				ba.raiseEventFromDifferentThread(GPS.this, null, 0, event, false, new Object[] {w});
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
			}

			public void onProviderEnabled(String provider) {
			}

			public void onProviderDisabled(String provider) {
			}
		};
		try {
			manager().requestLocationUpdates(LocationManager.GPS_PROVIDER, minimumTime, minimumDistance, listener, Looper.getMainLooper());
		} catch (SecurityException e) {
			// without the location permission there are no fixes to report
			listener = null;
			BA.LogInfo("GPS: " + e.getMessage());
		}
	}

	public void Stop() {
		if (listener != null)
			manager().removeUpdates(listener);
		listener = null;
	}
}
