// Stand-in for RudderStack's Android core SDK, which no registry here serves: only the members the app calls.
package com.rudderstack.android.sdk.core

/** The properties of one event: an ordered key/value map, sent as the event's "properties" object. */
class RudderProperty {
    internal val map = LinkedHashMap<String, Any?>()

    /** Sets [key] to [value] and returns this object, so calls can be chained. */
    fun putValue(key: String, value: Any?): RudderProperty {
        map[key] = value
        return this
    }

    fun put(key: String, value: Any?) {
        map[key] = value
    }
}
