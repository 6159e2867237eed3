/*
 * Memberless marker, so a TypeCaptureMarker is accepted wherever a KotlinTypeMarker is expected.
 */
package typesystem

interface TypeCaptureMarker : KotlinTypeMarker
