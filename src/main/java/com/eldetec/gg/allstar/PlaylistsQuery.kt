/*
 * Defines the Apollo query that fetches a user's playlists, their clips and each clip's mobile
 * renditions. The query supplies fixed document, name and id strings, writes its one optional
 * variable, and passes response parsing to UsersPlaylistsWrapperAdapter, which fills the nested
 * classes from PlaylistsData down to ClipMobile. Every field and list entry is nullable, so a
 * missing value or a null entry reaches callers as null.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.allstar.dto.MobileFragment
import app.graphql.adapters.UsersPlaylistsWrapperAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

data class PlaylistsQuery(
  val userId: Optional<String?> = Optional.Absent
) : Query<PlaylistsQuery.PlaylistsData> {
  /**
   * id, name and document all return the companion constants, so editing OPERATION_DOCUMENT leaves
   * OPERATION_ID as it was unless that is edited too.
   */
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()


  override fun adapter(): Adapter<PlaylistsData> = UsersPlaylistsWrapperAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Absent writes nothing, so the request carries no userId variable; Present(null) writes
    // "userId": null, and Present("abc") writes "userId": "abc".
    if (userId is Optional.Present) {
      writer.name("userId")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, userId)
    }
  }

  data class PlaylistsData(
    val usersPlaylists: UsersPlaylists?
  ) : Query.Data

  data class UsersPlaylists(
    val createdDate: String?,
    val updated: String?,
    val userProfile: String?,
    val playlists: List<Playlist?>?
  )

  data class Playlist(
    val clips: List<PlaylistClip?>?,
    val orderIndex: Int?,
    val name: String?
  )

  data class PlaylistClip(
    val orderIndex: Int?,
    val id: ClipDetails?
  )

  data class ClipDetails(
    val _id: String?,
    val id: String?,
    val clipTitle: String?,
    val userClipTitle: String?,
    val views: Int?,
    val username: String?,
    val status: String?,
    val createdDate: String?,
    val mobile: List<ClipMobile?>?
  )

  /**
   * Pairs the __typename with the MobileFragment fields picked by the fragment spread in the
   * mobile selection.
   */
  data class ClipMobile(
    val typename: String,
    val mobileFragment: MobileFragment
  )

  companion object {
    const val OPERATION_DOCUMENT: String =
        "query Playlists(${'$'}userId: String) { usersPlaylists(userId: ${'$'}userId) { createdDate updated userProfile playlists { clips { orderIndex clip { _id id clipTitle userClipTitle views username status createdDate mobile { __typename ...MobileFragment } } } orderIndex name } } }  fragment MobileFragment on MobileObject { clipImageThumb resolution aspectRatio clipLink status cf { hls dash readyToStream thumbnail downloadUrl } }"

    const val OPERATION_ID: String =
        "a9c72b58f93fb7128cf0dc64f12fb8d2d401e50375e2d64d37f03b7c4dd837d4"

    const val OPERATION_NAME: String = "Playlists"
  }
}
