/*
 * Memberless marker placing SimpleTypeMarker under KotlinTypeMarker, so it fits wherever one is
 * taken.
 */
package typesystem

interface SimpleTypeMarker : KotlinTypeMarker
