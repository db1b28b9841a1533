/*
 * Maps core interfaces to implementation classes and builds each core lazily, keeping one instance
 * per interface. It also keeps a list of client objects and sends named events to them by
 * reflection: notifyClients moves to the main thread, deliver walks the clients, and handlers
 * picks each client's candidate methods. A core must be registered before its first getCore call.
 */
package com.sysaza.base.coremanager;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registry of cores: each core interface with its implementation class, made once on first use.
 *
 * It also sends core events to clients: an object added here receives an
 * event of a client interface through its method of the event's name, either declared by that
 * interface (when it implements it) or marked with @CoreClientEvent(coreClientClass = interface).
 * Events are delivered on the main thread.
 */
public class CoreManager {

    private static final Map<Class<?>, Class<?>> implementations = new HashMap<>();
    /**
     * Built cores, keyed by interface; an entry is never replaced, so registering a new
     * implementation after getCore has built one leaves the old instance in use.
     */
    private static final Map<Class<?>, Object> cores = new HashMap<>();

    public static synchronized <T extends ICore> void register(Class<T> coreInterface, Class<? extends T> implementation) {
        implementations.put(coreInterface, implementation);
    }

    public static synchronized boolean isRegistered(Class<? extends ICore> coreInterface) {
        return implementations.containsKey(coreInterface);
    }

    /**
     * Returns null for an unregistered interface. Otherwise it builds the core once under the
     * class lock with its no-argument constructor; a failed construction throws
     * IllegalStateException and caches nothing.
     */
    public static synchronized <T> T getCore(Class<T> coreInterface) {
        Object core = cores.get(coreInterface);
        if (core == null) {
            Class<?> implementation = implementations.get(coreInterface);
            if (implementation == null) {
                return null;
            }
            try {
                core = implementation.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + implementation.getName(), e);
            }
            cores.put(coreInterface, core);
        }
        return coreInterface.cast(core);
    }

    /**
     * Copy-on-write, so deliver iterates a snapshot, and clients added or removed during delivery
     * do not disturb that loop.
     */
    private static final List<Object> clients = new CopyOnWriteArrayList<>();
    // Guards only mainHandler, so notifyClients never waits on the class lock getCore holds while
    // it makes a core.
    private static final Object mainHandlerLock = new Object();
    private static Handler mainHandler;

    public static void addClient(Object client) {
        // Null is ignored, and an object already present (by equals) is not added twice, so it
        // receives each event once.
        if (client != null && !clients.contains(client)) {
            clients.add(client);
        }
    }

    public static void removeClient(Object client) {
        clients.remove(client);
    }

    public static void register(Object client) {
        addClient(client);
    }

    public static void unregister(Object client) {
        removeClient(client);
    }

    public static void notifyClients(Class<?> clientClass, String methodName, Object... args) {
        Object[] arguments = args == null ? new Object[0] : args;
        // On the main thread, handlers run before notifyClients returns; from any other thread,
        // they are posted to the main looper and run later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(clientClass, methodName, arguments);
        } else {
            synchronized (mainHandlerLock) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(() -> deliver(clientClass, methodName, arguments));
        }
    }

    private static void deliver(Class<?> clientClass, String methodName, Object[] args) {
        for (Object client : clients) {
            // Candidates are tried in order, and the first that accepts the arguments ends the
            // loop, so at most one method per client runs.
            for (Method method : handlers(client, clientClass, methodName, args.length)) {
                try {
                    method.setAccessible(true);
                    method.invoke(client, args);
                    break;
                } catch (IllegalArgumentException e) {
                    // another overload of the same name takes these arguments
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                }
            }
        }
    }

    private static List<Method> handlers(Object client, Class<?> clientClass, String methodName, int argCount) {
        List<Method> found = new ArrayList<>();
        boolean implementsClient = clientClass.isInstance(client);
        // Walks from the client's own class up to, but not including, Object, so a subclass
        // override is found and tried before its superclass copy.
        for (Class<?> type = client.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (!method.getName().equals(methodName) || method.getParameterTypes().length != argCount) {
                    continue;
                }
                CoreClientEvent event = method.getAnnotation(CoreClientEvent.class);
                // A client implementing clientClass accepts any method of that name and argument
                // count, annotated or not; otherwise only methods annotated for exactly this
                // clientClass qualify.
                if ((event != null && event.coreClientClass() == clientClass) || implementsClient) {
                    found.add(method);
                }
            }
        }
        return found;
    }
}
