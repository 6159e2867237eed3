/*
 * Two ItemSource extensions that return early when the receiver is ItemSource.NoOp; otherwise each
 * reads from.location and discards it.
 */
package app.lookup

import app.lookup.tracking.ItemSource
import app.lookup.tracking.LookupLocation
import kotlin.reflect.jvm.internal.impl.descriptors.B_2
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.name.f_2

fun ItemSource.recordLookup(from: LookupLocation, scopeOwner: d_2, name: f_2) {
    if (this == ItemSource.NoOp) return
    from.location
}

fun ItemSource.recordClassLookup(from: LookupLocation, scopeOwner: B_2, name: f_2) {
    // These calls run before the NoOp check, so they happen for every receiver.
    scopeOwner.c().b()
    name.g()
    if (this != ItemSource.NoOp) {
        from.location
    }
}
