// Stand-in for the B4XInputTemplate of the B4XDialogs library: a title and a text field.
package com.QuadeRix.SodtalbersIT;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate {
	public B4XViewWrapper _mbase;
	public B4XViewWrapper _lbltitle;
	public B4XViewWrapper _textfield1;
	public String _inputtext = "";

	public String _initialize(BA ba) {
		BALayout base = new BALayout(ba.context);
		_mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		_lbltitle = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new TextView(ba.context));
		_textfield1 = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new EditText(ba.context));
		int width = anywheresoftware.b4a.keywords.Common.DipToCurrent(280);
		_mbase.AddView((View) _lbltitle.getObject(), 10, 10, width - 20, 60);
		_mbase.AddView((View) _textfield1.getObject(), 10, 80, width - 20, 100);
		_mbase.SetLayoutAnimated(0, 0, 0, width, 190);
		return "";
	}

	/** Called by the dialog when it closes: the text entered counts only with OK. */
	public String _dialogclosed(int result) {
		if (result == B4XViewWrapper.XUI.DialogResponse_Positive)
			_inputtext = ((EditText) _textfield1.getObject()).getText().toString();
		return "";
	}
}
