/*
 * Mirrors the schema's ErrorCode enum for Apollo; type and knownValues list only the five schema
 * values, leaving out UNKNOWN__.
 */
package com.eldetec.gg.allstar.type

import com.apollographql.apollo3.api.EnumType

public enum class ErrorCode(
  public val rawValue: String,
) {
  NOT_FOUND("NOT_FOUND"),
  UNAUTHORIZED("UNAUTHORIZED"),
  FORBIDDEN("FORBIDDEN"),
  BAD_REQUEST("BAD_REQUEST"),
  INTERNAL_SERVER_ERROR("INTERNAL_SERVER_ERROR"),
  UNKNOWN__("UNKNOWN__"),
  ;

  public companion object {
    public val type: EnumType = EnumType("ErrorCode", listOf("NOT_FOUND", "UNAUTHORIZED", "FORBIDDEN", "BAD_REQUEST", "INTERNAL_SERVER_ERROR"))

    public fun knownValues(): Array<ErrorCode> = arrayOf(NOT_FOUND, UNAUTHORIZED, FORBIDDEN, BAD_REQUEST, INTERNAL_SERVER_ERROR)

    /**
     * values() includes UNKNOWN__, so the raw string "UNKNOWN__" also resolves to UNKNOWN__, the
     * same result as an unknown code.
     */
    public fun safeValueOf(rawValue: String): ErrorCode = values().find { it.rawValue == rawValue } ?: UNKNOWN__
  }
}
