// Stand-in for the FileProvider class module behind starter._provider: a shared folder whose files SharedFileProvider serves as content:// Uris.
package br.com.fenrorex;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class fileprovider {
	/** The authority that the manifest registers for SharedFileProvider. */
	public static final String AUTHORITY = "br.com.fenrorex.provider";
	public BA ba;
	/** The folder whose files can be shared: the app's files folder + "/shared". */
	public String _sharedfolder = "";

	public String _initialize(BA _ba) {
		ba = _ba;
		java.io.File dir = SharedFileProvider.sharedFolder(_ba.context);
		dir.mkdirs();
		_sharedfolder = dir.getAbsolutePath();
		return "";
	}

	/** The content:// Uri of a file of the shared folder (an android.net.Uri). */
	public Object _getfileuri(String _filename) {
		return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(SharedFileProvider.PATH).appendPath(_filename).build();
	}

	/** Sets the file's Uri as the intent's data and lets the receiving app read it. */
	public String _setfileuriasintentdata(IntentWrapper _intent, String _filename) {
		Intent i = _intent.getObject();
		i.setData((Uri) _getfileuri(_filename));
		i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return "";
	}
}
