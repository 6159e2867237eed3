/*
 * Reduces a collection of handles to representatives, reading each handle's descriptor through the
 * supplied function. Each round takes a seed via t_2.I and asks OverridingUtil.g for its group,
 * collecting extra handles through the callback. It then keeps either a lone group member or the
 * handle that s picks, plus all callback handles and every group member failing the k check
 * against it.
 */
package app.resolve

import kotlin.collections.t_2
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import util.ResultSet
import java.util.LinkedList

fun <H> Collection<H>.selectRepresentatives(
    descriptorByHandle: (H) -> a_2
): Collection<H> {
    // Empty and single-element collections return the receiver itself.
    if (size <= 1) return this

    val pool = LinkedList(this)
    val reps = ResultSet<H>()

    // OverridingUtil.g takes the seed's group out of the pool
    while (pool.isNotEmpty()) {
        val seed = t_2.I(pool)
        val overriddenBy = ResultSet<H>()

        val downSet = OverridingUtil.g(
            seed,
            pool,
            descriptorByHandle
        ) { overriddenBy.add(it) }

        if (downSet.size == 1 && overriddenBy.isEmpty()) {
            val only = downSet.single()
            reps.add(only)
            continue
        }

        val picked = OverridingUtil.s(downSet, descriptorByHandle)
        val pickedDesc = descriptorByHandle.invoke(picked)

        for (candidate in downSet) {
            val candDesc = descriptorByHandle.invoke(candidate)
            if (!OverridingUtil.k(pickedDesc, candDesc)) {
                overriddenBy.add(candidate)
            }
        }

        if (overriddenBy.isNotEmpty()) {
            reps.addAll(overriddenBy)
        }

        reps.add(picked)
    }

    return reps
}
