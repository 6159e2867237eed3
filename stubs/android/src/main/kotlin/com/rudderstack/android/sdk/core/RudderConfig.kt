// Stand-in for RudderStack's Android core SDK, which no registry here serves: only the members the app calls.
package com.rudderstack.android.sdk.core

/** Where events go: each one is posted to `<dataPlaneUrl>/v1/<type>`. */
class RudderConfig private constructor(val dataPlaneUrl: String) {

    class Builder {
        private var dataPlaneUrl = ""

        /**
         * Unlike the RudderStack SDK, which ignores an empty or malformed URL, this stub stores
         * any value.
         */
        fun withDataPlaneUrl(url: String): Builder {
            dataPlaneUrl = url.trim().trimEnd('/')
            return this
        }

        fun build(): RudderConfig = RudderConfig(dataPlaneUrl)
    }
}
