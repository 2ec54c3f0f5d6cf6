// Stand-in for the BCToast library: shows a text over the parent for a while.
package com.QuadeRix.SodtalbersIT;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctoast {
	public int _durationms = 2000;
	private B4XViewWrapper parent;

	public String _initialize(BA ba, B4XViewWrapper parent) {
		this.parent = parent;
		return "";
	}

	public String _show(String text) {
		final TextView tv = new TextView(((android.view.View) parent.getObject()).getContext());
		tv.setText(text);
		tv.setTextColor(0xFFFFFFFF);
		tv.setBackgroundColor(0xE0303030);
		tv.setGravity(Gravity.CENTER);
		int width = parent.getWidth() * 4 / 5;
		parent.AddView(tv, (parent.getWidth() - width) / 2, parent.getHeight() * 3 / 4, width, 80);
		BA.post(new Runnable() {
			public void run() {
				((android.view.ViewGroup) tv.getParent()).removeView(tv);
			}
		}, _durationms);
		return "";
	}
}
