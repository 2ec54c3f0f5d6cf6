// Stand-in for the BCTextEngine library; the pages only initialize it on their root.
package com.QuadeRix.SodtalbersIT;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctextengine {
	public B4XViewWrapper _parent;

	public String _initialize(BA ba, B4XViewWrapper parent) {
		_parent = parent;
		return "";
	}
}
