// Stand-in for the UI tool's runtime: IntentWrapper, a wrapper around android.content.Intent.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import java.net.URISyntaxException;

import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_MAIN = Intent.ACTION_MAIN;
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;
	public static final String ACTION_SEND = Intent.ACTION_SEND;
	public static final String ACTION_CALL = Intent.ACTION_CALL;
	public static final String ACTION_EDIT = Intent.ACTION_EDIT;
	public static final String ACTION_PICK = Intent.ACTION_PICK;
	public static final String ACTION_GET_CONTENT = Intent.ACTION_GET_CONTENT;

	/** An intent for action, with uri as its data when uri is not empty. */
	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	/** An intent from its URI form (Intent.toUri), with the given parse flags. */
	public void Initialize2(String uri, int flags) throws URISyntaxException {
		setObject(Intent.parseUri(uri, flags));
	}

	/** The component as "package/class"; a bare package name restricts the intent to that package. */
	public void SetComponent(String component) {
		ComponentName c = ComponentName.unflattenFromString(component);
		if (c != null)
			getObject().setComponent(c);
		else
			getObject().setPackage(component);
	}

	/** Sets the MIME type, keeping the data. */
	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}

	public void SetPackage(String packageName) {
		getObject().setPackage(packageName);
	}

	public void AddCategory(String category) {
		getObject().addCategory(category);
	}

	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof String)
			i.putExtra(name, (String) value);
		else if (value instanceof Integer)
			i.putExtra(name, (Integer) value);
		else if (value instanceof Long)
			i.putExtra(name, (Long) value);
		else if (value instanceof Double)
			i.putExtra(name, (Double) value);
		else if (value instanceof Float)
			i.putExtra(name, (Float) value);
		else if (value instanceof Boolean)
			i.putExtra(name, (Boolean) value);
		else if (value instanceof android.os.Parcelable)
			i.putExtra(name, (android.os.Parcelable) value);
		else if (value instanceof java.io.Serializable)
			i.putExtra(name, (java.io.Serializable) value);
		else
			i.putExtra(name, String.valueOf(value));
	}

	public boolean HasExtra(String name) {
		return getObject().hasExtra(name);
	}

	public Object GetExtra(String name) {
		return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
	}

	public String getAction() {
		return getObject().getAction() == null ? "" : getObject().getAction();
	}

	public void setAction(String action) {
		getObject().setAction(action);
	}

	public String GetData() {
		return getObject().getData() == null ? "" : getObject().getData().toString();
	}

	public int getFlags() {
		return getObject().getFlags();
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	public String ExtrasToString() {
		return getObject().getExtras() == null ? "no extras" : getObject().getExtras().toString();
	}

	@Override
	public String toString() {
		return IsInitialized() ? getObject().toUri(0) : "(Intent) Not initialized";
	}
}
