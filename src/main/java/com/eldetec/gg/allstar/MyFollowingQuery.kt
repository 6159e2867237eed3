/*
 * Defines the MyFollowing GraphQL query for the Apollo client. The query object carries the
 * variables, and serializeVariables writes them into the request JSON. adapter() hands response
 * parsing to MyFollowingAdapter4, which yields the MyFollowingData tree declared here. That tree
 * nests MyFollowingData, MyFollowing, Profiles, then a list of Following entries, each with
 * optional Discord, Faceit, Tiktok and UserGroup parts. Every class compares and hashes by value
 * over all its fields, and a null field hashes as 0.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.MyFollowingAdapter4
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Only userId, profiles and mobile come from the caller, and userId must arrive as an
 * Optional.Present, so a value (possibly null) is always supplied.
 */
class MyFollowingQuery(userId: Optional.Present<String?>, profiles: Boolean, mobile: Boolean) : Query<MyFollowingQuery.MyFollowingData> {

    val userId: Optional<String?>

    /**
     * Has no constructor parameter and is set in init, so every instance holds the same value and
     * it never tells two queries apart in equals or hashCode.
     */
    val clips: Boolean

    val profiles: Boolean

    val mobile: Boolean

    /**
     * Returned unchanged for every instance, whatever the variables.
     */
    override fun id(): String = "e12b151ed4cfe026afe789542729288ed4bdddf66644fae36d46e12fce410b28"

    override fun name(): String = "MyFollowing"

    /**
     * Each '$' is concatenated on its own so Kotlin does not read '$userId' and the like as
     * templates of this class's properties, leaving literal $userId, $clips, $profiles and $mobile
     * in the text. The selection nests myFollowing, profiles and following to match MyFollowing,
     * Profiles and Following, and _id, player_id and display_name are the names the toString
     * methods print for Following.id, Faceit.playerId and Tiktok.displayName.
     */
    override fun document(): String = "query MyFollowing($" + "userId: String, $" + "clips: Boolean!, $" + "profiles: Boolean!, $" + "mobile: Boolean!) { myFollowing(userId: $" + "userId, clips: $" + "clips, profiles: $" + "profiles, mobile: $" + "mobile) { profiles { following { _id avatar discord { username id avatar } faceit { nickname player_id email } username tiktok { display_name avatar } userGroup { type } rank } } } }"

    /**
     * Writes name/value pairs into a JSON object the caller has already opened, in the order
     * userId, clips, profiles, mobile; the three Boolean! variables are written on every call
     * since the document declares them non-null.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // userId is only written when a value was given
        if (userId is Optional.Present) {
            writer.name("userId")
            // present() unwraps the Present wrapper, and NullableStringAdapter lets a
            // Present(null) go out as a JSON null instead of being dropped.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, userId)
        }
        writer.name("clips")
        BooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            clips
        )
        writer.name("profiles")
        BooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            profiles
        )
        writer.name("mobile")
        BooleanAdapter.toJson(
            writer,
            customScalarAdapters,
            mobile
        )
    }

    /**
     * The response is parsed by the external MyFollowingAdapter4; the false argument is passed
     * unchanged to obj().
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

    override fun adapter(): Adapter<MyFollowingData> =
        MyFollowingAdapter4.obj(
            false
        )

    /**
     * Checks userId, clips, profiles and mobile in that order and stops at the first difference;
     * userId uses Optional's own equality, so Present("a") matches another Present("a") and
     * Present(null) matches Present(null).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is MyFollowingQuery) {
            return false
        } else {
            val that = other
            val ownUserId = this.userId
            val otherUserId = that.userId
            if (ownUserId != otherUserId) {
                return false
            } else {
                if (this.clips != that.clips) {
                    return false
                } else {
                    if (this.profiles != that.profiles) {
                        return false
                    } else {
                        return this.mobile == that.mobile
                    }
                }
            }
        }
    }

    /**
     * Folds the four fields with multiplier 31 in the order equals checks them, so equal queries
     * hash alike. Booleans hash as 1231 for true and 1237 for false: with userId hash h, profiles
     * true and mobile false the result is ((h*31+1237)*31+1231)*31+1237, and Int overflow wraps
     * silently.
     */
    override fun hashCode(): Int {
        var i = this.userId.hashCode()
        i = i * 31 + this.clips.hashCode()
        i = i * 31 + this.profiles.hashCode()
        i = i * 31 + this.mobile.hashCode()
        return i
    }

    /**
     * Prints fields as they are, so userId appears as its Optional wrapper rather than the bare
     * string.
     */
    override fun toString(): String =
        "MyFollowingQuery(userId=" + this.userId + ", clips=" + this.clips + ", profiles=" + this.profiles + ", mobile=" + this.mobile + ')'

