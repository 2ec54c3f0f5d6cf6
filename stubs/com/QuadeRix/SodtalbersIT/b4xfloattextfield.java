// Stand-in for the B4XFloatTextField library (a designer custom view around an EditText).
package com.QuadeRix.SodtalbersIT;

import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.TextViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield {
	public B4XViewWrapper _mbase;
	public Object _tag = "";
	/** The text size. */
	public float _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2 = 15;
	private EditText edit;

	/**
	 * callback and eventName are ignored, so no events are raised, unlike B4XFloatTextField, which
	 * raises TextChanged and EnterPressed.
	 */
	public String _initialize(BA ba, Object callback, String eventName) {
		return "";
	}

	public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		edit = new EditText(((View) base).getContext());
		// The designer label's text becomes a plain EditText hint that does not float above the
		// text as in B4XFloatTextField.
		edit.setHint(lbl.getText());
		_mbase.AddView(edit, 0, 0, _mbase.getWidth(), _mbase.getHeight());
		_vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4();
		return "";
	}

	/** Applies the settings again after the caller changed them. */
	public String _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4() {
		TextViewWrapper.setTextSize(edit, _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2);
		return "";
	}

	public B4XViewWrapper _gettextfield() {
		return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), edit);
	}

	public String _gettext() {
		return edit.getText().toString();
	}

	public String _settext(String text) {
		edit.setText(text);
		return "";
	}
}
