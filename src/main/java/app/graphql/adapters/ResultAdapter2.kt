/*
 * Decodes and encodes a comment report result, made of a required errors list and a required
 * success flag, as CommentReportMutation.CommentReport. The error entries are delegated to
 * TypedCommentReportAdapter.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.CommentReportMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

object ResultAdapter2 : Adapter<CommentReportMutation.CommentReport> {
    val FIELD_NAMES: List<String> = listOf(
        "errors",
        "success",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommentReportMutation.CommentReport {
        var errors: List<CommentReportMutation.Error>? = null
        var success: Boolean? = null
        while (true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj(true) buffers each error entry, so TypedCommentReportAdapter gets a reader
                // that can be rewound over it. Neither the list nor its entries are wrapped in
                // nullable().
                0 -> errors = TypedCommentReportAdapter.obj(true).list()
                    .fromJson(reader, customScalarAdapters)
                1 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Both fields are required. If either one never appears before the loop ends, its !!
        // throws a NullPointerException and no result is built.
        return CommentReportMutation.CommentReport(
            errors = errors!!,
            success = success!!,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: CommentReportMutation.CommentReport,
    ) {
        writer.name("errors")
        TypedCommentReportAdapter.obj(true).list()
            .toJson(writer, customScalarAdapters, value.errors)
        writer.name("success")
        // The non-nullable BooleanAdapter is used here, matching the non-null success property.
        BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
}
