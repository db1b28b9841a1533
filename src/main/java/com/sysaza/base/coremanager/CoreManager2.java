package com.sysaza.base.coremanager;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Finds the registered cores and sends core events to clients: an object added here receives an
 * event of a client interface through its method of the event's name, either declared by that
 * interface (when it implements it) or marked with @CoreClientEvent(coreClientClass = interface).
 * Events are delivered on the main thread.
 */
public class CoreManager2 {

    private static final List<Object> clients = new CopyOnWriteArrayList<>();
    private static Handler mainHandler;

    public static <T> T getCore(Class<T> coreInterface) {
        return CoreManager.getCore(coreInterface);
    }

    public static void addClient(Object client) {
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
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(clientClass, methodName, arguments);
        } else {
            synchronized (CoreManager2.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
            mainHandler.post(() -> deliver(clientClass, methodName, arguments));
        }
    }

    private static void deliver(Class<?> clientClass, String methodName, Object[] args) {
        for (Object client : clients) {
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
        for (Class<?> type = client.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (!method.getName().equals(methodName) || method.getParameterTypes().length != argCount) {
                    continue;
                }
                CoreClientEvent event = method.getAnnotation(CoreClientEvent.class);
                if ((event != null && event.coreClientClass() == clientClass) || implementsClient) {
                    found.add(method);
                }
            }
        }
        return found;
    }
}
