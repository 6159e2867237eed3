/*
 * Defines the MyFollowCounts query, which asks myFollowing for the followers and following counts
 * of profiles, optionally for a given userId. The caller supplies userId and profiles, while clips
 * is fixed at false. serializeVariables writes all three into the variables object and skips
 * userId when it is Absent. adapter() parses the response into the nesting MyFollowCountsData,
 * MyFollowing, Profiles, Count; every level is nullable, so a reader must null-check each step to
 * reach followersCount or followingCount.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.adapters.MyFollowingAdapter2
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapter
// Type=Query | Desc= Get the followers and following counts from myFollowing profiles.
class MyFollowCountsQuery(
    val userId: Optional<String?>,
    val profiles: Boolean,
) : Query<MyFollowCountsQuery.MyFollowCountsData> {
    /**
     * Not a constructor parameter, so every instance sends clips as false; it still takes part in
     * equals, hashCode and toString.
     */
    val clips: Boolean = false


    override fun id(): String = "a55b649fec82139c2f830214e94e120ad96091e7e44ca78edcfcbee387202cdf"

    override fun name() = "MyFollowCounts"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()


    override fun adapter(): Adapter<MyFollowCountsData> = MyFollowingAdapter2.obj(false)

    /**
     * clips and profiles are declared Boolean!, so both must be present in every request; userId
     * is nullable and may be omitted.
     */
    override fun document() =
        "query MyFollowCounts(\$userId: String, \$clips: Boolean!, \$profiles: Boolean!) { myFollowing(clips: \$clips, profiles: \$profiles, userId: \$userId) { profiles { count { followersCount followingCount } } } }"


    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // $clips: Boolean!, $profiles: Boolean!, $userId: String
        if (userId is Optional.Present) {
            // userId is written only when it is a Optional.Present; otherwise the server receives no userId
            // variable.
            writer.name("userId")
            // present() unwraps the Optional.Present, so a Present(null) is written as a JSON null
            // under userId.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, userId)
        }
        writer.name("clips")
        // Written unconditionally with the non-null Boolean adapter BooleanAdapter because the document
        // marks $clips as Boolean!.
        BooleanAdapter.toJson(writer, customScalarAdapters, clips)

        // profiles is a plain constructor Boolean rather than an Optional, which matches its
        // non-null declaration, so it is always written.
        writer.name("profiles")
        BooleanAdapter.toJson(writer, customScalarAdapters, profiles)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MyFollowCountsQuery) return false


        // Returns false at the first differing field; clips is always false, so in practice only
        // userId and profiles can differ.
        when {
            userId != other.userId -> return false
            clips != other.clips -> return false
            profiles != other.profiles -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + clips.hashCode()
        result = 31 * result + profiles.hashCode()
        return result
    }

    override fun toString(): String {
        return "MyFollowCountsQuery(userId=$userId, clips=$clips, profiles=$profiles)"
    }

    // profiles

    class Count(
        val followersCount: Int?,
        val followingCount: Int?
    ) {
        override fun toString(): String {
            return "Count(followersCount=$followersCount, followingCount=$followingCount)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Count) return false

            if (followersCount != other.followersCount) return false
            if (followingCount != other.followingCount) return false

            return true
        }

        /**
         * Nulls count as 0 in the hash, so followersCount 3 and followingCount 5 give 3 * 31 + 5 =
         * 98, and a null followersCount with followingCount 5 gives 5.
         */
        override fun hashCode(): Int {
            var result = followersCount ?: 0
            result = 31 * result + (followingCount ?: 0)
            return result
        }
    }

    /**
     * Wrapper level between MyFollowing and Count that mirrors the profiles { count { ... } }
     * selection; count is nullable.
     */
    class Profiles(val count: Count?) {
        override fun toString(): String {
            return "Profiles(count=$count)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Profiles) return false

            if (count != other.count) return false

            return true
        }

        override fun hashCode(): Int {
            return count?.hashCode() ?: 0
        }
    }

    class MyFollowing(val profiles: Profiles?) {
        override fun toString(): String {
            return "MyFollowing(profiles=$profiles)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyFollowing) return false

            if (profiles != other.profiles) return false

            return true
        }

        override fun hashCode(): Int {
            return profiles?.hashCode() ?: 0
        }
    }

    /**
     * Top-level response; following holds the myFollowing field, and when it is null no counts can
     * be read.
     */
    class MyFollowCountsData(
        val following: MyFollowing?
    ) : Query.Data {
        override fun toString(): String {
            return "Data(myFollowing=$following)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MyFollowCountsData) return false

            if (following != other.following) return false

            return true
        }

        override fun hashCode(): Int {
            return following?.hashCode() ?: 0
        }
    }
}
