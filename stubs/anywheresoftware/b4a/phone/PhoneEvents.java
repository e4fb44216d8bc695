// Stand-in for the UI tool's Phone library: PhoneEvents, the device's broadcasts as events (battery here).
package anywheresoftware.b4a.phone;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

/** Raises <event>_batterychanged(level, scale, plugged, intent) for each ACTION_BATTERY_CHANGED broadcast. */
public class PhoneEvents {
	private BroadcastReceiver receiver;
	private Context registeredOn;

	public void Initialize(final BA ba, String eventName) {
		StopListening();
		final String event = eventName.toLowerCase(BA.cul) + "_batterychanged";
		// Only battery broadcasts are registered; the real PhoneEvents also raises events for
		// other system broadcasts, such as screen or connectivity changes.
		receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				if (!Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction()))
					return;
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
				boolean plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
				IntentWrapper iw = new IntentWrapper();
				iw.setObject(intent);
				ba.raiseEventFromDifferentThread(PhoneEvents.this, null, 0, event, false, new Object[] {level, scale, plugged, iw});
			}
		};
		registeredOn = ba.context.getApplicationContext();
		registeredOn.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	public void StopListening() {
		if (receiver != null && registeredOn != null) {
			try {
				registeredOn.unregisterReceiver(receiver);
			} catch (IllegalArgumentException e) {
				// it was not registered any more
			}
		}
		receiver = null;
		registeredOn = null;
	}
}
