// Stand-in for RudderStack's Android core SDK, which no registry here serves: only the members the app calls.
package com.rudderstack.android.sdk.core

/** What is known about the user, sent with an identify event as its "traits" object. */
class RudderTraits {
    internal val map = LinkedHashMap<String, Any?>()

    fun putId(id: String?): RudderTraits = put("id", id)

    fun putUserName(userName: String?): RudderTraits = put("userName", userName)

    fun put(key: String, value: Any?): RudderTraits {
        map[key] = value
        return this
    }
}
