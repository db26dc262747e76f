/*
 * Stand-in for AndroidEventBus's EventBus (org.simple.eventbus). Real replacement: tagged events
 * delivered to @Subscriber methods on the main looper.
 */
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Delivers posted events to the @Subscriber methods of registered objects. A method receives a
 * post whose tag equals its tag and whose event fits its parameter type (a primitive parameter
 * takes the boxed event); a method without a parameter receives any event of its tag. The
 * methods are picked when post() is called, and each delivery is posted to the main looper, so
 * none runs inside post(). An object unregistered before a queued delivery runs gets nothing.
 */
public class EventBus {

    /** The tag of posts made without one, and of @Subscriber methods that name none. */
    static final String DEFAULT_TAG = "default_tag";

    private static final EventBus DEFAULT = new EventBus();

    /** Registered methods, in registration order. */
    private final List<Subscription> subscriptions = new ArrayList<>();

    /** The process-wide bus. */
    public static EventBus getDefault() {
        return DEFAULT;
    }

    /** Adds the object's @Subscriber methods (its class and superclasses); twice is once. */
    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) {
            if (s.subscriber == subscriber) {
                return;
            }
        }
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation == null || method.isBridge() || method.isSynthetic()
                        || method.getParameterTypes().length > 1) {
                    continue;
                }
                method.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, method, annotation.tag()));
            }
        }
    }

    /** Removes the object's methods; deliveries to it that are still queued are dropped. */
    public synchronized void unregister(Object subscriber) {
        for (int i = subscriptions.size() - 1; i >= 0; i--) {
            Subscription s = subscriptions.get(i);
            if (s.subscriber == subscriber) {
                s.active = false;
                subscriptions.remove(i);
            }
        }
    }

    /** Posts the event with the default tag. */
    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    /** Posts the event to the methods of this tag whose parameter it fits. */
    public void post(Object event, String tag) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : subscriptions) {
                if (s.tag.equals(tag) && s.accepts(event)) {
                    targets.add(s);
                }
            }
        }
        Handler handler = new Handler(Looper.getMainLooper());
        for (final Subscription s : targets) {
            handler.post(() -> s.deliver(event));
        }
    }

    /** One @Subscriber method of one registered object. */
    private static final class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;
        /** Null for a method without a parameter. */
        final Class<?> parameterType;
        volatile boolean active = true;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
            Class<?>[] types = method.getParameterTypes();
            this.parameterType = types.length == 0 ? null : boxed(types[0]);
        }

        boolean accepts(Object event) {
            return parameterType == null || parameterType.isInstance(event);
        }

        void deliver(Object event) {
            if (!active) {
                return;
            }
            try {
                if (parameterType == null) {
                    method.invoke(subscriber);
                } else {
                    method.invoke(subscriber, event);
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }

        private static Class<?> boxed(Class<?> type) {
            if (!type.isPrimitive()) {
                return type;
            }
            if (type == boolean.class) {
                return Boolean.class;
            }
            if (type == int.class) {
                return Integer.class;
            }
            if (type == long.class) {
                return Long.class;
            }
            if (type == float.class) {
                return Float.class;
            }
            if (type == double.class) {
                return Double.class;
            }
            if (type == short.class) {
                return Short.class;
            }
            if (type == byte.class) {
                return Byte.class;
            }
            return Character.class;
        }
    }
}
