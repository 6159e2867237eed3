/*
 * Holds one result per mutation field as a property stored in a private map keyed by the
 * property's name. Kotlin map delegation routes every get and set through that map, so a field
 * must be assigned before it is read. The builder is created with no custom scalar adapters.
 */
package app.graphql.input

import com.eldetec.gg.allstar.type.ClipsMap
import com.eldetec.gg.allstar.type.CommentActionOutputMap
import com.eldetec.gg.allstar.type.CommentsOutputMap
import com.eldetec.gg.allstar.type.DeleteOutputMap
import com.eldetec.gg.allstar.type.FavoritesOutputMap
import com.eldetec.gg.allstar.type.LikeOutputMap
import com.eldetec.gg.allstar.type.ToggleCommentsOutputMap
import com.eldetec.gg.allstar.type.UnlikeOutputMap
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
class MutationSelections : ObjectBuilder(CustomScalarAdapters.Empty) {
    // 委托属性的存储
    private val values = mutableMapOf<String, Any?>()

    var avatar: Boolean? by values
    /**
     * This is the only non-nullable field here, so it can never hold null; reading it, or any
     * other field, before assignment throws NoSuchElementException because the map has no key for
     * it.
     */
    var followUnfollow: Boolean by values
    var editProfile: Boolean? by values
    var toggleCommentsUser: ToggleCommentsOutputMap? by values
    var addReaction: Boolean? by values
    /**
     * Assigning null stores a null entry under the key, so a later read returns null instead of
     * throwing.
     */
    var toggleComments: ClipsMap? by values
    var modifyPlaylist: Boolean? by values
    var commentCreate: CommentsOutputMap? by values
    var commentDelete: DeleteOutputMap? by values
    var commentLike: LikeOutputMap? by values
    var commentUnlike: UnlikeOutputMap? by values
    var commentReport: CommentActionOutputMap? by values
    var favoriteCreate: FavoritesOutputMap? by values
    var favoriteDelete: FavoritesOutputMap? by values
}
