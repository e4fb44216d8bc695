// Stand-in for the UI tool's runtime: a label (android.widget.TextView).
package anywheresoftware.b4a.objects;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected TextView createView(BA ba) {
		TextView tv = new TextView(ba.context);
		tv.setGravity(Gravity.LEFT | Gravity.TOP);
		return tv;
	}
}
