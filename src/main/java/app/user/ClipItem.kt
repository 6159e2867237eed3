package app.user

import com.eldetec.gg.allstar.ClipsQuery

/** One clip of a feed or profile, with its uploader and how it got into the list. */
data class ClipItem(
    val clip: ClipsQuery.ClipData? = null,
    val user: UserObject? = null,
    val isPinned: Boolean = false,
    val isPromo: Boolean = false,
    val isCotd: Boolean = false,
    val isMotw: Boolean = false,
)
