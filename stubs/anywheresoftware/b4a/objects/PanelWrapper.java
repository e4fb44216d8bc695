// Stand-in for the UI tool's runtime: a panel (a BALayout, or any ViewGroup it wraps) that holds views at
// given positions and loads layouts; a finger on it raises <name>_touch(action, x, y).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(BA ba) {
		return new BALayout(ba.context);
	}

	@Override
	public void bind(final BA ba, String eventName) {
		super.bind(ba, eventName);
		if (this.eventName.length() > 0 && ba.subExists(this.eventName + "_touch")) {
			getObject().setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, android.view.MotionEvent e) {
					ba.raiseEvent(v, PanelWrapper.this.eventName + "_touch", e.getAction(), e.getX(), e.getY());
					return true;
				}
			});
		}
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}

	@SuppressWarnings("unchecked")
	public ViewWrapper<View> GetView(int index) {
		return (ViewWrapper<View>) AbsObjectWrapper.ConvertToWrapper(new ViewWrapper<View>(), getObject().getChildAt(index));
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public LayoutValues LoadLayout(String layout, BA ba) {
		return LayoutBuilder.loadLayout(layout, ba, getObject());
	}

	/** Moves the panel at once (there is no animation here). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}
}
