/*
 * Holds one result per query field as a property kept in the private map below, keyed by property
 * name. Each read and write goes through Kotlin map delegation, so reading a field that was never
 * assigned throws NoSuchElementException, while one assigned null reads back as null. The builder
 * is created with no custom scalar adapters.
 */
package app.graphql.input

import com.eldetec.gg.allstar.type.ClipsMap
import com.eldetec.gg.allstar.type.CommentsOutputMap
import com.eldetec.gg.allstar.type.FavoritesListOutputMap
import com.eldetec.gg.allstar.type.FollowingMap
import com.eldetec.gg.allstar.type.MontagesMap
import com.eldetec.gg.allstar.type.MyProcessingMap
import com.eldetec.gg.allstar.type.PaginationMap
import com.eldetec.gg.allstar.type.PromotionsMap
import com.eldetec.gg.allstar.type.UserProfileQueryMap
import com.eldetec.gg.allstar.type.UsersPlaylistMap
import com.eldetec.gg.allstar.type.ViewerMap
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectBuilder
class QuerySelections : ObjectBuilder(CustomScalarAdapters.Empty) {
    // 委托属性的存储
    private val values = mutableMapOf<String, Any?>()

    /**
     * Every field is nullable, so a caller can record an explicit null; this differs from never
     * setting the field, which makes a read throw.
     */
    var promotions: PromotionsMap? by values
    var checkFeatureAccess: Boolean? by values
    var authentication: String? by values
    var me: ViewerMap? by values
    var userProfile: UserProfileQueryMap? by values
    var myFollowing: FollowingMap? by values
    /**
     * Like transitTimeCheck and risingStars, this list has untyped elements, so readers must check
     * or cast each element themselves.
     */
    var myCreatorCards: List<Any?>? by values
    var myProcessing: MyProcessingMap? by values
    var transitTimeCheck: List<Any?>? by values
    var getClip: ClipsMap? by values
    var clips: PaginationMap? by values
    var risingStars: List<Any?>? by values
    var clipOfTheDay: ClipsMap? by values
    var montageOfTheWeek: MontagesMap? by values
    var canCreatePlaylist: Boolean? by values
    var usersPlaylists: UsersPlaylistMap? by values
    var comments: CommentsOutputMap? by values
    var favorites: FavoritesListOutputMap? by values
}
