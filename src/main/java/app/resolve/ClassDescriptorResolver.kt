/*
 * Contract returning a d_2, or null, for a given y_2.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.y_2

interface ClassDescriptorResolver {
    fun resolveDescriptor(descriptor: y_2): d_2?
}
