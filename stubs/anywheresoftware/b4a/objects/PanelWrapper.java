// Stand-in for the B4A runtime's PanelWrapper.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

/**
 * No create, so Initialize throws here unless a subclass gives one, unlike B4A, which creates a
 * panel.
 */
public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public int getSize() {
		return getObject().getChildCount();
	}

	public Object Get(int index) {
		return getObject().getChildAt(index);
	}
}
