// Stand-in for the B4A runtime's Common keywords: constants, Sender, Wait For, Sleep and helpers.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.util.Log;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final File File = new File();
	public static final DateTime DateTime = new DateTime();
	public static final Colors Colors = new Colors();
	public static final Regex Regex = new Regex();
	public static final Bit Bit = new Bit();
	public static final Gravity Gravity = new Gravity();
	public static final Application Application = new Application();
	private static final Random random = new Random();

	public static boolean Not(boolean value) {
		return !value;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	/** A random integer from min (inclusive) to max (exclusive). */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	/**
	 * The format argument is ignored here and the value is only turned into text, unlike B4A,
	 * where a format such as "1.2" rounds a number before it is printed.
	 */
	public static String SmartStringFormatter(String format, Object o) {
		return BA.ObjectToString(o);
	}

	public static Map createMap(Object[] data) {
		Map m = new Map();
		m.Initialize();
		for (int i = 0; i < data.length; i += 2)
			m.Put(data[i], data[i + 1]);
		return m;
	}

	/**
	 * Only an Intent object is accepted here, unlike B4A, where StartActivity also takes an
	 * activity module or its name.
	 */
	public static void StartActivity(BA ba, Object intent) {
		ba.activity.startActivity((Intent) intent);
	}

	/** Parks rs until the event is raised with this sender; its parameters then resume rs. */
	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		BA.addWaiter(event, ba, rs, sender instanceof ResumableSubWrapper ? ((ResumableSubWrapper) sender).getObject() : sender);
	}

	/** Raises "complete" with the value for whoever waits on rs, once the caller's Wait For is in place. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
		BA.post(new Runnable() {
			public void run() {
				BA.resumeWaiter("complete", rs, new Object[] {value});
			}
		}, 0);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int ms) {
		BA.post(new Runnable() {
			public void run() {
				BA.resume(rs, ba, new Object[0]);
			}
		}, ms);
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static class Application {
		public static String getPackageName() {
			return BA.applicationContext.getPackageName();
		}
	}
}
