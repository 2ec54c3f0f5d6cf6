// Stand-in for the xCustomListView library (a designer custom view): panels stacked in a scroll view.
package b4a.example3;

import android.view.View;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class customlistview {
	public B4XViewWrapper _mbase;
	public B4XViewWrapper _sv;
	private B4XViewWrapper content;
	private final ArrayList<_clvitem> items = new ArrayList<_clvitem>();
	/**
	 * A fixed 2 pixels, whatever the designer properties say, unlike xCustomListView, which takes
	 * its divider size from them.
	 */
	private final int dividerSize = 2;

	/**
	 * callback and eventName are ignored, so no events such as ItemClick are raised, unlike
	 * xCustomListView.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		ScrollView sv = new ScrollView(((View) base).getContext());
		BALayout inner = new BALayout(sv.getContext());
		sv.addView(inner, new ScrollView.LayoutParams(_mbase.getWidth(), 0));
		_mbase.AddView(sv, 0, 0, _mbase.getWidth(), _mbase.getHeight());
		_sv = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), sv);
		content = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), inner);
		return "";
	}

	public B4XViewWrapper _asview() {
		return _mbase;
	}

	public int _getsize() {
		return items.size();
	}

	public float _getdividersize() {
		return dividerSize;
	}

	public _clvitem _getrawlistitem(int index) {
		return items.get(index);
	}

	public String _add(B4XViewWrapper panel, Object value) {
		_clvitem item = new _clvitem();
		item.Offset = _sv.getScrollViewContentHeight();
		item.Panel = panel;
		items.add(item);
		content.AddView((View) panel.getObject(), 0, item.Offset, _mbase.getWidth(), panel.getHeight());
		_sv.setScrollViewContentHeight(item.Offset + panel.getHeight() + dividerSize);
		return "";
	}

	public String _clear() {
		items.clear();
		((BALayout) content.getObject()).removeAllViews();
		_sv.setScrollViewContentHeight(0);
		return "";
	}

	public String _jumptoitem(int index) {
		if (index >= 0 && index < items.size())
			((ScrollView) _sv.getObject()).scrollTo(0, items.get(index).Offset);
		return "";
	}

	public static class _clvitem {
		public int Offset;
		public B4XViewWrapper Panel;
	}
}
