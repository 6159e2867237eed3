package com.eldetec.gg.allstar.common.data

/**
 * Creates a single instance from [creator] on first access and returns it afterwards.
 */
open class SingletonHolder<out T : Any, in A>(creator: (A) -> T) {
    /**
     * Volatile makes a published instance visible to threads that read without taking the lock.
     */
    @Volatile
    private var instance: T? = null

    private val creator: (A) -> T = creator

    /**
     * Double-checked locking: the unsynchronized read skips the lock once set, and the second
     * check inside stops two racing callers from both running creator.
     */
    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            // Any later arg is ignored once an instance exists.
            instance ?: (creator(arg)).also {
                instance = it
            }
        }
}
