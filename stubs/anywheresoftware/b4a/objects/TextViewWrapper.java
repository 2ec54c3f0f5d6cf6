// Stand-in for the B4A runtime's TextViewWrapper. Text sizes are in the designer's units: scaled by the
// density and by the user's font scale.
package anywheresoftware.b4a.objects;

import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	static float scale(TextView v) {
		DisplayMetrics dm = v.getResources().getDisplayMetrics();
		Configuration c = v.getResources().getConfiguration();
		return dm.density * c.fontScale;
	}

	public static float getTextSize(TextView v) {
		return v.getTextSize() / scale(v);
	}

	public static void setTextSize(TextView v, float size) {
		v.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * scale(v));
	}

	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public float getTextSize() {
		return getTextSize(getObject());
	}

	public void setTextSize(float size) {
		setTextSize(getObject(), size);
	}
}
