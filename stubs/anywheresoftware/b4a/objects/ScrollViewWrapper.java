// Stand-in for the UI tool's runtime: a vertical scroll view (android.widget.ScrollView) holding one
// panel of a given height.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {

	/** The inner panel: as tall as its layout params say, whatever room the scroll view offers. */
	public static class ScrollPanel extends BALayout {
		public ScrollPanel(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			ViewGroup.LayoutParams lp = getLayoutParams();
			if (lp != null && lp.height >= 0)
				heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public void Initialize(BA ba, int height) {
		ScrollView sv = new ScrollView(ba.context);
		addPanel(sv, height);
		setObject(sv);
		bind(ba, "");
	}

	private static ScrollPanel addPanel(ScrollView sv, int height) {
		ScrollPanel panel = new ScrollPanel(sv.getContext());
		sv.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return panel;
	}

	/** The panel inside; its height is the scrolled height. */
	public PanelWrapper getPanel() {
		ScrollView sv = getObject();
		final ViewGroup inner = sv.getChildCount() > 0 && sv.getChildAt(0) instanceof ViewGroup ? (ViewGroup) sv.getChildAt(0) : addPanel(sv, 0);
		PanelWrapper p = new PanelWrapper() {
			// The panel's params are the scroll view's own kind: only its height and width change.
			@Override
			public int getHeight() {
				return inner.getLayoutParams().height;
			}

			@Override
			public void setHeight(int height) {
				inner.getLayoutParams().height = height;
				inner.requestLayout();
			}

			@Override
			public int getWidth() {
				int w = inner.getLayoutParams().width;
				return w >= 0 ? w : inner.getWidth();
			}

			@Override
			public void setWidth(int width) {
				inner.getLayoutParams().width = width;
				inner.requestLayout();
			}

			@Override
			public int getLeft() {
				return 0;
			}

			@Override
			public int getTop() {
				return 0;
			}

			@Override
			public void setLeft(int left) {
			}

			@Override
			public void setTop(int top) {
			}
		};
		p.setObject(inner);
		return p;
	}

	public int getScrollPosition() {
		return getObject().getScrollY();
	}

	public void setScrollPosition(int y) {
		// This jumps at once, as ScrollToNow does; in the real class, setting ScrollPosition
		// scrolls smoothly and only ScrollToNow jumps.
		getObject().scrollTo(0, y);
	}

	public void ScrollToNow(int y) {
		getObject().scrollTo(0, y);
	}

	public void FullScroll(boolean bottom) {
		getObject().fullScroll(bottom ? View.FOCUS_DOWN : View.FOCUS_UP);
	}
}
