/*
 * Handles the top-level data of CommentsQuery. Its only field, comments, is delegated to
 * CommentsResultAdapter through obj(false), which supplies the enclosing braces, and nullable(),
 * which lets the value be JSON null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentsQuery
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response Adapter for CommentsWrapper
 */
object CommentsWrapperAdapter : com.apollographql.apollo3.api.Adapter<CommentsQuery.Data> {
    val RESPONSE_NAMES = listOf("comments")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: CommentsQuery.Data
    ) {
        writer.name("comments")
        app.graphql.adapters.CommentsResultAdapter.obj(false).nullable()
            .toJson(writer, customScalarAdapters, value.comments)
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): CommentsQuery.Data {
        var comments: CommentsQuery.Comments? = null
        loop@ while (true) {
            // Any selectName result other than 0 ends the loop and is treated as the end of the
            // object, so comments keeps what was read, or null if the key was absent.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> comments = app.graphql.adapters.CommentsResultAdapter.obj(false).nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return CommentsQuery.Data(
            comments = comments
        )
    }
}
