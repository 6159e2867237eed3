/*
 * Defines the parameterless GraphQL query "Promotions" for Apollo Kotlin: it supplies the
 * operation id, the query text, the root field and the adapter that turns a response into Data.
 * Data has four nullable sections matching the top-level selections: clip of the day, montage of
 * the week, favorites and promotions. Each nested selection set is mirrored by its own data class.
 * Paths with the same fields still get separate numbered types (User and User1, Cf and Cf2), so
 * changing one path's selection leaves the other's type alone.
 */
package com.eldetec.gg.allstar

import com.apollographql.apollo3.api.CompiledField
import app.graphql.adapters.HighlightsAdapter
import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import app.allstar.dto.ErrorFragment
import com.apollographql.apollo3.api.json.JsonWriter
class PromotionsQuery : Query<PromotionsQuery.Data> {
  /**
   * This hash identifies the operation text, so it has to be regenerated whenever document()
   * changes; otherwise a server resolving by id would run a different query than the one these
   * classes expect.
   */
  override fun id() = "13b6d3a506c3757f808002a937b55402bc961bfdffda78f7122a04c2df105782"

  override fun name(): String = "Promotions"

  /**
   * Every selected field corresponds to a constructor property below, and the trailing
   * ErrorFragment definition is required because favorites.errors spreads it. faceit is selected
   * twice under clipOfTheDay's user; GraphQL merges both selections, which is why Faceit carries
   * nickname, player_id and email.
   */
  override fun document(): String = "query Promotions { clipOfTheDay { _id user { _id admin avatar credits { createdDate updated providerName } userGroup { type } discord { avatar id username } faceit { nickname } tiktok { display_name avatar } faceit { nickname player_id email } scope rank discordSignUp emailVerified createdDate username commentsDisabled } favorite commentsDisabled userClipTitle game views shareId username createdDate clipImageSource clipImageThumb clipLength clipLinkHLS clipLink clipSnapshot clipTitle personalizations { cards { _id ui { title } facet { type } } } cf { hls dash thumbnail downloadUrl readyToStream } clipProperties { _id displayType key category value } comments { count reaction } isRemixable mobile { clipLink aspectRatio resolution cf { hls dash thumbnail downloadUrl } clipImageThumb status } partner { useCase } status } montageOfTheWeek { _id user { _id admin avatar credits { createdDate updated providerName } userGroup { type } discord { username id avatar } faceit { nickname player_id email } tiktok { display_name avatar } scope rank discordSignUp emailVerified createdDate username commentsDisabled } views shareId username createdDate clipImageSource clipImageThumb clipLinkHLS clipLink clipSnapshot clipTitle personalizations { cards { _id ui { title } facet { type } } } cf { hls dash thumbnail downloadUrl readyToStream } } favorites { errors { __typename ...ErrorFragment } success favorites { _id clip { _id } user { _id commentsDisabled } createdAt updateAt } } promotions { activeMobileCarouselPromos { tag thumbnail videoUrl clip { id shareId } } activeMobileTakeoverPromos { buttonAction buttonCopy subtitle thumbnail title videoUrl clip { _id shareId } } } }  fragment ErrorFragment on Error { message field code }"

