/*
 * Memberless marker, so any CapturedTypeProjection fits wherever a SimpleTypeMarker is expected.
 */
package typesystem

interface CapturedTypeProjection : SimpleTypeMarker
