// Stand-in for the B4A runtime's layout loader: inflates res/layout/<name>.xml into a panel, resolves
// match_parent, applies the user's font scale to the texts and binds each view to the page's field and events.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

public class LayoutBuilder {
	public static void loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
		final Context ctx = parent.getContext();
		// Unlike B4A, which loads designer .bal files, this stub inflates an Android XML layout
		// resource with the lower-cased name.
		int layoutId = ctx.getResources().getIdentifier(name.toLowerCase(), "layout", ctx.getPackageName());
		if (layoutId == 0)
			throw new RuntimeException("Layout not found: " + name);
		final int eventAttr = ctx.getResources().getIdentifier("eventName", "attr", ctx.getPackageName());
		final int propsAttr = ctx.getResources().getIdentifier("props", "attr", ctx.getPackageName());
		final int[] attrs = {android.R.attr.id, android.R.attr.text, eventAttr, propsAttr};
		Arrays.sort(attrs);
		final ArrayList<Object[]> created = new ArrayList<Object[]>();
		final LayoutInflater inflater = LayoutInflater.from(ctx).cloneInContext(ctx);
		final float fontScale = ctx.getResources().getConfiguration().fontScale;
		inflater.setFactory2(new LayoutInflater.Factory2() {
			public View onCreateView(View p, String tag, Context c, AttributeSet set) {
				View v = create(tag, c, set);
				TypedArray a = c.obtainStyledAttributes(set, attrs);
				int id = a.getResourceId(Arrays.binarySearch(attrs, android.R.attr.id), 0);
				created.add(new Object[] {v, id == 0 ? "" : ctx.getResources().getResourceEntryName(id),
						a.getString(Arrays.binarySearch(attrs, eventAttr)), a.getString(Arrays.binarySearch(attrs, propsAttr)),
						a.getText(Arrays.binarySearch(attrs, android.R.attr.text))});
				a.recycle();
				if (v instanceof TextView)
					((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, ((TextView) v).getTextSize() * fontScale);
				return v;
			}

			public View onCreateView(String tag, Context c, AttributeSet set) {
				return onCreateView(null, tag, c, set);
			}

			private View create(String tag, Context c, AttributeSet set) {
				try {
					if (tag.contains("."))
						return inflater.createView(c, tag, null, set);
					return inflater.createView(c, tag, tag.equals("View") ? "android.view." : "android.widget.", set);
				} catch (ClassNotFoundException e) {
					throw new InflateException(e);
				}
			}
		});
		int first = parent.getChildCount();
		inflater.inflate(layoutId, parent, true);
		for (int i = first; i < parent.getChildCount(); i++)
			resolveMatchParent(parent, parent.getChildAt(i));
		for (Object[] c : created)
			bind(ba, (View) c[0], (String) c[1], (String) c[2], (String) c[3], (CharSequence) c[4]);
	}

	private static void resolveMatchParent(ViewGroup parent, View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
			lp.width = ViewWrapper.getWidth(parent);
		if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
			lp.height = ViewWrapper.getHeight(parent);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				resolveMatchParent((ViewGroup) v, ((ViewGroup) v).getChildAt(i));
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void bind(final BA ba, View v, String id, String eventName, String props, CharSequence text)
			throws Exception {
		if (v.getTag() == null)
			v.setTag("");
		final String event = (eventName == null ? id : eventName).toLowerCase();
		Field f = null;
		try {
			f = id.length() == 0 ? null : ba.eventsTarget.getClass().getField("_" + id);
		} catch (NoSuchFieldException e) {
			// a view that no field binds still raises its events
		}
		if (f != null && !AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
			Object custom = f.getType().newInstance();
			for (Method m : f.getType().getMethods()) {
				if (m.getName().equals("_initialize") && m.getParameterTypes().length == 3)
					m.invoke(custom, ba, ba.eventsTarget, event);
			}
			TextView label = new TextView(v.getContext());
			label.setText(text == null ? "" : text);
			Map map = new Map();
			map.Initialize();
			if (props != null) {
				for (String kv : props.split(";"))
					map.Put(kv.substring(0, kv.indexOf('=')).trim(), kv.substring(kv.indexOf('=') + 1).trim());
			}
			f.getType().getMethod("_designercreateview", Object.class, LabelWrapper.class, Map.class)
					.invoke(custom, v, AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), label), map);
			f.set(ba.eventsTarget, custom);
			return;
		}
		if (f != null)
			f.set(ba.eventsTarget, AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper) f.getType().newInstance(), v));
		// Only a _click sub is wired in this stub; the B4A runtime also binds other view events
		// such as LongClick.
		if (event.length() > 0 && ba.subExists(event + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent(view, event + "_click");
				}
			});
		}
	}
}
