/*
 * Builds an absolute path for a new file under the app's private files directory, named after the
 * current local time to the millisecond. The work runs on the IO dispatcher. Only the path is
 * returned; no file is created, and two calls in the same millisecond yield the same path.
 */
package com.eldetec.gg.allstar.common

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class FileManager(val context: Context) {
  suspend fun createFile(directory: String, ext: String) : String {
    return withContext(Dispatchers.IO) {
      // The pattern gives names such as yyyy-MM-dd-HH-mm-ss-SSS.mp4 when ext is "mp4".
      val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault())
      val timeStamp = dateFormat.format(System.currentTimeMillis())

      val mediaDir = File(context.filesDir, directory)

      // No parent directory when it can't be created
      val outputDirectory = if (mediaDir.exists() || mediaDir.mkdirs()) mediaDir else null
      // With a null parent, File treats the name as relative, so canonicalPath resolves it against
      // the process working directory.
      File(outputDirectory, "$timeStamp.$ext").canonicalPath
    }
  }
}
