// Stand-in for the B4XDialog of the B4XDialogs library: shows a template or panel with up to three buttons
// and completes with the DialogResponse of the button pressed.
package com.QuadeRix.SodtalbersIT;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xdialog {
	public String _title = "";
	public int _backgroundcolor = 0xFFFFFFFF;
	/**
	 * Neither this nor _secondarycolor is applied, so the buttons keep the system look, whereas
	 * B4XDialog colors its buttons with them.
	 */
	public int _primarycolor = 0xFF000000;
	public int _secondarycolor = 0xFF000000;
	private BA ba;

	/**
	 * parent is ignored: the content shows in a system AlertDialog, not over parent as in
	 * B4XDialog.
	 */
	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.ba = ba;
		return "";
	}

	public Common.ResumableSubWrapper _showdialog(final b4xinputtemplate template, String yes, String no, String cancel) {
		return show(template._mbase, template, yes, no, cancel);
	}

	public Common.ResumableSubWrapper _showcustom(B4XViewWrapper content, String yes, String no, String cancel) {
		return show(content, null, yes, no, cancel);
	}

	private Common.ResumableSubWrapper show(B4XViewWrapper content, final b4xinputtemplate template, String yes, String no,
			String cancel) {
		final BA.ResumableSub rs = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
			}
		};
		DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface d, int which) {
				int result = which == DialogInterface.BUTTON_POSITIVE ? B4XViewWrapper.XUI.DialogResponse_Positive
						: which == DialogInterface.BUTTON_NEGATIVE ? B4XViewWrapper.XUI.DialogResponse_Negative
						: B4XViewWrapper.XUI.DialogResponse_Cancel;
				if (template != null)
					template._dialogclosed(result);
				Common.ReturnFromResumableSub(rs, result);
			}
		};
		View view = (View) content.getObject();
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		view.setBackgroundColor(_backgroundcolor);
		AlertDialog.Builder b = new AlertDialog.Builder(ba.activity).setView(view).setCancelable(false);
		if (_title.length() > 0)
			b.setTitle(_title);
		if (yes.length() > 0)
			b.setPositiveButton(yes, click);
		if (no.length() > 0)
			b.setNegativeButton(no, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		b.show();
		return AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
	}
}
