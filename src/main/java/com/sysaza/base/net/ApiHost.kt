package com.sysaza.base.net

/**
 * The host setting: the system property "api.host" (e.g. http://127.0.0.1:8080), when set, stands
 * for every host the app names (API, H5 pages, resources); unset, each place keeps its own default.
 */
object ApiHost {
    const val PROPERTY = "api.host"

    @JvmStatic
    fun get(defaultUrl: String): String = System.getProperty(PROPERTY)?.takeIf { it.isNotEmpty() } ?: defaultUrl
}
