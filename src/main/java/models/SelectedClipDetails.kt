package models

import com.eldetec.gg.allstar.ClipsQuery

/** The clip the share sheet shares; useAltShareUrl picks the alternate share link base. */
data class SelectedClipDetails(
    val clip: ClipsQuery.ClipData?,
    val useAltShareUrl: Boolean = false,
)
