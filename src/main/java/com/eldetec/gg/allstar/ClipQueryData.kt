/*
 * Represents query data with no stored fields, so any two instances compare equal.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.Query
class ClipQueryData : Query.Data {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipQueryData) return false
        return true
    }

    /**
     * A constant hash keeps equal instances consistent in hashed collections.
     */
    override fun hashCode(): Int = 0

    override fun toString(): String = "Data(getClip=null)"
}
