/*
 * Builds the ModifyPlaylist GraphQL mutation. The eight constructor values are Optional variables,
 * and serializeVariables writes only those wrapped in Optional.Present, so a call that sets just
 * clipId and isAdd sends only those two keys. document() supplies the operation text, and its
 * variable names must match the keys written there. adapter() parses the response into
 * ModifyPlaylistData, whose one nullable Boolean is the modifyPlaylist result. equals, hashCode
 * and toString cover all eight variables, so two instances are equal only when every Optional
 * matches, and Absent is kept distinct from Present(null).
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.graphql.adapters.ModifyPlaylistAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Adapter
// Type=Mutation | Desc= Modify a playlist: create it, add or remove a clip, or change a clip's order.
class ModifyPlaylistMutation(
    val clipId: Optional<String?> = Optional.Absent,
    val isCreatePlaylist: Optional<Boolean?> = Optional.Absent,
    val playlistName: Optional<String?> = Optional.Absent,
    val isMobileReq: Optional<Boolean?> = Optional.Absent,
    val isAddRemove: Optional<Boolean?> = Optional.Absent,
    val isAdd: Optional<Boolean?> = Optional.Absent,
    val isChangeOrder: Optional<Boolean?> = Optional.Absent,
    val orderIndex: Optional<Int?> = Optional.Absent,
) : Mutation<ModifyPlaylistMutation.ModifyPlaylistData> {
    /**
     * Operation id
     */
    override fun id(): String = "91f4d1b52b21d6701ffb4755259b9030edbc5b8672a4ea8e2a16d7811acb23b0"

    /**
     * Operation name; it must stay equal to the name after the mutation keyword in document().
     */
    override fun name() = "ModifyPlaylist"

    /**
     * Root of the compiled response tree: a field named data, typed with the schema's Mutation
     * type, from which the response is read.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Mutation.type).build()


    /**
     * obj(false) wraps ModifyPlaylistAdapter as an object adapter with buffering turned off.
     */
    override fun adapter(): Adapter<ModifyPlaylistData> = ModifyPlaylistAdapter.obj(false)

    /**
     * Each of the eight variables is declared nullable with no default, which lets
     * serializeVariables omit any of them; the backslash before each dollar sign keeps Kotlin from
     * reading it as a string template.
     */
    override fun document() = "mutation ModifyPlaylist(\$clipId: String, \$isCreatePlaylist: Boolean, \$playlistName: String, \$isMobileReq: Boolean, \$isAddRemove: Boolean, \$isAdd: Boolean, \$isChangeOrder: Boolean, \$orderIndex: Int) { modifyPlaylist(clipId: \$clipId, isCreatePlaylist: \$isCreatePlaylist, playlistName: \$playlistName, isMobileReq: \$isMobileReq, isAddRemove: \$isAddRemove, isAdd: \$isAdd, isChangeOrder: \$isChangeOrder, orderIndex: \$orderIndex) }"

    // Only present values are written
    override fun serializeVariables(writer: com.apollographql.apollo3.api.json.JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Any field left at its default Optional.Absent is not a Optional.Present, so it is skipped and its key
        // never appears in the variables object.
        if (clipId is Optional.Present) {
            // The key must be written before its value, because JsonWriter pairs each name with
            // the next value inside the variables object.
            writer.name("clipId")
            // String fields (clipId, playlistName) share the NullableStringAdapter adapter, Boolean flags use
            // NullableBooleanAdapter and orderIndex uses NullableIntAdapter; swapping one writes the wrong JSON type.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, clipId)
        }
        // With only clipId and isAdd set to Optional.Present, this check and the other flag checks
        // fail, and the written object holds just the clipId and isAdd keys.
        if (isCreatePlaylist is Optional.Present) {
            writer.name("isCreatePlaylist")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, isCreatePlaylist)
        }
        if (playlistName is Optional.Present) {
            writer.name("playlistName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, playlistName)
        }
        if (isMobileReq is Optional.Present) {
            writer.name("isMobileReq")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, isMobileReq)
        }
        if (isAddRemove is Optional.Present) {
            writer.name("isAddRemove")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, isAddRemove)
        }
        if (isAdd is Optional.Present) {
            writer.name("isAdd")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, isAdd)
        }
        if (isChangeOrder is Optional.Present) {
            writer.name("isChangeOrder")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, isChangeOrder)
        }
        if (orderIndex is Optional.Present) {
            writer.name("orderIndex")
            // orderIndex is written as a nullable Int, so a Optional.Present holding null still sends the
            // key with a null value.
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, orderIndex)
        }
    }

    /**
     * Parsed result holding the Boolean returned by the modifyPlaylist field; equality and hashing
     * depend on it alone.
     */
    class ModifyPlaylistData(
        val modifyPlaylist: Boolean?,
    ) : Mutation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ModifyPlaylistData) return false

            if (modifyPlaylist != other.modifyPlaylist) return false

            return true
        }

        override fun hashCode(): Int {
            // A null result hashes to 0, which agrees with equals treating two null results as
            // equal.
            return modifyPlaylist?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(modifyPlaylist=$modifyPlaylist)"
        }
    }

    /**
     * Compares the Optional wrappers rather than their values, so a mutation with isAdd left
     * Absent differs from one with isAdd = Optional.Present(null), even though neither sends a
     * true value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModifyPlaylistMutation) return false

        if (clipId != other.clipId) return false
        if (isCreatePlaylist != other.isCreatePlaylist) return false
        if (playlistName != other.playlistName) return false
        if (isMobileReq != other.isMobileReq) return false
        if (isAddRemove != other.isAddRemove) return false
        if (isAdd != other.isAdd) return false
        if (isChangeOrder != other.isChangeOrder) return false
        if (orderIndex != other.orderIndex) return false

        return true
    }

    /**
     * Combines the same eight fields equals checks, in the same order, with the 31 multiplier, so
     * equal mutations always hash alike.
     */
    override fun hashCode(): Int {
        var result = clipId.hashCode()
        result = 31 * result + isCreatePlaylist.hashCode()
        result = 31 * result + playlistName.hashCode()
        result = 31 * result + isMobileReq.hashCode()
        result = 31 * result + isAddRemove.hashCode()
        result = 31 * result + isAdd.hashCode()
        result = 31 * result + isChangeOrder.hashCode()
        result = 31 * result + orderIndex.hashCode()
        return result
    }

    override fun toString(): String {
        return "ModifyPlaylistMutation(clipId=$clipId, isCreatePlaylist=$isCreatePlaylist, playlistName=$playlistName, isMobileReq=$isMobileReq, isAddRemove=$isAddRemove, isAdd=$isAdd, isChangeOrder=$isChangeOrder, orderIndex=$orderIndex)"
    }
}
