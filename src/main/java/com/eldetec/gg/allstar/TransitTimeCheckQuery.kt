/*
 * Builds a GraphQL query that calls transitTimeCheck with a required type and an optional user. It
 * returns a nullable list of entries, each with a processed flag, an approximate time, a local
 * key, clip details and a mobile flag. serializeVariables writes the two variables, and
 * TransitTimeCheckAdapter turns the response into Data. Because it is a data class, two queries
 * with the same type and user are equal.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.TransitTimeCheckAdapter
import com.eldetec.gg.allstar.type.TransitTimeValidTypeString
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class TransitTimeCheckQuery(
    val type: TransitTimeValidTypeString,
    val user: Optional<String?>,
) : Query<TransitTimeCheckQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

    override fun adapter(): Adapter<Data> = TransitTimeCheckAdapter.obj()

    override fun document(): String =
        """query TransitTimeCheck(${'$'}type: TransitTimeValidTypeString!, ${'$'}user: String) { transitTimeCheck(type: ${'$'}type, user: ${'$'}user) { processed approxTimeToComplete localKey clip { game clipTitle trackId remix { isRemixed } } isMobile } }"""

    override fun id(): String = "4eb8212bb3793decbd877d1913cdc158e86dfb8cfb05c7b5702d3667a8b26a48"

    override fun name(): String = "TransitTimeCheck"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // type is declared non-null in the query, so it is always written, in its raw string form.
        writer.name("type").value(type.rawValue)
        (user as? Optional.Present)?.let {
            writer.name("user")
            // present() unwraps the Optional.Present before the nullable string adapter writes its
            // value.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, it)
        }
    }

    /**
     * Every level of the result is nullable: the list itself, each entry's fields, and the nested
     * Clip and Remix values.
     */
    data class Data(
        val transitTimeCheck: List<TransitTimeCheck>?,
    ) : Query.Data

    data class TransitTimeCheck(
        val processed: Boolean?,
        val approxTimeToComplete: Int?,
        val localKey: String?,
        val clip: Clip?,
        val isMobile: Boolean?,
    )

    data class Clip(
        val game: Int?,
        val clipTitle: String?,
        val trackId: String?,
        val remix: Remix?,
    )

    data class Remix(
        val isRemixed: Boolean?,
    )
}