    /**
     * Top of the result tree; each level below may be null, so readers must check myFollowing,
     * profiles and following in turn.
     */
    class MyFollowingData(myFollowing: MyFollowingQuery.MyFollowing?) : Query.Data {
        val myFollowing: MyFollowingQuery.MyFollowing?
        init {
            this.myFollowing = myFollowing
        }
        /**
         * Equal when both myFollowing values are equal or both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is MyFollowingQuery.MyFollowingData) {
                return false
            } else {
                val that = other
                return if (this.myFollowing != (that as MyFollowingQuery.MyFollowingData).myFollowing) {
                    false
                } else {
                    true
                }
            }
        }

        /**
         * A null myFollowing hashes to 0, consistent with equals treating two nulls as equal.
         */
        override fun hashCode(): Int = if (this.myFollowing == null) 0 else this.myFollowing.hashCode()

        override fun toString(): String = "Data(myFollowing=" + this.myFollowing + ')'
    }

    class MyFollowing(profiles: MyFollowingQuery.Profiles?) {
        val profiles: MyFollowingQuery.Profiles?
        init {
            this.profiles = profiles
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is MyFollowingQuery.MyFollowing) {
                return false
            } else {
                val that = other
                return if (this.profiles != (that as MyFollowingQuery.MyFollowing).profiles) {
                    false
                } else {
                    true
                }
            }
        }

        /**
         * Same null-as-0 rule as MyFollowingData, one level down.
         */
        override fun hashCode(): Int = if (this.profiles == null) 0 else this.profiles.hashCode()

