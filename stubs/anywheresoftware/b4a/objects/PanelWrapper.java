// Stand-in for the UI tool's runtime: a panel (a BALayout, or any ViewGroup it wraps) that holds views at
// given positions and loads layouts; a finger on it raises <name>_touch(action, x, y).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewGroupWrapper<ViewGroup> {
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

	/** Moves the panel at once (there is no animation here). */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		// The duration is ignored, whereas the real panel animates to the new layout over that
		// many milliseconds.
		SetLayout(left, top, width, height);
	}
}
