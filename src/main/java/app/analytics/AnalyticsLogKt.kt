/*
 * Prints Segment log messages to standard output by kind and silently drops debug-level ones.
 */
package app.analytics

import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.platform.plugins.logger.LogKind

import java.util.Date

fun Analytics.Companion.log(message: String, kind: com.segment.analytics.kotlin.core.platform.plugins.logger.LogKind, dateTime: java.util.Date = Date()) {
    // Any kind other than DEBUG is printed, prefixed with that kind.
    when (kind) {
        LogKind.DEBUG -> {
            // Debug messages are not printed.
        }
        else -> println("[Segment ${kind} $message")
    }
}
