/*
 * Mirrors the schema's SearchClips enum; knownValues holds the three declared values, and
 * safeValueOf maps any other string the server sends to UNKNOWN__.
 */
package com.eldetec.gg.allstar.type

import com.apollographql.apollo3.api.EnumType

public enum class SearchClips(
  public val rawValue: String,
) {
  createdDate("createdDate"),
  popular("popular"),
  creative("creative"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("SearchClips", listOf("createdDate", "popular", "creative"))

    public fun knownValues(): Array<SearchClips> = arrayOf(createdDate, popular, creative)

    public fun safeValueOf(rawValue: String): SearchClips = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
