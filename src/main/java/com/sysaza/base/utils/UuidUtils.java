/*
 * Produces a random UUID string with its hyphens removed, leaving 32 hex characters.
 */
package com.sysaza.base.utils;

import java.util.UUID;

public abstract class UuidUtils {

    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replaceAll("-", "");
    }
}
