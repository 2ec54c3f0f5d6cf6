// Stand-in for the JavaObject library: static calls, new instances, the context and methods by reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
	private Class<?> cls;

	public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
		cls = Class.forName(className, true, JavaObject.class.getClassLoader());
		setObject(null);
		return this;
	}

	public JavaObject InitializeContext(BA ba) {
		setObject(ba.context);
		return this;
	}

	public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (matches(c.getParameterTypes(), args)) {
				setObject(c.newInstance(args));
				return this;
			}
		}
		throw new NoSuchMethodException(className);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Class<?> c = getObject() == null ? cls : getObject().getClass();
		for (Method m : c.getMethods()) {
			if (m.getName().equals(name) && matches(m.getParameterTypes(), args))
				return m.invoke(getObject(), args);
		}
		throw new NoSuchMethodException(name);
	}

	private static boolean matches(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			if (args[i] != null && !box(types[i]).isInstance(args[i]))
				return false;
		}
		return true;
	}

	/**
	 * Primitives other than int and float map to Object here, so such a parameter accepts any
	 * argument, unlike JavaObject, which matches each primitive to its own boxed type.
	 */
	private static Class<?> box(Class<?> c) {
		if (!c.isPrimitive())
			return c;
		if (c == int.class)
			return Integer.class;
		if (c == float.class)
			return Float.class;
		return Object.class;
	}
}
