package com.eldetec.gg.allstar.common.utils

/** Playlist failures the server reports, matched by their exact message. */
enum class PlaylistError(val message: String) {
    /**
     * The comparison is exact, case included, so this text must track the server's wording.
     */
    TOO_MANY_CLIPS("can't add more than 3 clips to playlist"),
    USER_NOT_FOUND("User not found"),
}
