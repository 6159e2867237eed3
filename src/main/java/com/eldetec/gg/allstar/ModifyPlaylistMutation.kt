package com.eldetec.gg.allstar

import app.graphql.adapters.ModifyPlaylistAdapter
import com.apollographql.apollo3.api.B_2
import com.apollographql.apollo3.api.d_2
import com.apollographql.apollo3.api.l_2
import com.apollographql.apollo3.api.v_2
import com.apollographql.apollo3.api.x_2

// Type=Mutation | Desc= Modify a playlist: create it, add or remove a clip, or change a clip's order.
class ModifyPlaylistMutation(
    val clipId: B_2<String?> = B_2.a_2,
    val isCreatePlaylist: B_2<Boolean?> = B_2.a_2,
    val playlistName: B_2<String?> = B_2.a_2,
    val isMobileReq: B_2<Boolean?> = B_2.a_2,
    val isAddRemove: B_2<Boolean?> = B_2.a_2,
    val isAdd: B_2<Boolean?> = B_2.a_2,
    val isChangeOrder: B_2<Boolean?> = B_2.a_2,
    val orderIndex: B_2<Int?> = B_2.a_2,
) : v_2<ModifyPlaylistMutation.ModifyPlaylistData> {
    /**
     * Operation id
     */
    override fun id(): String = "91f4d1b52b21d6701ffb4755259b9030edbc5b8672a4ea8e2a16d7811acb23b0"

    override fun name() = "ModifyPlaylist"

    override fun a(): x_2 = d_2.c(ModifyPlaylistAdapter, false)

    /**
     * Each $variable here must match a key written by c(); variables c() leaves out reach the
     * server as absent, not as null.
     */
    override fun b() = "mutation ModifyPlaylist(\$clipId: String, \$isCreatePlaylist: Boolean, \$playlistName: String, \$isMobileReq: Boolean, \$isAddRemove: Boolean, \$isAdd: Boolean, \$isChangeOrder: Boolean, \$orderIndex: Int) { modifyPlaylist(clipId: \$clipId, isCreatePlaylist: \$isCreatePlaylist, playlistName: \$playlistName, isMobileReq: \$isMobileReq, isAddRemove: \$isAddRemove, isAdd: \$isAdd, isChangeOrder: \$isChangeOrder, orderIndex: \$orderIndex) }"

    // Only present values are written
    override fun c(writer: C3.d_2, customScalarAdapters: l_2) {
        // Any field left at its default B_2.a_2 is not a B_2.b_2, so it is skipped and its key
        // never appears in the variables object.
        if (clipId is B_2.b_2) {
            writer.r2("clipId")
            // String fields (clipId, playlistName) share the d_2.d adapter, Boolean flags use
            // d_2.g and orderIndex uses d_2.f; swapping one writes the wrong JSON type.
            d_2.d(d_2.d).O(writer, customScalarAdapters, clipId)
        }
        if (isCreatePlaylist is B_2.b_2) {
            writer.r2("isCreatePlaylist")
            d_2.d(d_2.g).O(writer, customScalarAdapters, isCreatePlaylist)
        }
        if (playlistName is B_2.b_2) {
            writer.r2("playlistName")
            d_2.d(d_2.d).O(writer, customScalarAdapters, playlistName)
        }
        if (isMobileReq is B_2.b_2) {
            writer.r2("isMobileReq")
            d_2.d(d_2.g).O(writer, customScalarAdapters, isMobileReq)
        }
        if (isAddRemove is B_2.b_2) {
            writer.r2("isAddRemove")
            d_2.d(d_2.g).O(writer, customScalarAdapters, isAddRemove)
        }
        if (isAdd is B_2.b_2) {
            writer.r2("isAdd")
            d_2.d(d_2.g).O(writer, customScalarAdapters, isAdd)
        }
        if (isChangeOrder is B_2.b_2) {
            writer.r2("isChangeOrder")
            d_2.d(d_2.g).O(writer, customScalarAdapters, isChangeOrder)
        }
        if (orderIndex is B_2.b_2) {
            writer.r2("orderIndex")
            // orderIndex is written as a nullable Int, so a B_2.b_2 holding null still sends the
            // key with a null value.
            d_2.d(d_2.f).O(writer, customScalarAdapters, orderIndex)
        }
    }

    /**
     * The response is a single nullable Boolean; null and false are kept apart by equals and
     * hashCode.
     */
    class ModifyPlaylistData(
        val modifyPlaylist: Boolean?,
    ) : v_2.a_2 {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ModifyPlaylistData) return false

            if (modifyPlaylist != other.modifyPlaylist) return false

            return true
        }

        override fun hashCode(): Int {
            return modifyPlaylist?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "Data(modifyPlaylist=$modifyPlaylist)"
        }
    }

    /**
     * Equality covers all eight wrappers, so two mutations with the same values but one field
     * absent and the other present-null are not equal.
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

    override fun hashCode(): Int {
        // Standard 31-multiplier fold over the fields in declaration order; reordering the lines
        // changes the hash but not equality.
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
