package com.QuadeRix.SodtalbersIT;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/**
 * The activity that starts B4XPages: it runs the code modules' process globals, creates the page manager
 * with the main page as "MainPage", shows it, and passes the back key, resume and pause on to the manager.
 */
public class main extends Activity {
	public BA activityBA;
	public b4xpagesmanager _manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			activityBA = new BA(this, this, "com.QuadeRix.SodtalbersIT.main");
			// The process globals run before the manager is fetched and before any page is
			// created.
			tools._process_globals();
			xuiviewsutils._process_globals();
			b4xpages._process_globals();
			BALayout container = new BALayout(this);
			// The manager shows its pages inside this container, so it must be the content view
			// before the first page is shown.
			setContentView(container);
			_manager = b4xpages._getmanager(activityBA);
			_manager._initialize(activityBA, this, container);
			b4xmainpage mainPage = new b4xmainpage();
			mainPage._initialize(activityBA);
			// The id "MainPage" must match the id given to _showpage; the tests read the current
			// page by this id.
			_manager._addpage("MainPage", mainPage);
			_manager._showpage("MainPage");
		} catch (Exception e) {
			// onCreate cannot throw checked exceptions, so a failed start is rethrown unchecked
			// and ends the activity.
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key is always consumed here and never reaches Activity. The manager decides
			// what happens; on the main page it asks before the app ends.
			_manager._backkey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The manager is told of resume and pause only after the platform's own handling has run.
		_manager._activity_resume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		_manager._activity_pause();
	}
}
