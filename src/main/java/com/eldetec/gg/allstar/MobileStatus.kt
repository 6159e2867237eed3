/*
 * Holds no state: every MobileStatus equals every other, and toString reports a null status.
 */
package com.eldetec.gg.allstar

class MobileStatus {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MobileStatus) return false
        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "Mobile(status=null)"
}
