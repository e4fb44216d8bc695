// Stand-in for the UI tool's runtime: a gradient background (an android GradientDrawable).
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.GradientDrawable.Orientation;

import anywheresoftware.b4a.AbsObjectWrapper;

public class GradientDrawable extends AbsObjectWrapper<android.graphics.drawable.GradientDrawable> {

	/**
	 * Takes the Orientation enum; the real class takes its name.
	 */
	public void Initialize(Orientation orientation, int[] colors) {
		setObject(new android.graphics.drawable.GradientDrawable(orientation, colors));
	}

	public void setCornerRadius(float radius) {
		getObject().setCornerRadius(radius);
	}

	public float getCornerRadius() {
		return getObject().getCornerRadius();
	}
}
