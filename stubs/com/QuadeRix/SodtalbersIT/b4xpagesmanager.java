// Stand-in for the B4XPages library's page manager: creates each page's root on first show, raises the page
// events and passes the back key on to the shown page's close request.
package com.QuadeRix.SodtalbersIT;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.util.HashMap;

public class b4xpagesmanager {
	public boolean _logevents = false;
	/**
	 * Read nowhere in this stub, so pages switch at once, unlike B4XPages, which animates the
	 * change over this duration.
	 */
	public int _transitionanimationduration = 0;
	private final HashMap<String, Object> pages = new HashMap<String, Object>();
	private final HashMap<String, B4XViewWrapper> roots = new HashMap<String, B4XViewWrapper>();
	private Activity activity;
	private ViewGroup container;
	private String current;

	public String _initialize(BA ba, Activity activity, ViewGroup container) {
		this.activity = activity;
		this.container = container;
		return "";
	}

	public Object _getpage(String id) {
		return pages.get(id);
	}

	public String _getcurrentid() {
		return current;
	}

	public String _addpage(String id, Object page) {
		pages.put(id, page);
		return "";
	}

	private Object raise(String id, String event, Object... params) {
		if (_logevents)
			Log.i("B4XPages", id + ": " + event);
		return ((B4AClass) pages.get(id)).getBA().raiseEvent(null, event, params);
	}

	public String _showpage(String id) {
		if (id.equals(current))
			return "";
		if (current != null) {
			roots.get(current).setVisible(false);
			raise(current, "B4XPage_Disappear");
		}
		current = id;
		B4XViewWrapper root = roots.get(id);
		if (root == null) {
			root = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new BALayout(activity));
			DisplayMetrics dm = activity.getResources().getDisplayMetrics();
			ViewWrapper.setLayout((BALayout) root.getObject(), 0, 0, dm.widthPixels, dm.heightPixels);
			container.addView((BALayout) root.getObject());
			roots.put(id, root);
			raise(id, "B4XPage_Created", root);
		}
		root.setVisible(true);
		raise(id, "B4XPage_Appear");
		return "";
	}

	/** The back key: the shown page's close request decides; True on the main page ends the activity. */
	public String _backkey() {
		final String id = current;
		Object rs = raise(id, "B4XPage_CloseRequest");
		if (rs == null) {
			closed(id, true);
			return "";
		}
		BA.ResumableSub waiter = new BA.ResumableSub() {
			public void resume(BA ba, Object[] result) {
				closed(id, Boolean.TRUE.equals(result[0]));
			}
		};
		Common.WaitFor("complete", ((B4AClass) pages.get(id)).getBA(), waiter, rs);
		return "";
	}

	/**
	 * Only the main page acts on a True close request; any other page stays shown, unlike
	 * B4XPages, which closes it and shows the previous page.
	 */
	private void closed(String id, boolean close) {
		if (close && id.equals("MainPage"))
			activity.finish();
	}

	public String _activity_resume() {
		if (current != null)
			raise(current, "B4XPage_Foreground");
		return "";
	}

	public String _activity_pause() {
		if (current != null)
			raise(current, "B4XPage_Background");
		return "";
	}
}
