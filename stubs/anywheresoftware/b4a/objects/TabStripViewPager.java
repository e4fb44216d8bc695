// Stand-in for the UI tool's runtime: the tab strip view pager (a designer custom view): a row of tab
// titles over pages, one page shown at a time; raises <name>_pageselected(position) when the page changes.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.collections.Map;

public class TabStripViewPager extends ViewWrapper<TabStripViewPager.TabStripView> implements Common.DesignerCustomView {
	private static final int STRIP_HEIGHT_DIP = 48;

	/** The view: the strip of titles on top, the pages below it. */
	public static class TabStripView extends LinearLayout {
		final LinearLayout titles;
		final FrameLayout pages;
		final ArrayList<BALayout> pageList = new ArrayList<BALayout>();
		final ArrayList<TextView> titleList = new ArrayList<TextView>();
		int current = -1;
		int stripHeight;
		int tabColor = Color.WHITE;
		int selectedColor = Color.rgb(51, 181, 229);

		public TabStripView(Context context) {
			super(context);
			setOrientation(VERTICAL);
			stripHeight = (int) (STRIP_HEIGHT_DIP * context.getResources().getDisplayMetrics().density);
			HorizontalScrollView sv = new HorizontalScrollView(context);
			sv.setHorizontalScrollBarEnabled(false);
			sv.setFillViewport(true);
			sv.setBackgroundColor(Color.rgb(0, 120, 160));
			titles = new LinearLayout(context);
			titles.setOrientation(HORIZONTAL);
			sv.addView(titles, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
			addView(sv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stripHeight));
			pages = new FrameLayout(context);
			addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		}

		void showPage(int index) {
			current = index;
			for (int i = 0; i < pageList.size(); i++) {
				pageList.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
				TextView t = titleList.get(i);
				t.setTextColor(i == index ? tabColor : Color.argb(180, Color.red(tabColor), Color.green(tabColor), Color.blue(tabColor)));
				t.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
				t.setBackgroundColor(i == index ? selectedColor : Color.TRANSPARENT);
			}
		}
	}

	@Override
	protected TabStripView createView(BA ba) {
		return new TabStripView(ba.context);
	}

	@Override
	public void Initialize(BA ba, String eventName) {
		_initialize(ba, null, eventName);
	}

	@Override
	public void _initialize(BA ba, Object activityClass, String eventName) {
		this.ba = ba;
		this.eventName = eventName == null ? "" : eventName.toLowerCase(BA.cul);
		setObject(new TabStripView(ba.context));
	}

	/** Takes the place (parent, position and size) of the designer's placeholder panel. */
	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props) {
		ViewGroup placeholder = base.getObject();
		ViewGroup parent = (ViewGroup) placeholder.getParent();
		TabStripView v = getObject();
		v.setTag(placeholder.getTag());
		v.setVisibility(placeholder.getVisibility());
		if (placeholder.getBackground() != null)
			v.setBackground(placeholder.getBackground());
		if (parent != null) {
			int i = parent.indexOfChild(placeholder);
			ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
			parent.removeViewAt(i);
			parent.addView(v, i, lp);
		}
	}

	/** Adds a page titled title, with the layout loaded into it. */
	public void LoadLayout(String layout, CharSequence title) {
		final TabStripView v = getObject();
		BALayout page = new BALayout(ba.context);
		final int index = v.pageList.size();
		v.pageList.add(page);
		v.pages.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		TextView t = new TextView(ba.context);
		t.setText(title);
		t.setGravity(Gravity.CENTER);
		t.setSingleLine(true);
		t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
		int pad = (int) (16 * ba.context.getResources().getDisplayMetrics().density);
		t.setPadding(pad, 0, pad, 0);
		t.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				setCurrentPage(index);
			}
		});
		v.titleList.add(t);
		v.titles.addView(t, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		if (v.current < 0)
			v.current = 0;
		v.showPage(v.current);
		int[] size = pageSize();
		LayoutBuilder.loadLayout(layout, ba, page, size[0], size[1]);
	}

	/** The size of a page: the view's size (laid out or intended) less the strip. */
	private int[] pageSize() {
		TabStripView v = getObject();
		int w = v.getWidth(), h = v.getHeight();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp != null && lp.width > 0)
			w = lp.width;
		if (lp != null && lp.height > 0)
			h = lp.height;
		android.util.DisplayMetrics dm = v.getResources().getDisplayMetrics();
		if (w <= 0)
			w = dm.widthPixels;
		if (h <= 0)
			h = dm.heightPixels;
		return new int[] { w, Math.max(0, h - v.stripHeight) };
	}

	public int getCurrentPage() {
		return getObject().current;
	}

	/** Shows a page; a change of page raises <name>_pageselected(position). */
	public void setCurrentPage(int index) {
		TabStripView v = getObject();
		if (index < 0 || index >= v.pageList.size() || index == v.current)
			return;
		v.showPage(index);
		if (eventName != null && eventName.length() > 0 && ba.subExists(eventName + "_pageselected"))
			ba.raiseEvent(v, eventName + "_pageselected", index);
	}

	public void ScrollTo(int index, boolean smooth) {
		// The smooth argument is ignored in this stub, so the page switches at once, unlike the
		// library's ScrollTo, which animates the change when smooth is true.
		setCurrentPage(index);
	}

	public int getPageCount() {
		return getObject().pageList.size();
	}

	public void setTabTextColor(int color) {
		getObject().tabColor = color;
		getObject().showPage(getObject().current);
	}

	public void setIndicatorColor(int color) {
		getObject().selectedColor = color;
		getObject().showPage(getObject().current);
	}
}
