/*
 * Memberless marker that makes a ClassTypeConstructor usable as a TypeConstructorMarker.
 */
package typesystem

interface ClassTypeConstructor : TypeConstructorMarker
