// Stand-in for the UI tool's runtime: RuntimePermissions, Android's runtime permissions checked and asked for.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

/**
 * CheckAndRequest raises activity_permissionresult(permission, result) on the module: at once when the
 * permission is granted (or no activity can ask), else through the activity's onRequestPermissionsResult.
 */
public class RuntimePermissions {
	/**
	 * Only some of the real class's permission constants are here; it also has constants for
	 * contacts, calendar, SMS and body sensor permissions, among others.
	 */
	public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
	public static final String PERMISSION_ACCESS_COARSE_LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
	public static final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;
	public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
	public static final String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
	public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
	public static final String PERMISSION_RECORD_AUDIO = Manifest.permission.RECORD_AUDIO;
	public static final String PERMISSION_POST_NOTIFICATIONS = Manifest.permission.POST_NOTIFICATIONS;

	private static final int REQUEST_CODE = 0x4b4a;

	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission)) {
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, true});
			return;
		}
		BA activityBA = ba.currentActivityBA();
		Activity a = activityBA != null ? activityBA.activity : ba.activity;
		if (a == null) {
			ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, false});
			return;
		}
		a.requestPermissions(new String[] {permission}, REQUEST_CODE);
	}
}
