// Stand-in for the UI tool's runtime: the layout loader. It inflates res/layout/<name>.xml into a panel,
// creates the wrapper that each named view's module field declares, wires its events and runs the designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
	private static double scaleRate = 0.3;

	/** A view of a loaded layout, as the designer scripts see it. */
	public static class ViewWrapperAndAnchor {
		public ViewWrapper<?> vw;
		/** Horizontal and vertical anchors: 0 = left / top (the only ones the layouts use). */
		public int hanchor;
		public int vanchor;

		public ViewWrapperAndAnchor() {
		}

		public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
			this.vw = vw;
		}
	}

	/** Views whose text size a designer script can set. */
	public interface DesignerTextSizeMethod {
		void setTextSize(float size);

		float getTextSize();
	}

	public static void setScaleRate(double rate) {
		scaleRate = rate;
	}

	public static double getScaleRate() {
		return scaleRate;
	}

	/**
	 * Scales the views' positions and sizes by the device's scale relative to the scale the layout was
	 * designed at. The loader runs the scripts at scale 1 (the layouts are made for the size they are
	 * shown at), so the factor is 1 and nothing changes.
	 */
	public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
	}

	/** Loads a layout into parent, its script seeing parent's present (or intended) size. */
	public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent) {
		int[] size = sizeOf(ba, parent);
		return loadLayout(name, ba, parent, size[0], size[1]);
	}

	/** Loads a layout into parent, its script seeing the given size. */
	public static LayoutValues loadLayout(String name, BA ba, ViewGroup parent, int width, int height) {
		String lower = name.toLowerCase(BA.cul);
		if (lower.endsWith(".bal"))
			lower = lower.substring(0, lower.length() - 4);
		Context ctx = ba.context;
		// In this stub the layout is looked up as an Android XML layout resource, named after the
		// layout with any .bal ending dropped. B4A instead reads the .bal layout file itself from
		// the app's assets.
		int id = ctx.getResources().getIdentifier(lower, "layout", BA.applicationContext.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout not found: " + name + " (expected res/layout/" + lower + ".xml)");
		BALayout inflateParent = new BALayout(ctx);
		View root = LayoutInflater.from(ctx).inflate(id, inflateParent, false);
		ArrayList<View> top = new ArrayList<View>();
		if (root instanceof ViewGroup && !(root instanceof ScrollView)) {
			ViewGroup rg = (ViewGroup) root;
			while (rg.getChildCount() > 0) {
				View c = rg.getChildAt(0);
				ViewGroup.LayoutParams lp = c.getLayoutParams();
				rg.removeViewAt(0);
				parent.addView(c, lp);
				top.add(c);
			}
			if (root.getBackground() != null)
				parent.setBackground(root.getBackground());
		} else {
			parent.addView(root, root.getLayoutParams() == null ? new BALayout.LayoutParams(0, 0, width, height) : root.getLayoutParams());
			top.add(root);
		}
		ArrayList<View> all = new ArrayList<View>();
		for (View v : top)
			collect(v, all);
		LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
		for (View v : all) {
			Object tag = v.getTag();
			if (!(tag instanceof String) || ((String) tag).length() == 0)
				continue;
			String vname = (String) tag;
			try {
				ViewWrapper<?> vw = createWrapper(ba, v, vname);
				views.put(vname.toLowerCase(BA.cul), new ViewWrapperAndAnchor(vw));
			} catch (RuntimeException e) {
				throw e;
			} catch (Exception e) {
				throw new RuntimeException("Layout " + name + ": cannot create view " + vname + ": " + e, e);
			}
		}
		runScript(name, lower, ba, parent, views, width, height);
		// This stub always returns scale 1 with the size the script saw. B4A reports the device's
		// own scale here.
		return new LayoutValues(width, height, 1);
	}

	/** The size a layout loaded into parent is shown at. */
	private static int[] sizeOf(BA ba, ViewGroup parent) {
		int w = 0, h = 0;
		ViewGroup.LayoutParams lp = parent.getLayoutParams();
		if (lp != null) {
			w = lp.width;
			h = lp.height;
		}
		if (w <= 0)
			w = parent.getWidth();
		if (h <= 0)
			h = parent.getHeight();
		DisplayMetrics dm = ba.context.getResources().getDisplayMetrics();
		if (w <= 0)
			w = dm.widthPixels;
		if (h <= 0)
			h = dm.heightPixels;
		return new int[] { w, h };
	}

	/** Lists v and the views inside it, putting spinners of the tool's own kind in place of plain ones. */
	private static void collect(View v, ArrayList<View> all) {
		if (v instanceof Spinner && !(v instanceof SpinnerWrapper.B4ASpinner))
			v = replaceSpinner((Spinner) v);
		all.add(v);
		if (v instanceof ViewGroup && !(v instanceof android.widget.AdapterView)) {
			ViewGroup g = (ViewGroup) v;
			ArrayList<View> children = new ArrayList<View>();
			for (int i = 0; i < g.getChildCount(); i++)
				children.add(g.getChildAt(i));
			for (View c : children)
				collect(c, all);
		}
	}

	private static View replaceSpinner(Spinner s) {
		SpinnerWrapper.B4ASpinner n = new SpinnerWrapper.B4ASpinner(s.getContext());
		n.setId(s.getId());
		n.setTag(s.getTag());
		n.setVisibility(s.getVisibility());
		n.setEnabled(s.isEnabled());
		n.setPadding(s.getPaddingLeft(), s.getPaddingTop(), s.getPaddingRight(), s.getPaddingBottom());
		SpinnerAdapter a = s.getAdapter();
		if (a != null) {
			for (int i = 0; i < a.getCount(); i++)
				n.items().add(String.valueOf(a.getItem(i)));
			n.items().notifyDataSetChanged();
		}
		replace(s, n);
		return n;
	}

	/** Puts n where old is, with old's layout params. */
	private static void replace(View old, View n) {
		ViewGroup p = (ViewGroup) old.getParent();
		int i = p.indexOfChild(old);
		ViewGroup.LayoutParams lp = old.getLayoutParams();
		p.removeViewAt(i);
		p.addView(n, i, lp);
	}

	/** The wrapper type that a view of this class gets when no field names a type. */
	@SuppressWarnings("rawtypes")
	private static Class<? extends ViewWrapper> wrapperClassFor(View v) {
		if (v instanceof EditText)
			return EditTextWrapper.class;
		if (v instanceof CheckBox)
			return CompoundButtonWrapper.CheckBoxWrapper.class;
		if (v instanceof RadioButton)
			return CompoundButtonWrapper.RadioButtonWrapper.class;
		if (v instanceof Button)
			return ButtonWrapper.class;
		if (v instanceof TextView)
			return LabelWrapper.class;
		if (v instanceof ImageView)
			return ImageViewWrapper.class;
		if (v instanceof SpinnerWrapper.B4ASpinner)
			return SpinnerWrapper.class;
		if (v instanceof ProgressBar)
			return ProgressBarWrapper.class;
		if (v instanceof ScrollView)
			return ScrollViewWrapper.class;
		if (v instanceof ViewGroup)
			return PanelWrapper.class;
		return ViewWrapper.class;
	}

	private static Field findField(Object holder, String fname) {
		if (holder == null)
			return null;
		for (Class<?> c = holder.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(fname);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static boolean isCustomView(Class<?> type) {
		if (Common.DesignerCustomView.class.isAssignableFrom(type))
			return true;
		return findMethod(type, "_designercreateview", 3) != null;
	}

	private static Method findMethod(Class<?> type, String name, int params) {
		for (Method m : type.getMethods()) {
			if (m.getName().equalsIgnoreCase(name) && m.getParameterTypes().length == params)
				return m;
		}
		return null;
	}

	/** Creates, binds and stores (in the module's field, when there is one) the wrapper of a named view. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static ViewWrapper<?> createWrapper(BA ba, View v, String name) throws Exception {
		Object holder = ba.activity;
		Field f = findField(holder, "_" + name.toLowerCase(BA.cul));
		Class<?> ft = f == null ? null : f.getType();
		Object target = f == null || Modifier.isStatic(f.getModifiers()) ? null : holder;
		if (ft != null && !ft.isInterface() && !Modifier.isAbstract(ft.getModifiers()) && isCustomView(ft))
			return createCustomView(ba, v, name, f, target);
		Class<? extends ViewWrapper> mapped = wrapperClassFor(v);
		ObjectWrapper w;
		if (ft == null || !ObjectWrapper.class.isAssignableFrom(ft) || ft.isInterface() || Modifier.isAbstract(ft.getModifiers()) || ft.isAssignableFrom(mapped))
			w = mapped.getDeclaredConstructor().newInstance();
		else
			w = (ObjectWrapper) ft.getDeclaredConstructor().newInstance();
		w.setObject(v);
		ViewWrapper vw;
		if (w instanceof ViewWrapper) {
			vw = (ViewWrapper) w;
		} else {
			vw = mapped.getDeclaredConstructor().newInstance();
			vw.setObject(v);
		}
		vw.bind(ba, name);
		if (f != null && ft.isInstance(w))
			f.set(target, w);
		return vw;
	}

	@SuppressWarnings("rawtypes")
	private static ViewWrapper<?> createCustomView(BA ba, View v, String name, Field f, Object target) throws Exception {
		ViewGroup placeholder;
		if (v instanceof ViewGroup) {
			placeholder = (ViewGroup) v;
		} else {
			placeholder = new BALayout(v.getContext());
			placeholder.setTag(v.getTag());
			replace(v, placeholder);
		}
		PanelWrapper base = new PanelWrapper();
		base.setObject(placeholder);
		LabelWrapper lw = new LabelWrapper();
		lw.setObject(new TextView(ba.context));
		anywheresoftware.b4a.objects.collections.Map props = new anywheresoftware.b4a.objects.collections.Map();
		AbsObjectWrapper.ConvertToWrapper(props, new HashMap<Object, Object>());
		Object cv = f.getType().getDeclaredConstructor().newInstance();
		if (cv instanceof Common.DesignerCustomView) {
			Common.DesignerCustomView d = (Common.DesignerCustomView) cv;
			d._initialize(ba, null, name);
			d.DesignerCreateView(base, lw, props);
		} else {
			// A class module made to be placed by the designer: _initialize(ba, callback, event) and
			// _designercreateview(base, label, props).
			Method init = findMethod(cv.getClass(), "_initialize", 3);
			if (init != null)
				invoke(init, cv, ba, ba.activity, name);
			Method create = findMethod(cv.getClass(), "_designercreateview", 3);
			Object first = create.getParameterTypes()[0].isInstance(base) ? base : placeholder;
			invoke(create, cv, first, lw, props);
		}
		f.set(target, cv);
		if (cv instanceof ViewWrapper)
			return (ViewWrapper<?>) cv;
		return base;
	}

	private static Object invoke(Method m, Object target, Object... args) throws Exception {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			if (t instanceof Exception)
				throw (Exception) t;
			throw new RuntimeException(t);
		}
	}

	private static Class<?> findScript(String cls) {
		ClassLoader[] loaders = { LayoutBuilder.class.getClassLoader(), BA.applicationContext == null ? null : BA.applicationContext.getClassLoader(), Thread.currentThread().getContextClassLoader() };
		for (ClassLoader l : loaders) {
			if (l == null)
				continue;
			try {
				return Class.forName(cls, true, l);
			} catch (ClassNotFoundException e) {
				// try the next loader
			}
		}
		return null;
	}

	/** Runs the layout's designer script (the general part, then the 320x480 variant) when there is one. */
	private static void runScript(String name, String lower, BA ba, ViewGroup parent, LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height) {
		Class<?> c = findScript(BA.applicationContext.getPackageName() + ".designerscripts.LS_" + lower);
		if (c == null)
			return;
		// This stub always runs LS_general and then the fixed 320x480 variant, whatever the
		// screen. B4A picks the variant that best matches the device before running it.
		for (String variant : new String[] { "LS_general", "LS_320x480_1" }) {
			Method method = null;
			for (Method m : c.getMethods()) {
				if (m.getName().equals(variant) && m.getParameterTypes().length == 8 && Modifier.isStatic(m.getModifiers()))
					method = m;
			}
			if (method == null)
				continue;
			try {
				method.invoke(null, ba, parent, new LayoutValues(), new HashMap<String, Object>(), views, width, height, 1f);
			} catch (InvocationTargetException e) {
				Throwable t = e.getCause();
				throw new RuntimeException("Designer script of layout " + name + " failed: " + t, t);
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
