// Stand-in for the B4A runtime's SpinnerWrapper.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Spinner;

public class SpinnerWrapper extends ViewWrapper<SpinnerWrapper.B4ASpinner> {
	public float getTextSize() {
		return getObject().textSize;
	}

	public void setTextSize(float size) {
		// Only stored here; B4A resizes the item text.
		getObject().textSize = size;
	}

	public static class B4ASpinner extends Spinner {
		public float textSize = 16;

		public B4ASpinner(Context context) {
			super(context);
		}
	}
}
