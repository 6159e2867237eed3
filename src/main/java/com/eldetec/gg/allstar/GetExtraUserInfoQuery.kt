/*
 * Describes an Apollo GraphQL query that fetches a user's total clips and views plus their
 * username and creation date, taking an optional user argument. Apollo calls document() and
 * serializeVariables() to build the request, id() as the operation id, and adapter() to read the
 * response JSON into Data. Equality and hashing depend only on the user argument, so two queries
 * built with the same argument match.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.UserProfileWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class GetExtraUserInfoQuery(
    val user: Optional<String?> = Optional.Absent
) : Query<com.eldetec.gg.allstar.GetExtraUserInfoQuery.Data> {

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()


    override fun adapter(): Adapter<Data> {
        // obj(false) wraps the adapter as an object adapter that reads fields straight from the
        // stream, without buffering.
        return UserProfileWrapperAdapter.obj(false)
    }

    override fun document(): String {
        return "query GetExtraUserInfo(\$user: String) { userProfile(user: \$user) { stats { totalClips totalViews } profile { username createdDate } } }"
    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The variable is only written when it was set
        if (user is Optional.Present) {
            writer.name("user")
            // present() unwraps the Optional.Present, so Present(null) writes an explicit null,
            // while Absent writes no key at all.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, user)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is com.eldetec.gg.allstar.GetExtraUserInfoQuery) return false
        // Optional compares by value, so Absent and Present(null) count as different queries.
        if (user != other.user) return false
        return true
    }

    override fun hashCode(): Int {
        return user.hashCode()
    }

    override fun id(): String {
        return "6cbab57751022f777195aa600843e4b32d08f84743143f8d2616a7f9f17c8a15"
    }

    override fun name(): String {
        return "GetExtraUserInfo"
    }

    override fun toString(): String {
        return "GetExtraUserInfoQuery(user=$user)"
    }

    data class Data(
        val userProfile: UserProfile?
    ) : Query.Data

    data class Profile(
        val username: String?,
        val createdDate: String?
    )

    data class Stats(
        val totalClips: String?,
        val totalViews: String?
    )

    data class UserProfile(
        val stats: Stats?,
        val profile: Profile?
    )
}
