/*
 * Maps the contact preferences object of MeQuery to and from JSON. The desktop, email and mobile
 * channels are each a nullable list read through their own ContextStatusAdapter variant, and id is
 * a nullable string. toJson writes all four keys in RESPONSE_NAMES order, emitting null where a
 * value is absent. fromJson fills locals in whatever order the keys arrive. No field is required,
 * so an empty object {} yields ContactPreferences with all four fields null.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MeQuery
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Response Adapter for ContactInfo
 */
object ContactInfoAdapter : com.apollographql.apollo3.api.Adapter<MeQuery.ContactPreferences> {
    /**
     * fromJson relies on these positions: desktop is 0, email 1, id 2 and mobile 3.
     */
    val RESPONSE_NAMES = listOf("desktop", "email", "id", "mobile")

    override fun toJson(
        writer: com.apollographql.apollo3.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters,
        value: MeQuery.ContactPreferences
    ) {
        writer.name("desktop")
        // Each channel uses its own adapter with its own element type; the list may be null,
        // its elements may not.
        app.graphql.adapters.ContextStatusAdapter.obj(false).list().nullable()
            .toJson(writer, customScalarAdapters, value.desktop)
        writer.name("email")
        app.graphql.adapters.ContextStatusAdapter2.obj(false).list().nullable()
            .toJson(writer, customScalarAdapters, value.email)
        // id goes through the nullable string adapter, so a null id is written as JSON null rather
        // than failing.
        writer.name("id")
        com.apollographql.apollo3.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("mobile")
        app.graphql.adapters.ContextStatusAdapter3.obj(false).list().nullable()
            .toJson(writer, customScalarAdapters, value.mobile)
    }

    override fun fromJson(
        reader: com.apollographql.apollo3.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo3.api.CustomScalarAdapters
    ): MeQuery.ContactPreferences {
        var desktop: List<MeQuery.Desktop>? = null
        var email: List<MeQuery.Email>? = null
        var id: String? = null
        var mobile: List<MeQuery.Mobile>? = null
        // The loop ends at the first selectName result outside 0..3; a key repeated in the input
        // leaves only its last value.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> desktop = app.graphql.adapters.ContextStatusAdapter.obj(false).list().nullable()
                    .fromJson(reader, customScalarAdapters)
                1 -> email = app.graphql.adapters.ContextStatusAdapter2.obj(false).list().nullable()
                    .fromJson(reader, customScalarAdapters)
                2 -> id = com.apollographql.apollo3.api.NullableStringAdapter.fromJson(
                    reader,
                    customScalarAdapters
                )
                3 -> mobile = app.graphql.adapters.ContextStatusAdapter3.obj(false).list().nullable()
                    .fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return MeQuery.ContactPreferences(
            desktop = desktop,
            email = email,
            id = id,
            mobile = mobile
        )
    }
}
