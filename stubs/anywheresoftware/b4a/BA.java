// Stand-in for the B4A runtime's BA: event dispatch to subs, Wait For, resumable subs and conversions.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	public static Context applicationContext;
	private static final ArrayList<Object[]> waiters = new ArrayList<Object[]>();
	public final Object eventsTarget;
	public final String className;
	public HashMap<String, Method> htSubs;
	public BA processBA;
	public Context context;
	public Activity activity;

	public BA(Activity activity, Object eventsTarget, String className) {
		this.activity = activity;
		this.context = activity;
		applicationContext = activity.getApplicationContext();
		this.eventsTarget = eventsTarget;
		this.className = className;
		this.htSubs = new HashMap<String, Method>();
		loadHtSubs(eventsTarget.getClass());
	}

	public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.activity = parent.activity;
		this.context = parent.context;
		this.eventsTarget = eventsTarget;
		this.htSubs = htSubs;
		this.className = className;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<String, Method>();
		for (Method m : c.getMethods()) {
			if (m.getName().startsWith("_") && !Modifier.isStatic(m.getModifiers()))
				htSubs.put(m.getName().substring(1).toLowerCase(), m);
		}
	}

	/**
	 * Always false in this stub, so generated code takes its compiled path; the B4A runtime checks
	 * whether the app runs in shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String s1, String s2) {
		return s1.equalsIgnoreCase(s2);
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase());
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Resumes a sub that waits for this event and sender, else calls the sub; a missing sub does nothing. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		// allowDuringPause and throwErrorIfMissing are ignored here, while the B4A runtime skips
		// events for a paused activity unless allowDuringPause is set and fails on a missing sub
		// when throwErrorIfMissing is set.
		event = event.toLowerCase();
		if (resumeWaiter(event, sender, params))
			return null;
		Object old = senderHolder.get();
		try {
			if (eventsTarget instanceof SubDelegator) {
				Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
				if (r != SubDelegator.SubNotFound)
					return r;
			}
			Method m = htSubs == null ? null : htSubs.get(event);
			if (m == null)
				return null;
			senderHolder.set(sender);
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			throw toRuntime(e.getCause());
		} catch (Exception e) {
			throw toRuntime(e);
		} finally {
			senderHolder.set(old);
		}
	}

	static RuntimeException toRuntime(Throwable t) {
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	public static void addWaiter(String event, BA ba, ResumableSub rs, Object sender) {
		waiters.add(new Object[] {event.toLowerCase(), sender, rs, ba});
	}

	public static boolean resumeWaiter(String event, Object sender, Object[] params) {
		for (int i = 0; i < waiters.size(); i++) {
			Object[] w = waiters.get(i);
			if (w[0].equals(event) && w[1] == sender) {
				waiters.remove(i);
				resume((ResumableSub) w[2], (BA) w[3], params);
				return true;
			}
		}
		return false;
	}

	public static void resume(ResumableSub rs, BA ba, Object[] params) {
		try {
			rs.resume(ba, params);
		} catch (Exception e) {
			throw toRuntime(e);
		}
	}

	public static void post(Runnable r, long delay) {
		new Handler(Looper.getMainLooper()).postDelayed(r, delay);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return ((Boolean) o) ? 1 : 0;
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static String NumberToString(int value) {
		return String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String NumberToString(float value) {
		return NumberToString((double) value);
	}

	public static String NumberToString(double value) {
		if (value == Math.rint(value) && Math.abs(value) < 1e15)
			return String.valueOf((long) value);
		return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number
					? ((Number) test).doubleValue() == ((Number) values[i]).doubleValue() : values[i].equals(test))
				return i;
		}
		return -1;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return Enum.valueOf(cls, name);
	}

	public static String TypeToString(Object o, boolean ignored) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers()))
				continue;
			try {
				sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=").append(ObjectToString(f.get(o)));
			} catch (IllegalAccessException e) {
				throw toRuntime(e);
			}
		}
		return sb.append("]").toString();
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	public abstract static class ResumableSub {
		public int state;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}
}
