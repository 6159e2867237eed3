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
) {
    /** A clip the viewer has favorited carries the heart logo over its video. */
    val hasLogo: Boolean get() = clip?.favorite == true
    /** A partner's clip carries its brand mark over its video. */
    val hasBrandLogo: Boolean get() = clip?.partner != null
}
