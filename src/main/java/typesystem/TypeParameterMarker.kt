/*
 * Memberless marker, so each TypeParameterMarker is also a TypeConstructorMarker.
 */
package typesystem

interface TypeParameterMarker : TypeConstructorMarker
