/*
 * Immutable holder of one enabled flag, exposed to Java as a field.
 */
package activity

class EnabledState (@JvmField val enabled: Boolean)
