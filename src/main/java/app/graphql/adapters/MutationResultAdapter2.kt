package app.graphql.adapters

import C3.d_2
import com.eldetec.gg.allstar.ToggleCommentsUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

/**
 * The payload of toggle-comments: success and errors are required, while user is optional.
 */
object MutationResultAdapter2 : Adapter<ToggleCommentsUserMutation.ToggleCommentsPayload> {
    val FIELD_NAMES = listOf("success", "errors", "user")

    override fun toJson(writer: d_2, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsUserMutation.ToggleCommentsPayload) {
        writer.r2("success")
        Adapters.b.toJson(writer, customScalarAdapters, value.success)
        writer.r2("errors")
        // The errors list adapter is not nullable, so a null list cannot be written.
        Adapters.a(Adapters.c(UserErrorAdapter2, false)).v1(writer, customScalarAdapters, value.errors)
        writer.r2("user")
        // c(..., true) builds the user as a merged fragment object, and b(...) lets user be null.
        Adapters.b(Adapters.c(TypenameFragmentAdapter, true)).toJson(writer, customScalarAdapters, value.user)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsUserMutation.ToggleCommentsPayload {
        var success: Boolean? = null
        var errors: List<ToggleCommentsUserMutation.Error>? = null
        var user: ToggleCommentsUserMutation.User? = null

        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> success = Adapters.b.fromJson(reader, customScalarAdapters)
                1 -> errors = Adapters.a(Adapters.c(UserErrorAdapter2, false)).fromJson(reader, customScalarAdapters)
                2 -> user = Adapters.b(Adapters.c(TypenameFragmentAdapter, true)).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws when success or errors is missing, but a missing user becomes null.
        return ToggleCommentsUserMutation.ToggleCommentsPayload(success!!, errors!!, user)
    }
}
