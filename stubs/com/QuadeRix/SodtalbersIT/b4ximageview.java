// Stand-in for the B4XImageView library (a designer custom view): shows a bitmap fitted in an inner image view.
package com.QuadeRix.SodtalbersIT;

import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview {
	public B4XViewWrapper _mbase;
	public int _mbackgroundcolor = 0;
	/** The inner image view, which the caller may size. */
	public B4XViewWrapper _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5;

	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		if (props.ContainsKey("BackgroundColor"))
			_mbackgroundcolor = (int) BA.ObjectToNumber(props.Get("BackgroundColor"));
		ImageView iv = new ImageView(((View) base).getContext());
		// The image is always fitted; the designer's ResizeMode is not read, unlike B4XImageView,
		// which honours it.
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		_mbase.AddView(iv, 0, 0, _mbase.getWidth(), _mbase.getHeight());
		_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5 = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), iv);
		_mbase.setColor(_mbackgroundcolor);
		return "";
	}

	/** Shows the bitmap of the file, fitted. */
	public String _load(String dir, String fileName) throws Exception {
		_mbase.setColor(_mbackgroundcolor);
		_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5.SetBitmap(B4XViewWrapper.XUI.LoadBitmap(dir, fileName).getObject());
		return "";
	}

	/** Empties the view. */
	public String _vvvvvvvvvvvvvvvvvvvvvvvvvv4() {
		_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5.SetBitmap(null);
		return "";
	}

	/** Applies the settings again after the inner view was sized: the base takes its size, centred in its parent. */
	public String _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4() {
		int width = _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5.getWidth();
		int height = _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5.getHeight();
		View parent = (View) ((View) _mbase.getObject()).getParent();
		int parentWidth = parent == null ? width : B4XViewWrapper.ConvertToWrapper(new B4XViewWrapper(), parent).getWidth();
		_mbase.SetLayoutAnimated(0, (parentWidth - width) / 2, 0, width, height);
		_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5.SetLayoutAnimated(0, 0, 0, width, height);
		_mbase.setColor(_mbackgroundcolor);
		return "";
	}
}
