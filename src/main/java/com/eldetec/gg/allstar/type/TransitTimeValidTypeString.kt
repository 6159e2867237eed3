/*
 * Mirrors the schema's TransitTimeValidTypeString enum. It has the same three raw values as
 * EProcessingType but is a separate type, so moving a value between the two has to go through
 * rawValue.
 */
package com.eldetec.gg.allstar.type

import com.apollographql.apollo3.api.EnumType

public enum class TransitTimeValidTypeString(
  public val rawValue: String,
) {
  clips("clips"),
  mobileClips("mobileClips"),
  clipsAndMobileClips("clipsAndMobileClips"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("TransitTimeValidTypeString", listOf("clips", "mobileClips", "clipsAndMobileClips"))

    public fun knownValues(): Array<TransitTimeValidTypeString> = arrayOf(clips, mobileClips, clipsAndMobileClips)

    public fun safeValueOf(rawValue: String): TransitTimeValidTypeString = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
