package com.sysaza.base.coremanager;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a client added with CoreManager.addClient as the handler of the event of the
 * same name that a core sends to coreClientClass.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface CoreClientEvent {
    Class<?> coreClientClass();
}
