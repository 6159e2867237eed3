/*
 * Wraps a projection as a type constructor that implements CapturedTypeMarker, with no parameters;
 * its b and d overrides return null and false. Its single supertype comes from the projection, and
 * its BuiltIns are reached through the projection's type.
 */
package app.types

import builtins.BuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.U_2
import kotlin.reflect.jvm.internal.impl.descriptors.f_2
import kotlin.reflect.jvm.internal.impl.types.C_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.h_2
import kotlin.reflect.jvm.internal.impl.types.d0_2

class CapturedTypeConstructor(override val projection: d0_2) : CapturedTypeMarker {
    var refiner: h_2? = null

    init {
        projection.a()

        Variance.INVARIANT
    }

    override fun a(): Collection<C_2> {
        // If projection.a() equals OUT_VARIANCE, a projection of type T gives [T]; any other value
        // gives [defaultSupertype()] from those BuiltIns.
        val type = if (projection.a() == Variance.OUT_VARIANCE) projection.type else o().defaultSupertype()
        return listOf(type)
    }

    override fun b(): f_2? {
        return null
    }

    override fun d(): Boolean {
        return false
    }

    override val parameters: List<U_2> = emptyList()

    override fun o(): BuiltIns {
        return projection.type.z().o()
    }

    override fun toString(): String {
        return "CapturedTypeConstructor($projection)"
    }
}
