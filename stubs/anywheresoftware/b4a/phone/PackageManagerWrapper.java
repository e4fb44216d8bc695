// Stand-in for the UI tool's Phone library: PackageManagerWrapper, over android.content.pm.PackageManager.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {
	private static PackageManager pm() {
		return BA.applicationContext.getPackageManager();
	}

	/** The names of the installed packages. */
	public List GetInstalledPackages() {
		List l = new List();
		l.Initialize();
		for (PackageInfo p : pm().getInstalledPackages(0))
			l.Add(p.packageName);
		return l;
	}

	/** The intent that launches the package; not initialized when it has no launcher activity. */
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper w = new IntentWrapper();
		Intent i = pm().getLaunchIntentForPackage(packageName);
		if (i != null)
			w.setObject(i);
		return w;
	}

	public int GetVersionCode(String packageName) throws PackageManager.NameNotFoundException {
		return (int) pm().getPackageInfo(packageName, 0).getLongVersionCode();
	}

	public String GetVersionName(String packageName) throws PackageManager.NameNotFoundException {
		return pm().getPackageInfo(packageName, 0).versionName;
	}

	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		return String.valueOf(pm().getApplicationLabel(pm().getApplicationInfo(packageName, 0)));
	}
}