        override fun toString(): String = "MyFollowing(profiles=" + this.profiles + ')'
    }

    /**
     * following uses List equality, so two Profiles match only when their lists hold equal
     * Following entries in the same order; a null list never equals an empty one.
     */
    class Profiles(following: List<MyFollowingQuery.Following>?) {
        val following: List<MyFollowingQuery.Following>?
        init {
            this.following = following
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is MyFollowingQuery.Profiles) {
                return false
            } else {
                val that = other
                return if (this.following != (that as MyFollowingQuery.Profiles).following) {
                    false
                } else {
                    true
                }
            }
        }

        /**
         * Delegates to List.hashCode, which combines the element hashes in list order.
         */
        override fun hashCode(): Int = if (this.following == null) 0 else this.following.hashCode()

        override fun toString(): String = "Profiles(following=" + this.following + ')'
    }

    /**
     * One followed user; every field may be null, and id holds the document's _id field.
     */
    class Following(id: String?, avatar: String?, discord: MyFollowingQuery.Discord?, faceit: MyFollowingQuery.Faceit?, username: String?, tiktok: MyFollowingQuery.Tiktok?, userGroup: MyFollowingQuery.UserGroup?, rank: String?) {
        val id: String?
        val avatar: String?
        val discord: MyFollowingQuery.Discord?
        val faceit: MyFollowingQuery.Faceit?
        val username: String?
        val tiktok: MyFollowingQuery.Tiktok?
        val userGroup: MyFollowingQuery.UserGroup?
        val rank: String?
        init {
            this.id = id
            this.avatar = avatar
            this.discord = discord
            this.faceit = faceit
            this.username = username
            this.tiktok = tiktok
            this.userGroup = userGroup
            this.rank = rank
        }
        /**
         * Checks the eight fields in constructor order and returns false at the first mismatch;
         * Discord, Faceit, Tiktok and UserGroup are compared through their own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is MyFollowingQuery.Following) {
                return false
            } else {
                val that = other
                if (this.id != (that as MyFollowingQuery.Following).id) {
                    return false
                } else if (this.avatar != that.avatar) {
                    return false
                } else if (this.discord != that.discord) {
                    return false
                } else if (this.faceit != that.faceit) {
                    return false
                } else if (this.username != that.username) {
                    return false
                } else if (this.tiktok != that.tiktok) {
                    return false
                } else if (this.userGroup != that.userGroup) {
                    return false
                } else {
                    return this.rank == that.rank
                }
            }
        }

        /**
         * Null fields count as 0 and the eight hashes are folded left to right with multiplier 31,
         * the order equals uses. Example: with only rank set, hash r, the result is r; with only
         * id set, hash i, it is i*31^7, wrapping on Int overflow.
         */
        override fun hashCode(): Int {
            // Starts at 0 so a null rank adds nothing, like the null branches below.
            var rankHash = 0
            val idHash: Int = if (this.id == null) 0 else this.id.hashCode()
            val avatarHash: Int = if (this.avatar == null) 0 else this.avatar.hashCode()
            val discordHash: Int = if (this.discord == null) 0 else this.discord.hashCode()
            val faceitHash: Int = if (this.faceit == null) 0 else this.faceit.hashCode()
            val usernameHash: Int = if (this.username == null) 0 else this.username.hashCode()
            val tiktokHash: Int = if (this.tiktok == null) 0 else this.tiktok.hashCode()
            val userGroupHash: Int = if (this.userGroup == null) 0 else this.userGroup.hashCode()
            if (this.rank != null) {
                rankHash = this.rank.hashCode()
            }

            return ((((((idHash * 31 + avatarHash) * 31 + discordHash) * 31 + faceitHash) * 31 + usernameHash) * 31 + tiktokHash) * 31 + userGroupHash) * 31 + rankHash
        }

        override fun toString(): String = "Following(_id=" + this.id + ", avatar=" + this.avatar + ", discord=" + this.discord + ", faceit=" + this.faceit + ", username=" + this.username + ", tiktok=" + this.tiktok + ", userGroup=" + this.userGroup + ", rank=" + this.rank + ')'
    }

    /**
     * Faceit details of a followed user; playerId holds the player_id field, and all three values
     * may be null.
     */
    class Faceit(nickname: String?, playerId: String?, email: String?) {
        val nickname: String?
        val playerId: String?
        val email: String?
        init {
            this.nickname = nickname
            this.playerId = playerId
            this.email = email
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is MyFollowingQuery.Faceit) {
                return false
            } else {
                val that = other
                if (this.nickname != (that as MyFollowingQuery.Faceit).nickname) {
                    return false
                } else if (this.playerId != that.playerId) {
                    return false
                } else {
                    return this.email == that.email
                }
            }
        }

        override fun hashCode(): Int {
            val nicknameHash: Int = if (this.nickname == null) 0 else this.nickname.hashCode()
            val playerIdHash: Int = if (this.playerId == null) 0 else this.playerId.hashCode()
            // The email-null branch is the same formula with 0 added, so nulls hash the way the
            // other classes treat them. Example: nickname hash n, playerId null, email hash e
            // gives (n*31+0)*31+e.
            return if (this.email == null) (nicknameHash * 31 + playerIdHash) * 31 else (nicknameHash * 31 + playerIdHash) * 31 + this.email.hashCode()
        }

        override fun toString(): String = "Faceit(nickname=" + this.nickname + ", player_id=" + this.playerId + ", email=" + this.email + ')'
    }

    /**
     * Discord details of a followed user, compared and hashed in the order username, id, avatar.
     */
    class Discord(username: String?, id: String?, avatar: String?) {
        val username: String?
        val id: String?
        val avatar: String?
        init {
            this.username = username
            this.id = id
            this.avatar = avatar
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is MyFollowingQuery.Discord) {
                return false
            } else {
                val that = other
                if (this.username != (that as MyFollowingQuery.Discord).username) {
                    return false
                } else if (this.id != that.id) {
                    return false
                } else {
                    return this.avatar == that.avatar
                }
            }
        }

        override fun hashCode(): Int {
            val usernameHash: Int = if (this.username == null) 0 else this.username.hashCode()
            val idHash: Int = if (this.id == null) 0 else this.id.hashCode()
            // Same shape as Faceit.hashCode: a null avatar adds 0, so all three fields null gives
            // 0.
            return if (this.avatar == null) (usernameHash * 31 + idHash) * 31 else (usernameHash * 31 + idHash) * 31 + this.avatar.hashCode()
        }

        override fun toString(): String = "Discord(username=" + this.username + ", id=" + this.id + ", avatar=" + this.avatar + ')'
    }

    /**
     * TikTok details; displayName holds the display_name field.
     */
    class Tiktok(displayName: String?, avatar: String?) {
        val displayName: String?
        val avatar: String?
        init {
            this.displayName = displayName
            this.avatar = avatar
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is MyFollowingQuery.Tiktok) {
                return false
            } else {
                val that = other
                return if (this.displayName != (that as MyFollowingQuery.Tiktok).displayName) {
                    false
                } else {
                    this.avatar == that.avatar
                }
            }
        }

        override fun hashCode(): Int {
            val displayNameHash: Int = if (this.displayName == null) 0 else this.displayName.hashCode()
            // A null avatar leaves displayNameHash*31; both fields null gives 0.
            return if (this.avatar == null) displayNameHash * 31 else displayNameHash * 31 + this.avatar.hashCode()
        }

        override fun toString(): String = "Tiktok(display_name=" + this.displayName + ", avatar=" + this.avatar + ')'
    }

    /**
     * Wraps the single type string; two UserGroups match when both types are equal or both are
     * null.
     */
    class UserGroup(type: String?) {
        val type: String?
        init {
            this.type = type
        }
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            } else if (other !is MyFollowingQuery.UserGroup) {
                return false
            } else {
                val that = other
                return if (this.type != (that as MyFollowingQuery.UserGroup).type) {
                    false
                } else {
                    true
                }
            }
        }

        override fun hashCode(): Int = if (this.type == null) 0 else this.type.hashCode()

        override fun toString(): String = "UserGroup(type=" + this.type + ')'
    }
    /**
     * Assigns the vals declared above without initializers; Kotlin requires each to be set exactly
     * once here before the object is used.
     */
    init {
        this.userId = userId
        // clips is always sent as false
        this.clips = false
        this.profiles = profiles
        this.mobile = mobile
    }
}
