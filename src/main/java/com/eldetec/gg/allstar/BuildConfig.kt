package com.eldetec.gg.allstar

/** Build constants that Gradle would generate; this build is a debug build. */
object BuildConfig {
    /**
     * Because it is const, every DEBUG check is fixed as true at compile time.
     */
    const val DEBUG: Boolean = true
}
