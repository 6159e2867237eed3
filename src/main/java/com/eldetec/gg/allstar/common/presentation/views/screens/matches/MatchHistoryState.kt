package com.eldetec.gg.allstar.common.presentation.views.screens.matches

/** One played match as the match-history list shows it. */
data class MatchSummary(
    val title: String,
    val outcome: String,
    val kda: String,
    val lane: String,
    val mode: String,
    val date: String,
    val result: String = "",
    val time: String = "",
    val duration: String = "",
    val totalDuration: String = "",
    val imageUrl: String = "",
)

/** What the match-history screen shows: the sign-in screen, or the matches of the chosen games. */
sealed class MatchHistoryState {
    object LoginRequired : MatchHistoryState()

    /**
     * matches defaults to matchHistoryItems, and count defaults to the size of the matches given.
     * Passing three matches and no count gives a count of 3.
     */
    data class GamesSelected(
        val games: List<String>,
        val matches: List<MatchSummary> = matchHistoryItems,
        val count: Int = matches.size,
        val momentsCount: Int = 0,
    ) : MatchHistoryState()
}
