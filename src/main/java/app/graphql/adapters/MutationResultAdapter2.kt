/*
 * Maps the payload of ToggleCommentsUserMutation to and from JSON: a required success flag, a
 * required list of errors whose elements go through UserErrorAdapter2, and an optional user
 * handled by TypenameFragmentAdapter. toJson writes the three keys in a fixed order, while
 * fromJson accepts them in any order and checks the required ones only after the whole object has
 * been read.
 */
package app.graphql.adapters

import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter
import com.eldetec.gg.allstar.ToggleCommentsUserMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader

object MutationResultAdapter2 : Adapter<ToggleCommentsUserMutation.ToggleCommentsPayload> {
    /**
     * Index order here must match the when branches in fromJson: 0 is success, 1 is errors, 2 is
     * user.
     */
    val FIELD_NAMES = listOf("success", "errors", "user")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ToggleCommentsUserMutation.ToggleCommentsPayload) {
        writer.name("success")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("errors")
        UserErrorAdapter2.obj(false).list().toJson(writer, customScalarAdapters, value.errors)
        writer.name("user")
        // obj(true) builds the user as a merged fragment object, and nullable() lets user be null.
        TypenameFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.user)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ToggleCommentsUserMutation.ToggleCommentsPayload {
        var success: Boolean? = null
        var errors: List<ToggleCommentsUserMutation.ErrorInfo>? = null
        var user: ToggleCommentsUserMutation.ToggleCommentsUserInfo? = null

        while (true) {
            when(reader.selectName(FIELD_NAMES)) {
                0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                1 -> errors = UserErrorAdapter2.obj(false).list().fromJson(reader, customScalarAdapters)
                2 -> user = TypenameFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // The !! checks make a response that lacks success or errors fail with a
        // NullPointerException, while a missing user simply stays null.
        return ToggleCommentsUserMutation.ToggleCommentsPayload(success!!, errors!!, user)
    }
}
