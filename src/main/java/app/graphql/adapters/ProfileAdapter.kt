/*
 * Converts MyFollowersQuery.Faceit, three optional strings, between JSON and the model;
 * UserAdapter2 uses it for the "faceit" key of each follower. fromJson collects the values in
 * locals whatever order the keys come in, and toJson emits them in RESPONSE_NAMES order.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ProfileAdapter : Adapter<MyFollowersQuery.Faceit> {
    /**
     * The keys are kept as they appear in the response, so "player_id" keeps its underscore in
     * both the key and the property.
     */
    val RESPONSE_NAMES = listOf("nickname", "player_id", "email")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MyFollowersQuery.Faceit {
        var nickname: String? = null
        var player_id: String? = null
        var email: String? = null

        // Keys may arrive in any order; a repeated key overwrites the earlier value, and an absent
        // one leaves its local null.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> nickname = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> player_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return MyFollowersQuery.Faceit(
            nickname = nickname,
            player_id = player_id,
            email = email,
        )
    }

    /**
     * No braces are written here; when this is reached through ProfileAdapter.obj(false) in
     * UserAdapter2, that wrapper opens and closes the object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MyFollowersQuery.Faceit) {
        writer.name("nickname")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.nickname)
        writer.name("player_id")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.player_id)
        writer.name("email")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    }
}
