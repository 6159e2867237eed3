/*
 * Maps each Variance constant to its TypeVariance counterpart. The when has no else branch, so a
 * new constant stops compilation.
 */
package typesystem

import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

fun toTypeVariance(variance: Variance) = when (variance) {
    Variance.INVARIANT -> TypeVariance.INV
    Variance.IN_VARIANCE -> TypeVariance.IN
    Variance.OUT_VARIANCE -> TypeVariance.OUT
}
