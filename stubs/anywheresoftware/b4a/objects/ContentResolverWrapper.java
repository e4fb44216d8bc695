// Stand-in for the UI tool's runtime: content resolver helpers; UriWrapper wraps an android.net.Uri.
package anywheresoftware.b4a.objects;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Empty here; the real class queries, inserts, updates and deletes content.
 */
public class ContentResolverWrapper {

	public static class UriWrapper extends AbsObjectWrapper<Uri> {
		public void Parse(String uri) {
			setObject(Uri.parse(uri));
		}

		public void FromFile(String path) {
			setObject(Uri.fromFile(new java.io.File(path)));
		}

		@Override
		public String toString() {
			return IsInitialized() ? getObject().toString() : "(UriWrapper) Not initialized";
		}
	}
}
