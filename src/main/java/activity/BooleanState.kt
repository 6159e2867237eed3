/*
 * Immutable holder of one Boolean, exposed to Java as a plain field.
 */
package activity

class BooleanState (@JvmField val enabled: Boolean)
