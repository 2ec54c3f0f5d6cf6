/*
 * Base class for the Robolectric tests. start builds main through its full create-and-resume
 * lifecycle, and the other helpers then work through the page state that the static b4xpages
 * accessors hand back. B4A wrappers are unwrapped to their Android views, so a test can click a
 * view, answer a dialog or press back. Each of these actions is followed by idle, so whatever the
 * action posted to the main looper has run before the next assertion.
 */
package com.QuadeRix.SodtalbersIT;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app through main as Android does and works it through the views that the layouts bind. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected main activity;

	protected main start() {
		activity = Robolectric.buildActivity(main.class).setup().get();
		// Draining the main looper runs the work posted during creation before the caller looks at
		// any page.
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static b4xmainpage mainPage() {
		return b4xpages._mainpage(null);
	}

	protected static View view(Object o) {
		// A B4A wrapper holds its Android view as the wrapped object; anything else is taken to be
		// a view already.
		return (View) (o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o);
	}

	protected static void click(Object o) {
		view(o).performClick();
		idle();
	}

	protected static String text(Object o) {
		return ((TextView) view(o)).getText().toString();
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Presses a button of the dialog shown last: AlertDialog.BUTTON_POSITIVE, _NEGATIVE or _NEUTRAL. */
	protected static void answer(int button) {
		dialog().getButton(button).performClick();
		idle();
	}

	protected static String dialogMessage() {
		return shadowOf(dialog()).getMessage().toString();
	}

	protected void back() {
		// onKeyDown is called directly, and main hands the back key to the page manager and
		// consumes it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	protected static String shownPage() {
		return b4xpages._getmanager(null)._getcurrentid();
	}

	protected String clipboard() {
		return ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
	}

	protected static int queryInt(String sql) {
		// The query must yield at least one row, because the first column of the first row is read
		// as an int.
		Cursor c = mainPage()._database.getObject().rawQuery(sql, null);
		try {
			c.moveToFirst();
			return c.getInt(0);
		} finally {
			c.close();
		}
	}
}
