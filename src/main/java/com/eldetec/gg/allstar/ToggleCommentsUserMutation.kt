/*
 * Builds a GraphQL mutation that calls toggleCommentsUser with no arguments and returns a success
 * flag, a list of field errors and the user data selected through UserFragment. Apollo sends the
 * text from document() along with name() and id(). serializeVariables writes nothing, and the JSON
 * response goes through ToggleCommentsUserAdapter to produce ToggleCommentsData. That result holds
 * a ToggleCommentsPayload, which in turn holds ErrorInfo entries and a ToggleCommentsUserInfo. The
 * class holds no state, so every instance is interchangeable.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.ToggleCommentsUserAdapter
import com.eldetec.gg.allstar.type.ErrorCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.allstar.dto.UserFragment

class ToggleCommentsUserMutation : Mutation<ToggleCommentsUserMutation.ToggleCommentsData> {
    /**
     * The root is a compiled field named "data" whose type is the schema's Mutation type, and the
     * response's selections are read under it.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()

    /**
     * Parsing is delegated to ToggleCommentsUserAdapter, and obj() wraps it as an adapter for the
     * JSON object under data.
     */
    override fun adapter(): Adapter<ToggleCommentsData> = ToggleCommentsUserAdapter.obj()

    /**
     * The UserFragment definition is sent in the same string as the operation, and the fields
     * selected here have to match what the adapter reads.
     */
    override fun document(): String =
        "mutation ToggleCommentsUser { toggleCommentsUser { success errors { field code message } user { __typename ...UserFragment } } }  fragment UserFragment on User { _id admin avatar createdDate credits { providerName updated createdDate } discord { username id avatar usedForSignUp } discordSignUp emailVerified faceit { nickname player_id email usedForSignUp } ftue { hasCompleted } rank scope steam { steamid personaname active usedForSignUp } tiktok { display_name avatar hasUploadScope usedForSignUp } userGroup { active type updated createdDate expires paymentDate } ftue { hasCompleted isCS step stepHistory gameSelection } scope rank discordSignUp emailVerified createdDate username commentsDisabled blockedUsers }"

    /**
     * A fixed string returned as the operation id; nothing here derives it from document().
     */
    override fun id(): String = "9457e863b7ebb90a52e94c94bf6d6fadb3008b393bd659b76c394a5cd6d2c7d3"

    override fun name(): String = "ToggleCommentsUser"

    /**
     * The operation declares no variables, so the writer is left untouched.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    data class ToggleCommentsData(
        val toggleCommentsUser: ToggleCommentsPayload?,
    ) : Mutation.Data {
        // Printed under the GraphQL type's name.
        override fun toString(): String = "Data(toggleCommentsUser=$toggleCommentsUser)"
    }

    /**
     * errors is a non-null list while user is nullable, so a payload can arrive without any user
     * data.
     */
    data class ToggleCommentsPayload(
        val success: Boolean,
        val errors: List<ErrorInfo>,
        val user: ToggleCommentsUserInfo?,
    ) {
        // Printed under the GraphQL field's name.
        override fun toString(): String = "ToggleCommentsUser(success=$success, errors=$errors, user=$user)"
    }

    data class ErrorInfo(
        val field: String,
        val code: ErrorCode,
        val message: String,
    ) {
        // Printed under the GraphQL type's name.
        override fun toString(): String = "Error(field=$field, code=$code, message=$message)"
    }

    /**
     * Pairs the concrete __typename with the fields read through UserFragment.
     */
    data class ToggleCommentsUserInfo(
        val typename: String,
        val userFragment: UserFragment,
    ) {
        // Printed under the GraphQL type and field names.
        override fun toString(): String = "User(__typename=$typename, userFragment=$userFragment)"
    }

    /**
     * With no fields to compare, this is equal to any other instance of exactly this class.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class.java == this::class.java
    }

    /**
     * Hashes only the class, so all instances share one hash, consistent with equals.
     */
    override fun hashCode(): Int {
        return this::class.hashCode()
    }
}
