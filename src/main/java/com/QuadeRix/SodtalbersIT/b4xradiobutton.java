package com.QuadeRix.SodtalbersIT;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * The chapter radio button of the trainer page (a designer custom view): its designer text beside a radio
 * mark, and the chapter that the layout gives it as the custom property Kapitel. Checking one unchecks the
 * others in the same parent; a tap on an unchecked one raises <event>_Checked.
 */
public class b4xradiobutton {
	public B4XViewWrapper _mbase = null;
	public Object _mcallback = null;
	public String _meventname = "";
	/**
	 * Holds the layout's Kapitel property exactly as the props map gives it, with no conversion;
	 * _getkapitel returns it unchanged.
	 */
	public Object _kapitel = "";
	public RadioButton _radio = null;

	public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
		_mcallback = _callback;
		_meventname = _eventname;
		return "";
	}

	public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) throws Exception {
		_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
		// The tag points back to this object so that _setchecked can find the sibling buttons
		// through their parent's children.
		_mbase.setTag(this);
		_kapitel = _props.Get("Kapitel");
		_radio = new RadioButton(((View) _base).getContext());
		_radio.setText(_lbl.getText());
		// With the radio not clickable, taps fall through to the base view's listener, which keeps
		// the group rule and raises the event. A clickable radio would toggle itself without
		// either.
		_radio.setClickable(false);
		_mbase.AddView(_radio, 0, 0, _mbase.getWidth(), _mbase.getHeight());
		((View) _base).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// A tap on a button that is already checked changes nothing and raises no event.
				if (_getchecked())
					return;
				// The button is checked before the event is raised, so the handler sees this
				// button checked and its siblings unchecked.
				_setchecked(true);
				((B4AClass) _mcallback).getBA().raiseEvent(b4xradiobutton.this, _meventname + "_checked");
			}
		});
		return "";
	}

	public boolean _getchecked() {
		return _radio.isChecked();
	}

	/** Checks or unchecks the button; a checked one unchecks the others of the same parent. Raises no event. */
	public String _setchecked(boolean _value) {
		if (_value) {
			// The group is the base view's parent. This loop also unchecks this button, and the
			// line after the loop checks it again.
			ViewGroup _parent = (ViewGroup) ((View) _mbase.getObject()).getParent();
			for (int _i = 0; _i < _parent.getChildCount(); _i++) {
				if (_parent.getChildAt(_i).getTag() instanceof b4xradiobutton)
					((b4xradiobutton) _parent.getChildAt(_i).getTag())._radio.setChecked(false);
			}
		}
		_radio.setChecked(_value);
		// This skips the check-mark animation so the new state shows at once.
		_radio.jumpDrawablesToCurrentState();
		return "";
	}

	public Object _getkapitel() {
		return _kapitel;
	}
}
