/*
 * Declares one check, isSubtypeOfCheck, which compares two SimpleTypeMarker values for a subtype
 * relation.
 */
package typesystem

interface TypeSystemSubtypingContext {
    fun isSubtypeOfCheck(subType: SimpleTypeMarker, superType: SimpleTypeMarker): Boolean
}
