/*
 * Holds a clip's data as an Apollo Fragment.Data, with nested data classes for its parts. Most
 * fields are nullable, so code that reads them must handle absent values. Card is read and written
 * by CardAdapter, and its facet by ClipTypeAdapter.
 */
package app.allstar.dto

import com.eldetec.gg.allstar.type.reaction
import com.apollographql.apollo3.api.Fragment

data class ClipFragment(
    val _id: String?,
    val username: String?,
    val shareId: String?,
    val clipTitle: String?,
    val clipLink: String?,
    val clipLinkHLS: String?,
    val clipImageThumb: String?,
    val clipSnapshot: String?,
    val clipLength: Double?,
    val personalizations: Personalizations?,
    val mobile: List<Mobile?>?,
    val comments: List<Comment?>?,
    /**
     * True if comments are disabled for this asset, false otherwise.
     */
    val commentsDisabled: Boolean?,
    val user: User?,
    val studio: List<Studio>?,
    val cf: Cf?,
    val clipProperties: List<ClipProperty?>?,
    val views: Int?,
    val game: Int?,
    val isRemixable: Boolean?,
    val status: String?,
    val partner: Partner?,
    val favorite: Boolean?
) : Fragment.Data {
    data class Cf(
        val hls: String?,
        val dash: String?,
        val thumbnail: String?,
        val downloadUrl: String?
    )

    data class Comment(
        val count: Int?,
        val reaction: reaction?
    )

    /**
     * Mobile and User are non-null pairs of the __typename string and the nested fragment data. If
     * a list element or user is absent, it is null as a whole.
     */
    data class Mobile(
        val __typename: String,
        val mobileFragment: MobileFragment
    )

    data class User(
        val __typename: String,
        val userFragment: UserFragment
    )

    /**
     * Simple object that contains title data need for clip card
     */
    data class Ui(
        val title: String?
    )

    /**
     * Each element of cards is decoded by CardAdapter, and each element is non-null once the list
     * exists.
     */
    data class Personalizations(
        val cards: List<Card>?
    )

    data class Partner(
        val useCase: String?
    )

    data class Studio(
        val catergory: String?,
        val value: String?
    )

    data class ClipProperty(
        val value: String?,
        val category: String?,
        val key: String?,
        val displayType: String?,
        val _id: String?
    )

    /**
     * Only Card requires values: _id and ui are non-null, which matches the !! checks in
     * CardAdapter.fromJson. facet stays optional.
     */
    data class Card(
        val _id: String,
        val ui: Ui,
        val facet: Facet?
    )

    /**
     * type is optional and may also hold an empty list. Readers should treat null and empty
     * separately.
     */
    data class Facet(
        val type: List<String>?
    )
}
