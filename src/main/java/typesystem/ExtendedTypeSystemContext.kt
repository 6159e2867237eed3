/*
 * Memberless extension, so any ExtendedTypeSystemContext must implement all of TypeSystemContext.
 */
package typesystem

interface ExtendedTypeSystemContext : TypeSystemContext
