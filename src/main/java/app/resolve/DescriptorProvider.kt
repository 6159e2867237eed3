/*
 * Contract for anything exposing one y_2 through a read-only property.
 */
package app.resolve

import kotlin.reflect.jvm.internal.impl.descriptors.y_2

interface DescriptorProvider {
    val descriptor: y_2
}
