/*
 * A sealed set of five singleton destinations, each pairing a route string with a drawable icon, a
 * literal label and a string-resource title; sealing lets a when over NavDestination2 cover every
 * case without else.
 */
package com.eldetec.gg.allstar

sealed class NavDestination2(
    val route: String,
    val iconRes: Int,
    val label: String,
    val titleRes: Int,
) {
    object Watch : NavDestination2("watch", R.drawable.ic_home, "Watch", R.string.nav_watch)
    object Studio : NavDestination2("studio", R.drawable.ic_messages, "Studio", R.string.nav_studio)
    object MatchHistory : NavDestination2("matchHistory", R.drawable.ic_library, "History", R.string.nav_history)
    object Discover : NavDestination2("discover", R.drawable.ic_search, "Discover", R.string.nav_discover)
    object Profile : NavDestination2("profile", R.drawable.ic_myaccount, "Profile", R.string.nav_profile)
}
