/*
 * Converts the comments result object of CommentsQuery between JSON and CommentsQuery.Comments in
 * both directions. toJson writes success, errors and comments in that fixed order. fromJson
 * accepts the keys in any order, matching each against RESPONSE_NAMES and holding its value in a
 * local until the object ends. Elements of errors and comments go through TypedValueAdapter and
 * FragmentRefAdapter, each wrapped with obj(true), the buffered object form.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentsQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response Adapter for CommentsResult
 */
object CommentsResultAdapter : com.apollographql.apollo3.api.Adapter<CommentsQuery.Comments> {
    /**
     * The position of each name is the number that fromJson's when branches match on, so
     * reordering this list means renumbering those branches.
     */
    val RESPONSE_NAMES = listOf("success", "errors", "comments")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: CommentsQuery.Comments
    ) {
        // Only name/value pairs are written here; the enclosing braces come from the obj() wrapper
        // the caller applies, as CommentsWrapperAdapter does.
        writer.name("success")
        com.apollographql.apollo3.api.BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
        writer.name("errors")
        app.graphql.adapters.TypedValueAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.errors)
        writer.name("comments")
        // The list may be null, its elements may not, so the chain is non-null elements inside a
        // list that is itself nullable.
        app.graphql.adapters.FragmentRefAdapter.obj(true).list().nullable()
            .toJson(writer, customScalarAdapters, value.comments)
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): CommentsQuery.Comments {
        // Each local starts as null so the code can tell afterwards which keys never appeared; a
        // key that appears twice keeps its later value.
        var success: Boolean? = null
        var errors: List<CommentsQuery.Error>? = null
        var comments: List<CommentsQuery.Comment>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> success = com.apollographql.apollo3.api.BooleanAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                1 -> errors = app.graphql.adapters.TypedValueAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
                2 -> comments = app.graphql.adapters.FragmentRefAdapter.obj(true).list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        // For {"success":true,"errors":[]} a null comments is allowed, but if success or errors
        // never appeared the !! throws a NullPointerException.
        return CommentsQuery.Comments(
            success = success!!,
            errors = errors!!,
            comments = comments
        )
    }
}
