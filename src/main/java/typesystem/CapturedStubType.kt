/*
 * Memberless marker, so every CapturedStubType is a SimpleTypeMarker.
 */
package typesystem

interface CapturedStubType : SimpleTypeMarker
