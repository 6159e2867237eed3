/*
 * Defines a GraphQL query operation for the Apollo Kotlin runtime that fetches a page of clips and
 * a user's playlists in one request, plus the immutable result classes its response is parsed
 * into. The runtime calls serializeVariables to write the request variables, sends
 * OPERATION_DOCUMENT or OPERATION_ID under OPERATION_NAME, and passes the response reader to the
 * adapter from adapter(), which yields Data and its nested classes. Every nested class is a value
 * holder whose equals, hashCode and toString compare, hash and print all of its fields, so queries
 * and results compare by value. The nested classes mirror the selection sets in
 * OPERATION_DOCUMENT, so a change to one side has to be matched on the other and in the adapter
 * that reads them.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.ClipsAndPlaylistsAdapter
import com.eldetec.gg.allstar.type.SearchClips
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import app.allstar.dto.MobileFragment

/**
 * Each constructor argument maps to one variable of the query. search is required, while every
 * Optional defaults to Absent, which leaves that variable out of the request entirely;
 * Optional.Present(null) instead sends an explicit null. The user value is used twice in the
 * document, as the user argument of clips and as userId of usersPlaylists.
 */
class ClipsQuery(
  val search: SearchClips,
  val page: Optional<Int?> = Optional.Absent,
  val mobile: Optional<Boolean?> = Optional.Absent,
  val user: Optional<String?> = Optional.Absent,
  val limit: Optional<Int?> = Optional.Absent,
  val userHash: Optional<String?> = Optional.Absent,
) : Query<ClipsQuery.Data> {
  /**
   * Returns the fixed identifier from the companion; it does not depend on the variables, so every
   * instance of this query returns the same value.
   */
  override fun id(): String = OPERATION_ID

  /**
   * The full query text, fragment included, is identical for every instance because the variable
   * values travel separately through serializeVariables.
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Matches the name in the `query Clips` header of the document.
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Writes name/value pairs into a JSON object the caller has already opened, which is why no
   * beginObject or endObject appears here. search is always written; each optional is written only
   * when Present. For example, page = Optional.Present(2) and user = Optional.Present(null) with
   * the rest Absent yields the search entry, "page": 2 and "user": null, while mobile, limit and
   * userHash are left out.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("search")
    // search is written as its rawValue directly, without going through customScalarAdapters.
    writer.value(search.rawValue)
    // The type check skips Absent values and also smart-casts page to Optional.Present, which the
    // present() adapter takes as input.
    if (page is Optional.Present) {
      writer.name("page")
      // present() unwraps the Present value and delegates to NullableIntAdapter, which writes
      // either the number or JSON null.
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, page)
    }
    if (mobile is Optional.Present) {
      writer.name("mobile")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, mobile)
    }
    // The same user value also feeds usersPlaylists(userId:) in the document, so setting or
    // omitting it changes the arguments of both root fields.
    if (user is Optional.Present) {
      writer.name("user")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, user)
    }
    if (limit is Optional.Present) {
      writer.name("limit")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, limit)
    }
    if (userHash is Optional.Present) {
      writer.name("userHash")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, userHash)
    }
  }

  /**
   * Describes the response root as a field named data of the schema's Query type, which the Apollo
   * runtime uses as the top of the response tree.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

  /**
   * obj(false) wraps ClipsAndPlaylistsAdapter so the response object is read straight from the
   * stream instead of being buffered first; the result is an Adapter producing Data.
   */
  override fun adapter(): Adapter<Data> = ClipsAndPlaylistsAdapter.obj(false)

  /**
   * Two queries are equal only when all six inputs match. Optional.Absent and
   * Optional.Present(null) are different values, so a query with user omitted does not equal one
   * with user explicitly null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ClipsQuery) return false
    if (search != other.search) return false
    if (page != other.page) return false
    if (mobile != other.mobile) return false
    if (user != other.user) return false
    if (limit != other.limit) return false
    if (userHash != other.userHash) return false
    return true
  }

  /**
   * Combines the six input hashes in declaration order with the multiplier 31, letting Int
   * arithmetic wrap on overflow; it uses exactly the fields equals compares, so equal queries hash
   * alike.
   */
  override fun hashCode(): Int {
    var result = search.hashCode()
    result = 31 * result + page.hashCode()
    result = 31 * result + mobile.hashCode()
    result = 31 * result + user.hashCode()
    result = 31 * result + limit.hashCode()
    result = 31 * result + userHash.hashCode()
    return result
  }

  override fun toString(): String =
    "ClipsQuery(search=$search, page=$page, mobile=$mobile, user=$user, limit=$limit, userHash=$userHash)"

  /**
   * Top-level result holding the two root fields of the document. Each is nullable on its own, so
   * a result may carry clips without playlists or the reverse.
   */
  class Data(
    val clips: ClipList?,
    val usersPlaylists: UsersPlaylists?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      if (clips != other.clips) return false
      if (usersPlaylists != other.usersPlaylists) return false
      return true
    }

    /**
     * hashCode on a null reference yields 0 in Kotlin, so a Data with both fields null hashes to
     * 31 * 0 + 0 = 0.
     */
    override fun hashCode(): Int {
      var result = clips.hashCode()
      result = 31 * result + usersPlaylists.hashCode()
      return result
    }

    override fun toString(): String = "Data(clips=$clips, usersPlaylists=$usersPlaylists)"
  }

  /**
   * Wrapper for the clips root field; both the data list and each of its elements may be null.
   * toString labels it Clips, the field name in the document, not the class name.
   */
  class ClipList(
    val data: List<ClipData?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClipList) return false
      // List equality runs element by element in order, so the same clips in a different order
      // make two ClipList values unequal, and an empty list never equals null.
      if (data != other.data) return false
      return true
    }

    /**
     * A list hash starts at 1 and folds in each element hash with 31, null elements counting as 0,
     * so an empty list hashes to 1 while a null data hashes to 0.
     */
    override fun hashCode(): Int = data.hashCode()

    override fun toString(): String = "Clips(data=$data)"
  }

  /**
   * Playlists of the user passed through the query's user variable; createdDate and updated stay
   * the unparsed strings of the response and are compared as text.
   */
  class UsersPlaylists(
    val createdDate: String?,
    val updated: String?,
    val userProfile: String?,
    val playlists: List<Playlist?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UsersPlaylists) return false
      if (createdDate != other.createdDate) return false
      if (updated != other.updated) return false
      if (userProfile != other.userProfile) return false
      if (playlists != other.playlists) return false
      return true
    }

    override fun hashCode(): Int {
      var result = createdDate.hashCode()
      result = 31 * result + updated.hashCode()
      result = 31 * result + userProfile.hashCode()
      result = 31 * result + playlists.hashCode()
      return result
    }

    override fun toString(): String =
      "UsersPlaylists(createdDate=$createdDate, updated=$updated, userProfile=$userProfile, playlists=$playlists)"
  }

  /**
   * orderIndex is carried as received; nothing here sorts playlists or their clips by it, so list
   * order is whatever the response gives.
   */
  class Playlist(
    val clips: List<ClipEntry?>?,
    val orderIndex: Int?,
    val name: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Playlist) return false
      if (clips != other.clips) return false
      if (orderIndex != other.orderIndex) return false
      if (name != other.name) return false
      return true
    }

    /**
     * With clips = null, orderIndex = 1 and name = null the hash runs 0, then 31 * 0 + 1 = 1, then
     * 31 * 1 + 0 = 31.
     */
    override fun hashCode(): Int {
      var result = clips.hashCode()
      result = 31 * result + orderIndex.hashCode()
      result = 31 * result + name.hashCode()
      return result
    }

    override fun toString(): String = "Playlist(clips=$clips, orderIndex=$orderIndex, name=$name)"
  }

  /**
   * One position in a playlist, pairing its orderIndex with the clip's details; either may be
   * null.
   */
  class ClipEntry(
    val orderIndex: Int?,
    val clip: ClipDetails?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClipEntry) return false
      if (orderIndex != other.orderIndex) return false
      if (clip != other.clip) return false
      return true
    }

    /**
     * With orderIndex = 2 and clip = null the result starts at 2, then becomes 31 * 2 + 0 = 62.
     */
    override fun hashCode(): Int {
      var result = orderIndex.hashCode()
      result = 31 * result + clip.hashCode()
      return result
    }

    /**
     * Prints as Clip, the field name in the document, not as ClipEntry.
     */
    override fun toString(): String = "Clip(orderIndex=$orderIndex, clip=$clip)"
  }

  /**
   * Reduced clip record used inside playlists. It keeps the document's _id (clipId) and id
   * (recordId) as two separate values, and its mobile entries arrive through the MobileFragment
   * fragment instead of the Mobile class used by ClipData.
   */
  class ClipDetails(
    val clipId: String?,
    val recordId: String?,
    val clipTitle: String?,
    val userClipTitle: String?,
    val views: Int?,
    val username: String?,
    val status: String?,
    val createdDate: String?,
    val mobile: List<MobileRef?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClipDetails) return false
      // clipId and recordId are compared separately, so two records sharing one of them but not
      // the other are unequal.
      if (clipId != other.clipId) return false
      if (recordId != other.recordId) return false
      if (clipTitle != other.clipTitle) return false
      if (userClipTitle != other.userClipTitle) return false
      if (views != other.views) return false
      if (username != other.username) return false
      if (status != other.status) return false
      if (createdDate != other.createdDate) return false
      if (mobile != other.mobile) return false
      return true
    }

    override fun hashCode(): Int {
      var result = clipId.hashCode()
      result = 31 * result + recordId.hashCode()
      result = 31 * result + clipTitle.hashCode()
      result = 31 * result + userClipTitle.hashCode()
      result = 31 * result + views.hashCode()
      result = 31 * result + username.hashCode()
      result = 31 * result + status.hashCode()
      result = 31 * result + createdDate.hashCode()
      result = 31 * result + mobile.hashCode()
      return result
    }

    /**
     * Labels follow the document: clipId prints as _id and recordId as id, under the name Clip1.
     */
    override fun toString(): String =
      "Clip1(_id=$clipId, id=$recordId, clipTitle=$clipTitle, userClipTitle=$userClipTitle, views=$views, username=$username, status=$status, createdDate=$createdDate, mobile=$mobile)"
  }

  /**
   * A mobile entry selected through a fragment: __typename carries the concrete server type and
   * mobileFragment the fragment's fields. Both are non-null, unlike most fields in this file, so
   * every MobileRef that is built has both.
   */
  class MobileRef(
    val __typename: String,
    val mobileFragment: MobileFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is MobileRef) return false
      if (__typename != other.__typename) return false
      if (mobileFragment != other.mobileFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + mobileFragment.hashCode()
      return result
    }

    override fun toString(): String = "Mobile1(__typename=$__typename, mobileFragment=$mobileFragment)"
  }

  /**
   * Full clip record for each element of clips.data, with nested owner, playback, comment and
   * personalization data. All 22 fields are nullable, so callers have to handle null for each one.
   */
  class ClipData(
    val clipId: String?,
    val username: String?,
    val shareId: String?,
    val clipImageThumb: String?,
    val clipLength: Double?,
    val clipLink: String?,
    val clipLinkHls: String?,
    val clipSnapshot: String?,
    val clipTitle: String?,
    val personalizations: Personalizations?,
    val mobile: List<Mobile?>?,
    val comments: List<Comment?>?,
    val user: User?,
    val cf: CfAlt1?,
    val clipProperties: List<ClipProperty?>?,
    val partner: Partner?,
    val views: Int?,
    val game: Int?,
    val isRemixable: Boolean?,
    val status: String?,
    val commentsDisabled: Boolean?,
    val favorite: Boolean?,
  ) {
    /**
     * Compares the 22 fields in declaration order and returns at the first difference; nested
     * objects and lists use their own equals, so two clips are equal only when their whole
     * subtrees match.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClipData) return false
      if (clipId != other.clipId) return false
      if (username != other.username) return false
      if (shareId != other.shareId) return false
      if (clipImageThumb != other.clipImageThumb) return false
      if (clipLength != other.clipLength) return false
      if (clipLink != other.clipLink) return false
      if (clipLinkHls != other.clipLinkHls) return false
      if (clipSnapshot != other.clipSnapshot) return false
      if (clipTitle != other.clipTitle) return false
      if (personalizations != other.personalizations) return false
      if (mobile != other.mobile) return false
      if (comments != other.comments) return false
      if (user != other.user) return false
      if (cf != other.cf) return false
      if (clipProperties != other.clipProperties) return false
      if (partner != other.partner) return false
      if (views != other.views) return false
      if (game != other.game) return false
      if (isRemixable != other.isRemixable) return false
      if (status != other.status) return false
      if (commentsDisabled != other.commentsDisabled) return false
      if (favorite != other.favorite) return false
      return true
    }

    override fun hashCode(): Int {
      var result = clipId.hashCode()
      result = 31 * result + username.hashCode()
      result = 31 * result + shareId.hashCode()
      result = 31 * result + clipImageThumb.hashCode()
      result = 31 * result + clipLength.hashCode()
      result = 31 * result + clipLink.hashCode()
      result = 31 * result + clipLinkHls.hashCode()
      result = 31 * result + clipSnapshot.hashCode()
      result = 31 * result + clipTitle.hashCode()
      result = 31 * result + personalizations.hashCode()
      result = 31 * result + mobile.hashCode()
      result = 31 * result + comments.hashCode()
      result = 31 * result + user.hashCode()
      result = 31 * result + cf.hashCode()
      result = 31 * result + clipProperties.hashCode()
      result = 31 * result + partner.hashCode()
      result = 31 * result + views.hashCode()
      result = 31 * result + game.hashCode()
      result = 31 * result + isRemixable.hashCode()
      result = 31 * result + status.hashCode()
      result = 31 * result + commentsDisabled.hashCode()
      result = 31 * result + favorite.hashCode()
      return result
    }

    /**
     * clipId prints as _id and clipLinkHls as clipLinkHLS, matching the document, and the record
     * itself prints as Data1.
     */
    override fun toString(): String =
      "Data1(_id=$clipId, username=$username, shareId=$shareId, clipImageThumb=$clipImageThumb, clipLength=$clipLength, clipLink=$clipLink, clipLinkHLS=$clipLinkHls, clipSnapshot=$clipSnapshot, clipTitle=$clipTitle, personalizations=$personalizations, mobile=$mobile, comments=$comments, user=$user, cf=$cf, clipProperties=$clipProperties, partner=$partner, views=$views, game=$game, isRemixable=$isRemixable, status=$status, commentsDisabled=$commentsDisabled, favorite=$favorite)"
  }

  /**
   * Wraps the card list of a clip; the list and each card may be null.
   */
  class Personalizations(
    val cards: List<Card?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Personalizations) return false
      if (cards != other.cards) return false
      return true
    }

    override fun hashCode(): Int = cards.hashCode()

    override fun toString(): String = "Personalizations(cards=$cards)"
  }

  /**
   * cardId, the document's _id, and ui are non-null, so every built card has an id and a ui
   * object, while facet may be null.
   */
  class Card(
    val cardId: String,
    val ui: Ui,
    val facet: Facet?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Card) return false
      if (cardId != other.cardId) return false
      if (ui != other.ui) return false
      if (facet != other.facet) return false
      return true
    }

    override fun hashCode(): Int {
      var result = cardId.hashCode()
      result = 31 * result + ui.hashCode()
      result = 31 * result + facet.hashCode()
      return result
    }

    override fun toString(): String = "Card(_id=$cardId, ui=$ui, facet=$facet)"
  }

  class Ui(
    val title: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Ui) return false
      if (title != other.title) return false
      return true
    }

    override fun hashCode(): Int = title.hashCode()

    override fun toString(): String = "Ui(title=$title)"
  }

  /**
   * type is a list of nullable strings, compared and hashed in order.
   */
  class Facet(
    val type: List<String?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Facet) return false
      if (type != other.type) return false
      return true
    }

    override fun hashCode(): Int = type.hashCode()

    override fun toString(): String = "Facet(type=$type)"
  }

  /**
   * A mobile rendition of a full clip, selected field by field in the document rather than through
   * MobileFragment; its cf uses the Cf class, not CfAlt1.
   */
  class Mobile(
    val clipLink: String?,
    val aspectRatio: String?,
    val resolution: String?,
    val cf: Cf?,
    val clipImageThumb: String?,
    val status: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Mobile) return false
      if (clipLink != other.clipLink) return false
      if (aspectRatio != other.aspectRatio) return false
      if (resolution != other.resolution) return false
      if (cf != other.cf) return false
      if (clipImageThumb != other.clipImageThumb) return false
      if (status != other.status) return false
      return true
    }

    override fun hashCode(): Int {
      var result = clipLink.hashCode()
      result = 31 * result + aspectRatio.hashCode()
      result = 31 * result + resolution.hashCode()
      result = 31 * result + cf.hashCode()
      result = 31 * result + clipImageThumb.hashCode()
      result = 31 * result + status.hashCode()
      return result
    }

    override fun toString(): String =
      "Mobile(clipLink=$clipLink, aspectRatio=$aspectRatio, resolution=$resolution, cf=$cf, clipImageThumb=$clipImageThumb, status=$status)"
  }

  /**
   * Stream and download locations for a mobile rendition. CfAlt1 has the same four fields, but
   * equals here requires the other object to be a Cf, so a Cf never equals a CfAlt1 holding
   * identical values.
   */
  class Cf(
    val hls: String?,
    val dash: String?,
    val thumbnail: String?,
    val downloadUrl: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Cf) return false
      if (hls != other.hls) return false
      if (dash != other.dash) return false
      if (thumbnail != other.thumbnail) return false
      if (downloadUrl != other.downloadUrl) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hls.hashCode()
      result = 31 * result + dash.hashCode()
      result = 31 * result + thumbnail.hashCode()
      result = 31 * result + downloadUrl.hashCode()
      return result
    }

    override fun toString(): String = "Cf(hls=$hls, dash=$dash, thumbnail=$thumbnail, downloadUrl=$downloadUrl)"
  }

  /**
   * Pairs a count with a value of the schema's reaction type; both may be null and both take part
   * in equality.
   */
  class Comment(
    val count: Int?,
    val reaction: com.eldetec.gg.allstar.type.reaction?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Comment) return false
      if (count != other.count) return false
      if (reaction != other.reaction) return false
      return true
    }

    override fun hashCode(): Int {
      var result = count.hashCode()
      result = 31 * result + reaction.hashCode()
      return result
    }

    override fun toString(): String = "Comment(count=$count, reaction=$reaction)"
  }

  /**
   * Owner of a clip, with nested records for linked accounts and account state; its 15 fields are
   * all nullable and all compared in equals.
   */
  class User(
    val userId: String?,
    val avatar: String?,
    val discord: Discord?,
    val faceit: Faceit?,
    val tiktok: Tiktok?,
    val userGroup: UserGroup?,
    val rank: String?,
    val credits: Credits?,
    val discordSignUp: Boolean?,
    val emailVerified: Boolean?,
    val createdDate: String?,
    val ftue: Ftue?,
    val scope: List<String?>?,
    val steam: Steam?,
    val commentsDisabled: Boolean?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is User) return false
      if (userId != other.userId) return false
      if (avatar != other.avatar) return false
      if (discord != other.discord) return false
      if (faceit != other.faceit) return false
      if (tiktok != other.tiktok) return false
      if (userGroup != other.userGroup) return false
      if (rank != other.rank) return false
      if (credits != other.credits) return false
      if (discordSignUp != other.discordSignUp) return false
      if (emailVerified != other.emailVerified) return false
      if (createdDate != other.createdDate) return false
      if (ftue != other.ftue) return false
      if (scope != other.scope) return false
      if (steam != other.steam) return false
      if (commentsDisabled != other.commentsDisabled) return false
      return true
    }

    override fun hashCode(): Int {
      var result = userId.hashCode()
      result = 31 * result + avatar.hashCode()
      result = 31 * result + discord.hashCode()
      result = 31 * result + faceit.hashCode()
      result = 31 * result + tiktok.hashCode()
      result = 31 * result + userGroup.hashCode()
      result = 31 * result + rank.hashCode()
      result = 31 * result + credits.hashCode()
      result = 31 * result + discordSignUp.hashCode()
      result = 31 * result + emailVerified.hashCode()
      result = 31 * result + createdDate.hashCode()
      result = 31 * result + ftue.hashCode()
      result = 31 * result + scope.hashCode()
      result = 31 * result + steam.hashCode()
      result = 31 * result + commentsDisabled.hashCode()
      return result
    }

    /**
     * userId prints as _id, the document's field name.
     */
    override fun toString(): String =
      "User(_id=$userId, avatar=$avatar, discord=$discord, faceit=$faceit, tiktok=$tiktok, userGroup=$userGroup, rank=$rank, credits=$credits, discordSignUp=$discordSignUp, emailVerified=$emailVerified, createdDate=$createdDate, ftue=$ftue, scope=$scope, steam=$steam, commentsDisabled=$commentsDisabled)"
  }

  /**
   * discordId holds the document's id field and prints under that name.
   */
  class Discord(
    val username: String?,
    val discordId: String?,
    val avatar: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Discord) return false
      if (username != other.username) return false
      if (discordId != other.discordId) return false
      if (avatar != other.avatar) return false
      return true
    }

    override fun hashCode(): Int {
      var result = username.hashCode()
      result = 31 * result + discordId.hashCode()
      result = 31 * result + avatar.hashCode()
      return result
    }

    override fun toString(): String = "Discord(username=$username, id=$discordId, avatar=$avatar)"
  }

  /**
   * playerId maps to player_id in the document and prints under that name.
   */
  class Faceit(
    val nickname: String?,
    val playerId: String?,
    val email: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Faceit) return false
      if (nickname != other.nickname) return false
      if (playerId != other.playerId) return false
      if (email != other.email) return false
      return true
    }

    override fun hashCode(): Int {
      var result = nickname.hashCode()
      result = 31 * result + playerId.hashCode()
      result = 31 * result + email.hashCode()
      return result
    }

    override fun toString(): String = "Faceit(nickname=$nickname, player_id=$playerId, email=$email)"
  }

  /**
   * displayName maps to display_name in the document and prints under that name.
   */
  class Tiktok(
    val displayName: String?,
    val avatar: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Tiktok) return false
      if (displayName != other.displayName) return false
      if (avatar != other.avatar) return false
      return true
    }

    override fun hashCode(): Int {
      var result = displayName.hashCode()
      result = 31 * result + avatar.hashCode()
      return result
    }

    override fun toString(): String = "Tiktok(display_name=$displayName, avatar=$avatar)"
  }

  /**
   * The constructor lists active before type, but equals, hashCode and toString take type first,
   * the document's order; both methods still use the same six fields, so equal groups hash alike.
   */
  class UserGroup(
    val active: Boolean?,
    val type: String?,
    val createdDate: String?,
    val expires: String?,
    val paymentDate: String?,
    val updated: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserGroup) return false
      if (type != other.type) return false
      if (active != other.active) return false
      if (createdDate != other.createdDate) return false
      if (expires != other.expires) return false
      if (paymentDate != other.paymentDate) return false
      if (updated != other.updated) return false
      return true
    }

    override fun hashCode(): Int {
      // The hash starts from type, so a group whose six fields are all null hashes to 0.
      var result = type.hashCode()
      result = 31 * result + active.hashCode()
      result = 31 * result + createdDate.hashCode()
      result = 31 * result + expires.hashCode()
      result = 31 * result + paymentDate.hashCode()
      result = 31 * result + updated.hashCode()
      return result
    }

    override fun toString(): String =
      "UserGroup(type=$type, active=$active, createdDate=$createdDate, expires=$expires, paymentDate=$paymentDate, updated=$updated)"
  }

  /**
   * Dates and providerName are kept as unparsed strings and compared as text.
   */
  class Credits(
    val createdDate: String?,
    val providerName: String?,
    val updated: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Credits) return false
      if (createdDate != other.createdDate) return false
      if (providerName != other.providerName) return false
      if (updated != other.updated) return false
      return true
    }

    override fun hashCode(): Int {
      var result = createdDate.hashCode()
      result = 31 * result + providerName.hashCode()
      result = 31 * result + updated.hashCode()
      return result
    }

    override fun toString(): String = "Credits(createdDate=$createdDate, providerName=$providerName, updated=$updated)"
  }

  /**
   * isCs maps to isCS in the document; stepHistory is an ordered list of nullable strings compared
   * element by element.
   */
  class Ftue(
    val hasCompleted: Boolean?,
    val isCs: Boolean?,
    val step: String?,
    val stepHistory: List<String?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Ftue) return false
      if (hasCompleted != other.hasCompleted) return false
      if (isCs != other.isCs) return false
      if (step != other.step) return false
      if (stepHistory != other.stepHistory) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hasCompleted.hashCode()
      result = 31 * result + isCs.hashCode()
      result = 31 * result + step.hashCode()
      result = 31 * result + stepHistory.hashCode()
      return result
    }

    override fun toString(): String = "Ftue(hasCompleted=$hasCompleted, isCS=$isCs, step=$step, stepHistory=$stepHistory)"
  }

  /**
   * steamId and personaName map to steamid and personaname in the document and print under those
   * names.
   */
  class Steam(
    val steamId: String?,
    val personaName: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Steam) return false
      if (steamId != other.steamId) return false
      if (personaName != other.personaName) return false
      return true
    }

    override fun hashCode(): Int {
      var result = steamId.hashCode()
      result = 31 * result + personaName.hashCode()
      return result
    }

    override fun toString(): String = "Steam(steamid=$steamId, personaname=$personaName)"
  }

  /**
   * Same shape as Cf but used for the clip-level cf field of ClipData; it prints as Cf1 and never
   * equals a Cf.
   */
  class CfAlt1(
    val hls: String?,
    val dash: String?,
    val thumbnail: String?,
    val downloadUrl: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CfAlt1) return false
      if (hls != other.hls) return false
      if (dash != other.dash) return false
      if (thumbnail != other.thumbnail) return false
      if (downloadUrl != other.downloadUrl) return false
      return true
    }

    override fun hashCode(): Int {
      var result = hls.hashCode()
      result = 31 * result + dash.hashCode()
      result = 31 * result + thumbnail.hashCode()
      result = 31 * result + downloadUrl.hashCode()
      return result
    }

    override fun toString(): String = "Cf1(hls=$hls, dash=$dash, thumbnail=$thumbnail, downloadUrl=$downloadUrl)"
  }

  /**
   * propertyId holds the document's _id; all five fields are nullable strings and every one takes
   * part in equality.
   */
  class ClipProperty(
    val value: String?,
    val category: String?,
    val key: String?,
    val displayType: String?,
    val propertyId: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ClipProperty) return false
      if (value != other.value) return false
      if (category != other.category) return false
      if (key != other.key) return false
      if (displayType != other.displayType) return false
      if (propertyId != other.propertyId) return false
      return true
    }

    override fun hashCode(): Int {
      var result = value.hashCode()
      result = 31 * result + category.hashCode()
      result = 31 * result + key.hashCode()
      result = 31 * result + displayType.hashCode()
      result = 31 * result + propertyId.hashCode()
      return result
    }

    override fun toString(): String =
      "ClipProperty(value=$value, category=$category, key=$key, displayType=$displayType, _id=$propertyId)"
  }

  /**
   * Single-field holder whose hash is that of useCase, or 0 when useCase is null.
   */
  class Partner(
    val useCase: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Partner) return false
      if (useCase != other.useCase) return false
      return true
    }

    override fun hashCode(): Int = useCase.hashCode()

    override fun toString(): String = "Partner(useCase=$useCase)"
  }

  /**
   * Constants read by id(), name() and document(); being const, they are shared by every query
   * instance.
   */
  companion object {
    /**
     * Returned by id(). It is not computed here from the document text, so editing
     * OPERATION_DOCUMENT leaves this value unchanged.
     */
    const val OPERATION_ID: String = "08f46b568156ce5a8b7c765f70f97a02ef523feb412db16e96a5e7be47d5fd1c"

    const val OPERATION_NAME: String = "Clips"

    /**
     * Query text built by concatenating literals; the \$ escapes keep Kotlin from reading the
     * variable names as string templates. The fragment definition follows the query, and
     * usersPlaylists reuses the user variable as its userId.
     */
    const val OPERATION_DOCUMENT: String =
      "query Clips(\$search: SearchClips!, \$page: Int, \$mobile: Boolean, \$user: String, " +
        "\$limit: Int, \$userHash: String) { clips(search: \$search, page: \$page, mobile: " +
        "\$mobile, user: \$user, limit: \$limit, userHash: \$userHash) { data { _id username " +
        "shareId clipImageThumb clipLength clipLink clipLinkHLS clipSnapshot clipTitle " +
        "personalizations { cards { _id ui { title } facet { type } } } mobile { clipLink " +
        "aspectRatio resolution cf { hls dash thumbnail downloadUrl } clipImageThumb status } " +
        "comments { count reaction } user { _id avatar discord { username id avatar } faceit { " +
        "nickname player_id email } tiktok { display_name avatar } userGroup { type active " +
        "createdDate expires paymentDate updated } rank credits { createdDate providerName " +
        "updated } discordSignUp emailVerified createdDate ftue { hasCompleted isCS step " +
        "stepHistory } scope steam { steamid personaname } commentsDisabled } cf { hls dash " +
        "thumbnail downloadUrl } clipProperties { value category key displayType _id } partner {" +
        " useCase } views game isRemixable status commentsDisabled favorite } } usersPlaylists(" +
        "userId: \$user) { createdDate updated userProfile playlists { clips { orderIndex clip " +
        "{ _id id clipTitle userClipTitle views username status createdDate mobile { __typename " +
        "...MobileFragment } } } orderIndex name } } } " +
        " fragment MobileFragment on MobileObject { clipImageThumb resolution aspectRatio " +
        "clipLink status cf { hls dash readyToStream thumbnail downloadUrl } }"
  }
}
