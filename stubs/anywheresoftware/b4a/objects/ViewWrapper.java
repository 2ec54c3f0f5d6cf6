// Stand-in for the B4A runtime's ViewWrapper: position, size, colour, tag and visibility of a view, kept in its
// absolute layout parameters.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

@SuppressWarnings("deprecation")
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	protected T create(Context context) {
		throw new UnsupportedOperationException();
	}

	public void Initialize(final BA ba, String eventName) {
		setObject(create(ba.context));
		final String event = eventName.toLowerCase();
		// Only _Click is wired here, unlike B4A, which also raises _LongClick.
		if (event.length() > 0 && ba.subExists(event + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEvent(v, event + "_click");
				}
			});
		}
	}

	static AbsoluteLayout.LayoutParams params(View v) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp instanceof AbsoluteLayout.LayoutParams)
			return (AbsoluteLayout.LayoutParams) lp;
		AbsoluteLayout.LayoutParams a = lp == null ? new AbsoluteLayout.LayoutParams(0, 0, 0, 0)
				: new AbsoluteLayout.LayoutParams(lp.width, lp.height, v.getLeft(), v.getTop());
		v.setLayoutParams(a);
		return a;
	}

	public static int getLeft(View v) {
		return params(v).x;
	}

	public static int getTop(View v) {
		return params(v).y;
	}

	public static int getWidth(View v) {
		return params(v).width;
	}

	public static int getHeight(View v) {
		return params(v).height;
	}

	public static void setLayout(View v, int left, int top, int width, int height) {
		AbsoluteLayout.LayoutParams lp = params(v);
		lp.x = left;
		lp.y = top;
		lp.width = width;
		lp.height = height;
		v.setLayoutParams(lp);
	}

	public static int getColor(View v) {
		Drawable d = v.getBackground();
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
