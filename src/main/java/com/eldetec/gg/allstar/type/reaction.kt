/*
 * Mirrors the schema's reaction enum, keeping the schema's lowercase name. ReactionDefaults builds
 * one zero count per knownValues entry, so it gets four and never includes UNKNOWN__.
 */
package com.eldetec.gg.allstar.type

import com.apollographql.apollo3.api.EnumType

public enum class reaction(
  public val rawValue: String,
) {
  FIRE("FIRE"),
  HYPE("HYPE"),
  SPICY("SPICY"),
  EXPLODE("EXPLODE"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("reaction", listOf("FIRE", "HYPE", "SPICY", "EXPLODE"))

    public fun knownValues(): Array<reaction> = arrayOf(FIRE, HYPE, SPICY, EXPLODE)

    public fun safeValueOf(rawValue: String): reaction = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
