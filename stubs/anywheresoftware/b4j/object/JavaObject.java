// Stand-in for the B4A runtime's JavaObject (outside code no registry serves), written from its callers.
package anywheresoftware.b4j.object;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

/**
 * Calls methods and fields of its object by name through reflection. After InitializeStatic the object is the
 * Class and calls go to its static members. A method is picked by name, argument count and argument types.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
    /** The module's activity (or service, or context) of ba. */
    public void InitializeContext(BA ba) {
        BA activityBA = ba.sharedProcessBA.activityBA == null ? null : ba.sharedProcessBA.activityBA.get();
        if (ba.activity != null) setObject(ba.activity);
        else if (activityBA != null && activityBA.activity != null) setObject(activityBA.activity);
        else if (ba.service != null) setObject(ba.service);
        else setObject(ba.context);
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classForName(className));
        return this;
    }

    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = unwrap(args);
        Constructor<?> c = pick(classForName(className).getConstructors(), null, a);
        setObject(invoke(c, null, a));
        return this;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        ArrayList<Method> methods = new ArrayList<>();
        for (Class<?> k = cls; k != null; k = k.getSuperclass()) methods.addAll(Arrays.asList(k.getDeclaredMethods()));
        methods.addAll(Arrays.asList(cls.getMethods()));
        Object[] a = unwrap(args);
        Method m = pick(methods.toArray(new Method[0]), name, a);
        return invoke(m, Modifier.isStatic(m.getModifiers()) ? null : target, a);
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        return wrap(RunMethod(name, args));
    }

    public Object GetField(String name) throws Exception {
        Object target = getObject();
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Class<?> k = cls; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Modifier.isStatic(f.getModifiers()) ? null : target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(cls.getName() + "." + name);
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        return wrap(GetField(name));
    }

    /**
     * An object implementing the interface whose calls raise eventname_event(methodName, args) on the main looper;
     * each call returns returnValue.
     */
    public Object CreateEventFromUI(final BA ba, String interfaceName, String eventName, final Object returnValue)
            throws ClassNotFoundException {
        final String event = eventName.toLowerCase(BA.cul) + "_event";
        Class<?> c = classForName(interfaceName);
        return Proxy.newProxyInstance(c.getClassLoader(), new Class<?>[]{c}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                if (m.getName().equals("equals")) return proxy == args[0];
                if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
                return interfaceName + " event " + event;
            }
            ba.raiseEventFromUI(proxy, event, m.getName(), args);
            return returnValue;
        });
    }

    private static JavaObject wrap(Object o) {
        JavaObject jo = new JavaObject();
        jo.setObject(o);
        return jo;
    }

    /** Finds a class by its dotted name, where nested classes may also be written with dots. */
    private static Class<?> classForName(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0) throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + "$" + n.substring(dot + 1);
            }
        }
    }

    private static Object[] unwrap(Object[] args) {
        if (args == null) return new Object[0];
        Object[] a = args.clone();
        for (int i = 0; i < a.length; i++) if (a[i] instanceof ObjectWrapper) a[i] = ((ObjectWrapper<?>) a[i]).getObjectOrNull();
        return a;
    }

    /** The member named name (any name for constructors) whose parameters take args: exact types first, then numbers converted. */
    private static <T extends AccessibleObject> T pick(T[] members, String name, Object[] args) throws NoSuchMethodException {
        for (int pass = 0; pass < 2; pass++) {
            for (T m : members) {
                if (name != null && !((Method) m).getName().equals(name)) continue;
                Class<?>[] types = m instanceof Method ? ((Method) m).getParameterTypes() : ((Constructor<?>) m).getParameterTypes();
                if (types.length != args.length) continue;
                boolean ok = true;
                for (int i = 0; i < types.length && ok; i++) ok = accepts(types[i], args[i], pass == 1);
                if (ok) {
                    m.setAccessible(true);
                    return m;
                }
            }
        }
        throw new NoSuchMethodException((name == null ? "constructor" : name) + " taking " + args.length + " arguments");
    }

    private static boolean accepts(Class<?> type, Object arg, boolean convertNumbers) {
        if (arg == null) return !type.isPrimitive();
        if (type.isInstance(arg)) return true;
        if (!type.isPrimitive()) return false;
        Class<?> boxed = Arrays.asList(Integer.class, Long.class, Double.class, Float.class, Short.class, Byte.class,
                Boolean.class, Character.class).get(Arrays.asList(int.class, long.class, double.class, float.class,
                short.class, byte.class, boolean.class, char.class).indexOf(type));
        if (boxed.isInstance(arg)) return true;
        return convertNumbers && arg instanceof Number && Number.class.isAssignableFrom(boxed);
    }

    private static Object invoke(AccessibleObject m, Object target, Object[] args) throws Exception {
        Class<?>[] types = m instanceof Method ? ((Method) m).getParameterTypes() : ((Constructor<?>) m).getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            if (!(args[i] instanceof Number) || !types[i].isPrimitive()) continue;
            Number n = (Number) args[i];
            if (types[i] == int.class) args[i] = n.intValue();
            else if (types[i] == long.class) args[i] = n.longValue();
            else if (types[i] == double.class) args[i] = n.doubleValue();
            else if (types[i] == float.class) args[i] = n.floatValue();
            else if (types[i] == short.class) args[i] = n.shortValue();
            else if (types[i] == byte.class) args[i] = n.byteValue();
        }
        try {
            return m instanceof Method ? ((Method) m).invoke(target, args) : ((Constructor<?>) m).newInstance(args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception) throw (Exception) t;
            throw (Error) t;
        }
    }
}
