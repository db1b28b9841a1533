package params

/** A fresh, empty, mutable parameter map for one request (callers add ticket and uid themselves). */
object RequestParams {
    @JvmStatic
    fun create(): MutableMap<String, String> = HashMap()

    @JvmStatic
    fun defaultParams(): MutableMap<String, String> = create()
}
