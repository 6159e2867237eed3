/*
 * Wraps a g0_2 and forwards a, c, e and f to the delegate, while b returns the markedNullable flag
 * given at construction.
 */
package app.types

import annotations.Annotations

import kotlin.reflect.jvm.internal.impl.descriptors.U_2
import kotlin.reflect.jvm.internal.impl.types.C_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.d0_2
import kotlin.reflect.jvm.internal.impl.types.g0_2

class DelegatingSimpleType(val delegate: g0_2, val markedNullable: Boolean) : g0_2() {
    override fun a(): Boolean {
        return delegate.a()
    }

    override fun b(): Boolean {
        return markedNullable
    }

    override fun c(annotations: Annotations): Annotations {
        return delegate.c(annotations)
    }

    override fun d(type: C_2): d0_2? {
        return delegate.d(type)?.let {
            // A non-null result from the delegate is passed to c_2.k along with the type's z().b()
            // when that is a U_2, and null otherwise.
            kotlin.random.c_2.k(it, type.z().b() as? U_2)
        }
    }

    override fun e(): Boolean {
        return delegate.e()
    }

    override fun f(topLevelType: C_2, position: Variance): C_2 {
        return delegate.f(topLevelType, position)
    }
}
