/*
 * Converts a nullable list of rising-star query entries into user objects, one per entry, keeping
 * ids, avatars and follow counts.
 */
package app.allstar.mapping

import com.eldetec.gg.allstar.RisingStarsQuery
import app.user.UserObject

class CardListMapper : UserListMapper {

    override fun transform(input: List<RisingStarsQuery.RisingStar?>?): List<UserObject>? {
        // A null or empty input gives an empty list, never null.
        return if (!input.isNullOrEmpty()) {
            input.map {
                // A null entry still maps to a UserObject with empty strings, zero counts and the
                // fallback name, and several other fields are always blank.
                UserObject(
                    userId = it?.userId ?: "",
                    userAvatar = it?.avatar ?: "",
                    discordUsername = "",
                    discordAvatar = it?.discordAvatar ?: "",
                    discordId = it?.discord ?: "",
                    faceitNickname = "",
                    faceitPlayer_id = "",
                    faceitEmail = "",
                    tiktokDisplayName = "",
                    tiktokUserAvatar = "",
                    userGroupType = "",
                    followersCount = it?.followers ?: 0,
                    followingCount = it?.following ?: 0,
                    username = it?.username ?: "Nimbus User",
                    scope = emptyList(),
                    originalUsername = it?.username ?: "Nimbus User"
                )
            }
        } else {
            listOf()
        }
    }
}
