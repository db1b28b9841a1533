package com.sysaza.base.coremanager;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of cores: each core interface with its implementation class, made once on first use.
 */
public class CoreManager {

    private static final Map<Class<?>, Class<?>> implementations = new HashMap<>();
    private static final Map<Class<?>, Object> cores = new HashMap<>();

    public static synchronized <T extends ICore> void register(Class<T> coreInterface, Class<? extends T> implementation) {
        implementations.put(coreInterface, implementation);
    }

    public static synchronized boolean isRegistered(Class<? extends ICore> coreInterface) {
        return implementations.containsKey(coreInterface);
    }

    static synchronized <T> T getCore(Class<T> coreInterface) {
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
}
