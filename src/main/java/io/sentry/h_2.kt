/*
 * Selects files by a kind flag: kind 0 defers to the filter in b, and any other kind uses the
 * directory listing pass to gather timestamped frame files into the replay cache in b.
 */
package io.sentry

import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.e_2

import java.io.File
import java.io.FilenameFilter

class h_2(o: Any?, i: Int) : FilenameFilter {
  @JvmField
  val a: Int = i

  @JvmField
  val b: Any? = o

  override fun accept(dir: File, filename: String): Boolean {
    when (a) {
      0 -> return (b as i_2).b(filename)
      else -> {
        val replay = b as ReplayCache
        // For 1234.jpg the timestamp is 1234; a name such as frame.jpg, whose base is not a
        // number, is skipped.
        if (filename.endsWith(".jpg")) {
          val file = File(dir, filename)
          // Frame files are named after their timestamp; collect them without accepting any file.
          file.name.substringBeforeLast(".").toLongOrNull()?.let { timestamp ->
            replay.v.add(e_2(file, timestamp, null))
          }
          return false
        }
        return false
      }
    }
  }
}
