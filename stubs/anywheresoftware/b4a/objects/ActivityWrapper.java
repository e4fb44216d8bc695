// Stand-in for the UI tool's runtime: the activity as a view (its BALayout, ba.vg): loads layouts, holds
// views, has a title and a menu.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewGroupWrapper<BALayout> {
	/** The actions of a touch event (a panel's _touch). */
	public static final int ACTION_DOWN = 0, ACTION_UP = 1, ACTION_MOVE = 2;

	public ActivityWrapper() {
	}

	public ActivityWrapper(BA ba, String eventName) {
		setObject(ba.vg);
		bind(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
	}

	public void Finish() {
		if (ba != null && ba.activity != null)
			ba.activity.finish();
	}

	public CharSequence getTitle() {
		return ba == null || ba.activity == null ? "" : ba.activity.getTitle();
	}

	public void setTitle(CharSequence title) {
		if (ba != null && ba.activity != null)
			ba.activity.setTitle(title);
	}

	// The activity's panel fills the window and keeps its own layout params: its size is the one it has.
	@Override
	public int getLeft() {
		return 0;
	}

	@Override
	public int getTop() {
		return 0;
	}

	@Override
	public int getWidth() {
		int w = getObject().getWidth();
		return w > 0 || getObject().getLayoutParams() == null ? w : getObject().getLayoutParams().width;
	}

	@Override
	public int getHeight() {
		int h = getObject().getHeight();
		return h > 0 || getObject().getLayoutParams() == null ? h : getObject().getLayoutParams().height;
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		addMenuItem(title, eventName, null, false);
	}

	public void AddMenuItem2(CharSequence title, String eventName, Bitmap bitmap) {
		addMenuItem(title, eventName, bitmap, false);
	}

	public void AddMenuItem3(CharSequence title, String eventName, Bitmap bitmap, boolean addToBar) {
		addMenuItem(title, eventName, bitmap, addToBar);
	}

	/** Hands the item to the activity, which shows it in its options menu. */
	private void addMenuItem(CharSequence title, String eventName, Bitmap bitmap, boolean addToBar) {
		if (ba == null || !(ba.activity instanceof B4AActivity))
			return;
		BitmapDrawable drawable = bitmap == null ? null : new BitmapDrawable(ba.activity.getResources(), bitmap);
		((B4AActivity) ba.activity).addMenuItem(new B4AMenuItem(String.valueOf(title), drawable, eventName, addToBar));
	}
}
