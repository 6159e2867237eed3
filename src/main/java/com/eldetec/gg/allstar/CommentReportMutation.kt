/*
 * Defines a GraphQL mutation that reports one comment by id, for the Apollo Kotlin runtime. Apollo
 * reads the operation text, name and id from the companion constants. It writes the single
 * commentId variable through serializeVariables and decodes the reply into Data with the adapter
 * from adapter(). The reply holds a nullable commentReport with a success flag and a list of
 * errors, and each error keeps its __typename beside the ErrorFragment fields.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.CommentReportWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import app.allstar.dto.ErrorFragment
import com.apollographql.apollo3.api.json.JsonWriter
data class CommentReportMutation(
    val commentId: String,
) : Mutation<CommentReportMutation.Data> {

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun name(): String =
        OPERATION_NAME

    override fun id(): String =
        OPERATION_ID

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        writer.name("commentId")
        // commentId is declared String! in the document, so the non-null StringAdapter writes it.
        StringAdapter.toJson(writer, customScalarAdapters, commentId)
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()

    override fun adapter(): Adapter<Data> =
        CommentReportWrapperAdapter.obj(false)

    /**
     * commentReport is nullable, so callers must handle a reply that lacks it.
     */
    data class Data(val commentReport: CommentReport?) : Mutation.Data

    data class CommentReport(val errors: List<Error>, val success: Boolean)

    data class Error(
        val __typename: String,
        val errorFragment: ErrorFragment
    )

    companion object {
        const val OPERATION_DOCUMENT =
            "mutation CommentReport(\$commentId: String!) { commentReport(commentId: \$commentId) { errors { __typename ...ErrorFragment } success } }  fragment ErrorFragment on Error { message field code }"

        const val OPERATION_ID = "02ace4fb1b8c7c286c5279a960a76db22c0b06f34b878bfb5e4f65f03a0b841c"

        const val OPERATION_NAME = "CommentReport"
    }
}
