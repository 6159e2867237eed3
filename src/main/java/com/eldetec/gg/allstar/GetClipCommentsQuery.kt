/*
 * Describes a GraphQL query that fetches the comment entries of one clip, each a count and a
 * reaction, and the classes the reply decodes into. The single clipIdentifier variable is
 * optional, and serializeVariables writes it only when it is Present. adapter() reads the reply
 * into Data, which holds GetClip, which holds a list of Comment. All classes compare and hash by
 * value over their fields.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.ClipQueryAdapter
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

class GetClipCommentsQuery(
    
    val clipIdentifier: Optional<String?>
) : Query<GetClipCommentsQuery.Data> {

    /**
     * Builds the query with no identifier, so serializeVariables writes nothing and the document's
     * clipIdentifier variable is left unset.
     */
    constructor() : this(Optional.Absent)

    class Data(val getClip: GetClip?): Query.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (getClip != other.getClip) return false

            return true
        }

        override fun hashCode(): Int {
            var result = getClip?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "Data(getClip=$getClip)"
        }
    }

  
    /**
     * comments may be null or empty, and the two are unequal under equals.
     */
    class GetClip(

        val comments: List<Comment>?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GetClip) return false

            if (comments != other.comments) return false

            return true
        }

        override fun hashCode(): Int {
            var result = comments?.hashCode() ?: 0
            return result
        }

        override fun toString(): String {
            return "GetClip(comments=$comments)"
        }
    }

    
    /**
     * count and reaction are both nullable; a Comment with both null hashes to 0.
     */
    class Comment(

        val count: Int?,

        val reaction: reaction?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Comment) return false

            if (count != other.count) return false
            if (reaction != other.reaction) return false

            return true
        }

        /**
         * Example: a count of 3 and a reaction hash of 7 give 31*3+7 = 100.
         */
        override fun hashCode(): Int {
            var result = count?.hashCode() ?: 0
            result = 31 * result + (reaction?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Comment(count=$count, reaction=$reaction)"
        }
    }


    override fun id(): String = "fa29b0bd836728e0274b52ffb2d7443c7a53f3fa28ba0816011bd6f4cc550321"
    override fun name(): String = "GetClipComments"
    /**
     * Selects only count and reaction under comments, so these are the only fields a Comment can
     * hold.
     */
    override fun document(): String =
        "query GetClipComments(${'$'}clipIdentifier: String) { getClip(clipIdentifier: ${'$'}clipIdentifier) { comments { count reaction } } }"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

    /**
     * ClipQueryAdapter is wrapped with obj(false), reading the reply without buffering it first.
     */
    override fun adapter(): Adapter<Data> = ClipQueryAdapter.obj(false)

    /**
     * Example: Present("abc") writes clipIdentifier: "abc", Present(null) writes clipIdentifier:
     * null, and Absent writes nothing.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        if ((clipIdentifier) is Optional.Present) {
            writer.name("clipIdentifier")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, clipIdentifier)
        }
    }

    /**
     * Absent and Present(null) are unequal, so a query from the no-argument constructor differs
     * from one built with Present(null).
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetClipCommentsQuery) return false

        if (clipIdentifier != other.clipIdentifier) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clipIdentifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetClipCommentsQuery(clipIdentifier=$clipIdentifier)"
    }


}
