// Stand-in for the B4XPages library's code module: the one page manager and its main page.
package com.QuadeRix.SodtalbersIT;

import anywheresoftware.b4a.BA;

public class b4xpages {
	private static b4xpagesmanager manager;

	public static b4xpagesmanager _getmanager(BA ba) {
		return manager;
	}

	public static String _process_globals() {
		manager = new b4xpagesmanager();
		return "";
	}

	public static b4xmainpage _mainpage(BA ba) {
		return (b4xmainpage) manager._getpage("MainPage");
	}

	public static String _addpage(BA ba, String id, Object page) {
		manager._addpage(id, page);
		return "";
	}

	public static String _showpage(BA ba, String id) throws Exception {
		manager._showpage(id);
		return "";
	}

	/** The back handler's way to show page id. */
	public static String _vvvvv4(BA ba, String id) throws Exception {
		manager._showpage(id);
		return "";
	}
}