  /**
   * The root is the schema's Query type under the name "data", matching the top-level key of a
   * GraphQL response.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = com.eldetec.gg.allstar.type.Query.type).build()

  /**
   * Parsing of the whole response is delegated to the adapter from HighlightsAdapter, wrapped by
   * obj with buffering turned off.
   */
  override fun adapter(): Adapter<Data> = HighlightsAdapter.obj(false)

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This query takes no variables.
  }

  /**
   * With no variables, every instance describes the same request, so equality depends on type
   * alone.
   */
  override fun equals(other: Any?): Boolean = other is PromotionsQuery

  /**
   * Hashing the class keeps this consistent with equals: all instances share one hash value.
   */
  override fun hashCode(): Int = PromotionsQuery::class.hashCode()

  /**
   * Each section is nullable, so a null section leaves the other three usable.
   */
  data class Data(
    val clipOfTheDay: ClipOfTheDay?,
    val montageOfTheWeek: MontageOfTheWeek?,
    val favorites: Favorites?,
    val promotions: Promotions?
  ) : Query.Data

  /**
   * mobile and comments are lists even though their names are singular. clipLength is a Double,
   * while game and views are Ints.
   */
  data class ClipOfTheDay(
    val _id: String?,
    val user: User?,
    val favorite: Boolean?,
    val commentsDisabled: Boolean?,
    val userClipTitle: String?,
    val game: Int?,
    val views: Int?,
    val shareId: String?,
    val username: String?,
    val createdDate: String?,
    val clipImageSource: String?,
    val clipImageThumb: String?,
    val clipLength: Double?,
    val clipLinkHLS: String?,
    val clipLink: String?,
    val clipSnapshot: String?,
    val clipTitle: String?,
    val personalizations: Personalizations?,
    val cf: Cf?,
    val clipProperties: List<ClipProperty>?,
    val comments: List<Comment>?,
    val isRemixable: Boolean?,
    val mobile: List<Mobile>?,
    val partner: Partner?,
    val status: String?
  )

  /**
   * Same shape as ClipOfTheDay but with a smaller selection: no favorite, game, clipLength,
   * clipProperties, comments, mobile, partner or status.
   */
  data class MontageOfTheWeek(
    val _id: String?,
    val user: User1?,
    val views: Int?,
    val shareId: String?,
    val username: String?,
    val createdDate: String?,
    val clipImageSource: String?,
    val clipImageThumb: String?,
    val clipLinkHLS: String?,
    val clipLink: String?,
    val clipSnapshot: String?,
    val clipTitle: String?,
    val personalizations: Personalizations1?,
    val cf: Cf2?
  )

  /**
   * Unlike the other sections, all three properties are non-null, so a response with null in any
   * of them does not fit this type.
   */
  data class Favorites(
    val errors: List<Error>,
    val success: Boolean,
    val favorites: List<Favorite>
  )

  data class Promotions(
    val activeMobileCarouselPromos: List<ActiveMobileCarouselPromo>?,
    val activeMobileTakeoverPromos: List<ActiveMobileTakeoverPromo>?
  )

  /**
   * scope is a list of strings, and every field may be null independently.
   */
  data class User(
    val _id: String?,
    val admin: Boolean?,
    val avatar: String?,
    val credits: Credits?,
    val userGroup: UserGroup?,
    val discord: Discord?,
    val faceit: Faceit?,
    val tiktok: Tiktok?,
    val scope: List<String>?,
    val rank: String?,
    val discordSignUp: Boolean?,
    val emailVerified: Boolean?,
    val createdDate: String?,
    val username: String?,
    val commentsDisabled: Boolean?
  )

  data class Credits(
    val createdDate: String?,
    val updated: String?,
    val providerName: String?
  )

  data class UserGroup(
    val type: String?
  )

  data class Discord(
    val avatar: String?,
    val id: String?,
    val username: String?
  )

  data class Faceit(
    val nickname: String?,
    val player_id: String?,
    val email: String?
  )

  data class Tiktok(
    val display_name: String?,
    val avatar: String?
  )

  data class Personalizations(
    val cards: List<Card>?
  )

  /**
   * _id and ui are non-null while facet may be absent, so each card is expected to carry an id and
   * a ui object.
   */
  data class Card(
    val _id: String,
    val ui: Ui,
    val facet: Facet?
  )

  data class Ui(
    val title: String?
  )

  data class Facet(
    val type: List<String>?
  )

  /**
   * Includes readyToStream, which the mobile cf selection omits; that is why Cf1 has one field
   * fewer.
   */
  data class Cf(
    val hls: String?,
    val dash: String?,
    val thumbnail: String?,
    val downloadUrl: String?,
    val readyToStream: Boolean?
  )

  data class ClipProperty(
    val _id: String?,
    val displayType: String?,
    val key: String?,
    val category: String?,
    val value: String?
  )

  /**
   * reaction uses the schema enum or type from the generated type package.
   */
  data class Comment(
    val count: Int?,
    val reaction: reaction?
  )

  data class Mobile(
    val clipLink: String?,
    val aspectRatio: String?,
    val resolution: String?,
    val cf: Cf1?,
    val clipImageThumb: String?,
    val status: String?
  )

  data class Cf1(
    val hls: String?,
    val dash: String?,
    val thumbnail: String?,
    val downloadUrl: String?
  )

  data class Partner(
    val useCase: String?
  )

  /**
   * Field-for-field the same as User but a distinct type, because it belongs to the
   * montageOfTheWeek path.
   */
  data class User1(
    val _id: String?,
    val admin: Boolean?,
    val avatar: String?,
    val credits: Credits1?,
    val userGroup: UserGroup1?,
    val discord: Discord1?,
    val faceit: Faceit1?,
    val tiktok: Tiktok1?,
    val scope: List<String>?,
    val rank: String?,
    val discordSignUp: Boolean?,
    val emailVerified: Boolean?,
    val createdDate: String?,
    val username: String?,
    val commentsDisabled: Boolean?
  )

  data class Credits1(
    val createdDate: String?,
    val updated: String?,
    val providerName: String?
  )

  data class UserGroup1(
    val type: String?
  )

  /**
   * Property order follows the montage selection (username, id, avatar), whereas Discord follows
   * avatar, id, username. Code that uses positional destructuring must account for this
   * difference.
   */
  data class Discord1(
    val username: String?,
    val id: String?,
    val avatar: String?
  )

  data class Faceit1(
    val nickname: String?,
    val player_id: String?,
    val email: String?
  )

  data class Tiktok1(
    val display_name: String?,
    val avatar: String?
  )

  data class Personalizations1(
    val cards: List<Card1>?
  )

  data class Card1(
    val _id: String,
    val ui: Ui1,
    val facet: Facet1?
  )

  data class Ui1(
    val title: String?
  )

  data class Facet1(
    val type: List<String>?
  )

  /**
   * Identical fields to Cf, but kept separate for the montage path.
   */
  data class Cf2(
    val hls: String?,
    val dash: String?,
    val thumbnail: String?,
    val downloadUrl: String?,
    val readyToStream: Boolean?
  )

  /**
   * __typename is non-null. The message, field and code values sit inside errorFragment rather
   * than directly on this class.
   */
  data class Error(
    val __typename: String,
    val errorFragment: ErrorFragment
  )

  /**
   * createdAt and updateAt are typed Any?, so their values arrive in whatever form the adapter
   * produces, and callers must check the runtime type before using them.
   */
  data class Favorite(
    val _id: String?,
    val clip: Clip?,
    val user: User2?,
    val createdAt: Any?,
    val updateAt: Any?
  )

  data class Clip(
    val _id: String?
  )

  data class User2(
    val _id: String?,
    val commentsDisabled: Boolean?
  )

  /**
   * The nested clip is selected by id rather than _id, hence Clip1 rather than Clip.
   */
  data class ActiveMobileCarouselPromo(
    val tag: String?,
    val thumbnail: String?,
    val videoUrl: String?,
    val clip: Clip1?
  )

  data class Clip1(
    val id: String?,
    val shareId: String?
  )

  /**
   * Adds button, title and subtitle fields to the carousel promo's media fields. Its clip is
   * selected by _id, giving Clip2.
   */
  data class ActiveMobileTakeoverPromo(
    val buttonAction: String?,
    val buttonCopy: String?,
    val subtitle: String?,
    val thumbnail: String?,
    val title: String?,
    val videoUrl: String?,
    val clip: Clip2?
  )

  /**
   * Differs from Clip1 only in using _id instead of id.
   */
  data class Clip2(
    val _id: String?,
    val shareId: String?
  )
}
