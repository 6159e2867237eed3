/*
 * Converts the user object of ToggleCommentsMutation, which pairs a required __typename with a
 * user fragment handled by app.allstar.dto.UserAdapter. fromJson reads the object twice: first to
 * find __typename, then again from the start after rewind so that readUser sees every field.
 * toJson writes __typename and then lets writeUser add the fragment's fields into the same object.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ToggleCommentsMutation

/**
 * Response Adapter for TypenameWrapper
 */
object TypenameWrapperAdapter : com.apollographql.apollo3.api.Adapter<ToggleCommentsMutation.User> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: ToggleCommentsMutation.User
    ) {
        writer.name("__typename")
        com.apollographql.apollo3.api.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        app.allstar.dto.UserAdapter.writeUser(writer, customScalarAdapters, value.userFragment)
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): ToggleCommentsMutation.User {
        var typename: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = com.apollographql.apollo3.api.StringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                else -> break@loop
            }
        }
        // Read the fragment fields from the start of the same object
        reader.rewind()
        // Rewinding needs a reader that has kept the whole object, as the buffered obj(true)
        // wrapper provides, so readUser starts again at the object's first key.
        val userFragment = app.allstar.dto.UserAdapter.readUser(reader, customScalarAdapters)
        // A missing __typename makes the !! throw, even though the fragment has already been read.
        return ToggleCommentsMutation.User(
            __typename = typename!!,
            userFragment = userFragment
        )
    }
}
