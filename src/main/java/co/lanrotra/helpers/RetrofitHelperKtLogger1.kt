/*
 * Declares a file-private logger lambda that does nothing when invoked.
 */
package co.lanrotra.helpers

private val logger: () -> Unit = {}
