/*
 * Requires every implementer of both CapturedTypeConstructorMarker and Y_2 to expose a projection.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.types.Y_2
import kotlin.reflect.jvm.internal.impl.types.d0_2

import typesystem.CapturedTypeConstructorMarker

interface CapturedTypeMarker : CapturedTypeConstructorMarker, Y_2 {
    val projection: d0_2
}
