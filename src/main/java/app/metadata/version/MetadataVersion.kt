/*
 * Marks metadata with a version made of int components, fixes CURRENT at 1, 0, 7, and rebuilds a
 * version from a stream holding a count and then the components.
 */
package app.metadata.version

import java.io.DataInputStream
import java.io.InputStream
import versioning.Version

class MetadataVersion(vararg numbers: Int) : Version(*numbers) {
    companion object {
        @JvmField val CURRENT = MetadataVersion(1, 0, 7)

        init {
            MetadataVersion()
        }
    }

    object VersionReader {
        // Reads a component count followed by that many int components.
        @JvmStatic
        fun read(stream: InputStream): MetadataVersion {
            val input = DataInputStream(stream)

            // A count of zero or less gives an empty range and a version with no components; a
            // count of 3 followed by 1, 0, 7 matches CURRENT.
            val numbers = (1..input.readInt()).map { input.readInt() }

            return MetadataVersion(*numbers.toIntArray())
        }
    }
}
