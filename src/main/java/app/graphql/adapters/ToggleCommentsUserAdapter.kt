/*
 * Converts the data of ToggleCommentsUserMutation, whose single field toggleCommentsUser is handed
 * to MutationResultAdapter2. The obj(false) wrapper adds the object braces, and nullable() lets
 * the field be JSON null, which becomes a null toggleCommentsUser.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsUserMutation
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response Adapter for ToggleCommentsUser
 */
object ToggleCommentsUserAdapter : com.apollographql.apollo3.api.Adapter<ToggleCommentsUserMutation.ToggleCommentsData> {
    val RESPONSE_NAMES = listOf("toggleCommentsUser")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: ToggleCommentsUserMutation.ToggleCommentsData
    ) {
        writer.name("toggleCommentsUser")
        app.graphql.adapters.MutationResultAdapter2.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.toggleCommentsUser)
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): ToggleCommentsUserMutation.ToggleCommentsData {
        // The local is typed ToggleCommentsPayload, the type that MutationResultAdapter2 yields
        // here.
        var toggleCommentsUser: ToggleCommentsUserMutation.ToggleCommentsPayload? = null
        loop@ while (true) {
            // Only index 0 is matched; any other selectName result ends the loop as the end of the
            // object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> toggleCommentsUser = app.graphql.adapters.MutationResultAdapter2.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // If the key never appears, the result still builds with toggleCommentsUser null, since
        // nothing here is required.
        return ToggleCommentsUserMutation.ToggleCommentsData(
            toggleCommentsUser = toggleCommentsUser
        )
    }
}
