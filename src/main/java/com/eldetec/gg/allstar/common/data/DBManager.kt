/*
 * Wraps a single Apollo GraphQL client and exposes the app's user, clip, comment, follow,
 * playlist, feature-access and login calls as suspend functions. Each public function builds one
 * generated query or mutation, executes it on apolloClient and reduces the response to the value
 * its caller needs. The client is built once in init over an OkHttp client whose interceptor adds
 * the bearer token. The companion SingletonHolder hands out the shared instance. Most methods
 * catch ApolloException, log it and return null, empty, zero or false, so the caller sees a
 * failure as missing data; getMe instead rethrows, and it also refreshes AppConfig.cachedClient.
 */
package com.eldetec.gg.allstar.common.data

import android.content.Context
import android.util.Log
import com.eldetec.gg.allstar.ClipOfTheDayQuery
import com.eldetec.gg.allstar.ClipQuery
import com.eldetec.gg.allstar.ClipQueryData
import com.apollographql.apollo3.api.ApolloResponse
import com.eldetec.gg.allstar.AddReactionMutation
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.CheckFeatureAccessQuery
import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.TransitTimeCheckQuery
import com.eldetec.gg.allstar.CommentCreateMutation
import com.eldetec.gg.allstar.CommentDeleteMutation
import com.eldetec.gg.allstar.EditProfileMutation
import com.eldetec.gg.allstar.FavoriteCreateMutation
import com.eldetec.gg.allstar.FavoriteDeleteMutation
import com.eldetec.gg.allstar.FollowUnfollowUserMutation
import com.eldetec.gg.allstar.FollowingClipsQuery
import com.eldetec.gg.allstar.GetClipQuery
import com.eldetec.gg.allstar.CommentsQuery
import com.eldetec.gg.allstar.GetExtraUserInfoQuery
import com.eldetec.gg.allstar.MyFollowersQuery
import com.eldetec.gg.allstar.MyFollowingQuery
import com.eldetec.gg.allstar.GetClipCommentsQuery
import com.eldetec.gg.allstar.MeQuery
import com.eldetec.gg.allstar.MyFollowCountsQuery
import com.eldetec.gg.allstar.MyProcessingQuery
import com.eldetec.gg.allstar.PromotionsQuery
import com.eldetec.gg.allstar.RisingStarsQuery
import com.eldetec.gg.allstar.GetUserProfileQuery
import com.eldetec.gg.allstar.CommentLikeMutation
import com.eldetec.gg.allstar.AuthenticationQuery
import com.eldetec.gg.allstar.ModifyPlaylistMutation
import com.eldetec.gg.allstar.MyCreatorCardsQuery
import com.eldetec.gg.allstar.PlaylistsQuery
import com.eldetec.gg.allstar.CommentReportMutation
import com.eldetec.gg.allstar.ToggleCommentsUserMutation
import com.eldetec.gg.allstar.ToggleCommentsMutation
import com.eldetec.gg.allstar.CommentUnlikeMutation
import com.eldetec.gg.allstar.AvatarMutation
import com.eldetec.gg.allstar.common.utils.AppLogger
import com.eldetec.gg.allstar.common.utils.PlaylistError
import app.graphql.input.CommentInput
import app.graphql.input.DeleteInput
import app.graphql.input.ReactionInput
import app.graphql.input.SocialsTypeInput
import com.eldetec.gg.allstar.type.EProcessingType
import com.eldetec.gg.allstar.type.SearchClips
import com.eldetec.gg.allstar.type.TransitTimeValidTypeString
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.cache.http.HttpFetchPolicy
import com.apollographql.apollo3.cache.http.httpFetchPolicy
import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.network.http.DefaultHttpEngine
import com.apollographql.apollo3.network.ws.DefaultWebSocketEngine
import io.sentry.Sentry
import app.user.UserObject
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Every method goes through the one apolloClient, so the timeouts, interceptor and endpoint fixed
 * in init apply to all calls.
 */
class DBManager(context: Context) {

  /**
   * Assigned once in init and never replaced, so changing its settings means changing init.
   */
  val apolloClient: ApolloClient

  init {
    // This interceptor stamps the Origin and Authorization headers on every call made through
    // httpClient.
    val cacheInterceptor = AuthorizationInterceptor()
    // Connect, read and write each get 30 seconds. A call that runs past one of them fails with an
    // I/O error, which Apollo reports as an ApolloException that most methods below catch.
    val httpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(cacheInterceptor)
        .build()
    apolloClient = ApolloClient.Builder().apply {
      // The endpoint is read from AppConfig when the client is built, so a later change to
      // graphqlEndpoint does not affect this instance.
      serverUrl(AppConfig.graphqlEndpoint)
      // This client is built but not used; both engines share httpClient.
      OkHttpClient.Builder()
          .connectTimeout(20000, TimeUnit.MILLISECONDS)
          .readTimeout(20000, TimeUnit.MILLISECONDS)
          .build()
      httpEngine(DefaultHttpEngine(httpClient))
      // Because the WebSocket engine also uses httpClient, its connections also go through the
      // authorization interceptor.
      webSocketEngine(DefaultWebSocketEngine(httpClient))
    }.build()
  }

  /**
   * SingletonHolder receives the constructor reference as its factory, with Context as the
   * argument type.
   */
  companion object : SingletonHolder<DBManager, Context>(::DBManager)

  /**
   * Unlike the other calls, this one catches every exception, logs it with this frame's stack
   * trace and rethrows it, so the caller must handle network failures.
   */
  suspend fun getMe(): UserObject? {
    val response = try {
      apolloClient.query(MeQuery()).execute()
    } catch (e: Exception) {
      // A new Throwable trace is passed so that logLine takes the file name from this method's
      // frame rather than from where the exception was raised.
      logError(e, Throwable().stackTrace)
      throw (e)
    }
    /**
     * If the server returns only errors, data is null, and the method returns null below without
     * logging anything.
     */
    val me = response.data?.me
    /**
     * cachedClient is cleared before the null check, so a response without me leaves it null
     * rather than holding the previous user.
     */
    AppConfig.cachedClient = null
    if (me == null) {
      return null
    }
    /**
     * The stats arrive as strings and go through toIntOrNull, so "1500" becomes 1500, while "1.5k"
     * or a number beyond Int range becomes 0.
     */
    val profile = me.profile
    val socials = profile?.profile?.socials
    val fields = me.user?.userFragment
    /**
     * Missing fields fall back to empty strings, zero or false, so a sparse profile still yields a
     * UserObject.
     */
    val user = UserObject(
      userId = fields?._id ?: "",
      username = fields?.username ?: "",
      originalUsername = fields?.username ?: "",
      userAvatar = fields?.avatar ?: "",
      discordUsername = fields?.discord?.username ?: "",
      discordAvatar = fields?.discord?.avatar ?: "",
      discordId = fields?.discord?.id ?: "",
      faceitNickname = fields?.faceit?.nickname ?: "",
      faceitPlayer_id = fields?.faceit?.player_id ?: "",
      faceitEmail = fields?.faceit?.email ?: "",
      tiktokDisplayName = fields?.tiktok?.display_name ?: "",
      tiktokUserAvatar = fields?.tiktok?.avatar ?: "",
      userGroupType = fields?.userGroup?.type ?: "",
      userGroupActive = fields?.userGroup?.active ?: false,
      userGroupCreatedDate = fields?.userGroup?.createdDate ?: "",
      userGroupExpires = fields?.userGroup?.expires ?: "",
      userGroupPaymentDate = fields?.userGroup?.paymentDate ?: "",
      userGroupUpdated = fields?.userGroup?.updated ?: "",
      scope = fields?.scope,
      rank = fields?.rank ?: "",
      blockedUsers = fields?.blockedUsers,
      commentsDisabled = fields?.commentsDisabled ?: false,
      createdDate = fields?.createdDate ?: "",
      creditsCreatedDate = fields?.credits?.createdDate ?: "",
      creditsUpdated = fields?.credits?.updated ?: "",
      creditsProviderName = fields?.credits?.providerName ?: "",
      discordSignUp = fields?.discordSignUp ?: false,
      emailVerified = fields?.emailVerified ?: false,
      ftueHasCompleted = fields?.ftue?.hasCompleted,
      profileAppVersion = profile?.appVersion ?: "",
      profileCountryCode = profile?.profile?.countryCode ?: "",
      profileCreatedDate = profile?.createdDate ?: "",
      profileId = profile?.id ?: "",
      profileLocale = profile?.profile?.locale ?: "",
      profileUsername = profile?.username ?: "",
      profileUsernameChanges = profile?.settings?.usernameChange ?: 0,
      profileYouTubeChannels = profile?.profile?.youtubeChannels,
      profileSocialsInstagram = socials?.instagram ?: "",
      profileSocialsSteam = socials?.steam ?: "",
      profileSocialsTiktok = socials?.tiktok ?: "",
      profileSocialsTwitch = socials?.twitch ?: "",
      profileSocialsTwitter = socials?.twitter ?: "",
      profileSocialsYouTube = socials?.youtube ?: "",
      statsTotalClips = me.stats?.totalClips?.toIntOrNull() ?: 0,
      statsTotalViews = me.stats?.totalViews?.toIntOrNull() ?: 0
    )
    /**
     * Set only on this success path; every earlier exit leaves the null from the reset above.
     */
    AppConfig.cachedClient = user
    return user
  }

  /**
   * result.data is returned unchanged, so a response that carries GraphQL errors but partial data
   * still yields a non-null value.
   */
  suspend fun getPromotions(): PromotionsQuery.Data? {
    return try {
      val result = apolloClient.query(PromotionsQuery()).execute()
      val promos = result.data
      promos
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  suspend fun getRisingStars(): List<RisingStarsQuery.RisingStar?>? {
    // Stays null on failure, so a null return covers both an error and an absent list.
    var rising: List<RisingStarsQuery.RisingStar?>? = null
    try {
      val result = apolloClient.query(RisingStarsQuery(Optional.Present(true))).execute()
      rising = result.data?.risingStars
    } catch (e: ApolloException) {
      logError(e)
    }
    return rising
  }

  /**
   * Counts clips and mobile clips together. A failure goes only to Sentry, not to the app log, and
   * returns 0, the same as nothing in processing.
   */
  suspend fun getMyProcessing(): Int {
    try {
      val result = apolloClient.query(MyProcessingQuery(Optional.Present(EProcessingType.clipsAndMobileClips))).execute()
      return result.data?.myProcessing?.clipsAndMobileClips ?: 0
    } catch (e: ApolloException) {
      Sentry.captureException(e)
    }
    return 0
  }

  /**
   * The whole data object is returned; network failures are logged and give null.
   */
  suspend fun getMyFollowCounts(userId: Optional.Present<String>, useOwnID: Boolean): MyFollowCountsQuery.MyFollowCountsData? {
    return try {
      val result = apolloClient.query(MyFollowCountsQuery(userId, useOwnID)).execute()
      result.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  suspend fun getFollowers(
    username: Optional.Present<String?>,
    useOwnID: Boolean
  ):
      List<MyFollowersQuery.Follower>? {
    // Read from myFollowing.profiles.followers; a missing link at any level, or a network failure,
    // leaves null.
    var followers: List<MyFollowersQuery.Follower>? = null
    try {
      val q = MyFollowersQuery(username, useOwnID)
      val result = apolloClient.query(q).execute()
      followers = result.data?.myFollowing?.profiles?.followers
    } catch (e: ApolloException) {
      logError(e)
    }
    return followers
  }

  suspend fun getFollowing(
    username: Optional.Present<String?>,
    useOwnID: Boolean,
    showAllTypes: Boolean
  ): List<MyFollowingQuery.Following>? {
    // Read from myFollowing.profiles.following, the same path used for followers; any missing
    // level gives null.
    var following: List<MyFollowingQuery.Following>? = null
    try {
      val q = MyFollowingQuery(username, useOwnID, showAllTypes)
      val result = apolloClient.query(q).execute()
      following = result.data?.myFollowing?.profiles?.following
    } catch (e: ApolloException) {
      logError(e)
    }
    return following
  }

  suspend fun clipsForClips(
    searchClips: SearchClips,
    page: Optional.Present<Int?>,
    mobile: Optional.Present<Boolean?>,
    user: Optional.Present<String?>,
    limit: Optional.Present<Int?>,
    userHash: Optional.Present<String?>
  ): ClipsQuery.Data? {
    // An Optional.Present may still wrap null, and Apollo then sends that variable as an explicit
    // null. This method and modifyPlaylist are the two that both log the failure and report it to
    // Sentry.
    return try {
      val query = ClipsQuery(searchClips, page, mobile, user, limit, userHash)
      val ret = apolloClient.query(query).execute()
      val data = ret.data
      data
    } catch (e: ApolloException) {
      logError(e, Throwable().stackTrace)
      Sentry.captureException(e)
      null
    }
  }

  suspend fun getUserProfile(username: Optional.Present<String>): GetUserProfileQuery.UserProfile? {
    // Stays null when userProfile is absent or the query fails.
    var user: GetUserProfileQuery.UserProfile? = null
    try {
      val result =
          apolloClient.query(GetUserProfileQuery(username)).execute()
      user = result.data?.userProfile
    } catch (e: ApolloException) {
      logError(e)
    }
    return user
  }

  suspend fun getExtraUserInfo(username: Optional.Present<String>): GetExtraUserInfoQuery.UserProfile? {
    var extra: GetExtraUserInfoQuery.UserProfile? = null
    try {
      val result =
        apolloClient.query(GetExtraUserInfoQuery(username)).execute()

      extra = result.data?.userProfile
    } catch (e: ApolloException) {
      logError(e)
    }
    return extra
  }

  /**
   * Never returns null: missing data and failures both become an empty list, so the caller cannot
   * tell an error from no results.
   */
  suspend fun clipsTransitTimeStatus(ids: TransitTimeValidTypeString, username: Optional.Present<String>): List<TransitTimeCheckQuery.TransitTimeCheck> {
    try {
      val result = apolloClient.query(TransitTimeCheckQuery(ids, username)).execute()
      val ret = result.data?.transitTimeCheck
      return ret.orEmpty()
    } catch (e: ApolloException) {
      logError(e)
    }
    return emptyList()
  }

  /**
   * Returns the mutation's data as is; a network failure is logged and gives null.
   */
  suspend fun favoriteDelete(fileKey: String): FavoriteDeleteMutation.Data? {
    return try {
      val result = apolloClient.mutation(FavoriteDeleteMutation(fileKey)).execute()
      result.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  suspend fun favoriteCreate(fileKey: String): FavoriteCreateMutation.Data? {
    return try {
      val result = apolloClient.mutation(FavoriteCreateMutation(fileKey)).execute()
      result.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  /**
   * The Present wrappers are unwrapped because this mutation takes plain values.
   * dataAssertNoErrors throws when the response has GraphQL errors or no data. That call sits
   * outside the try, so such a throw reaches the caller instead of becoming null.
   */
  suspend fun followUnfollowUser(userID: Optional.Present<String>, toggleFollow: Optional.Present<Boolean>): Boolean? {
    val response = try {
      apolloClient.mutation(FollowUnfollowUserMutation(userID.value, toggleFollow.value)).execute()
    } catch (e: ApolloException) {
      logError(e)
      null
    }
    return response?.dataAssertNoErrors?.followUnfollow
  }

  suspend fun getComments(fileKey: String): CommentsQuery.Data? {
    return try {
      val response = apolloClient.query(CommentsQuery(fileKey)).execute()
      response.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  suspend fun createComment(input: Optional.Present<CommentInput>): CommentCreateMutation.Data? {
    return try {
      val response =
          apolloClient.mutation(CommentCreateMutation(input)).execute()
      response.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  suspend fun deleteComment(input: Optional.Present<DeleteInput>): CommentDeleteMutation.Data? {
    return try {
      val response =
        apolloClient.mutation(CommentDeleteMutation(input)).execute()
      response.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  suspend fun followingClips(user: Optional<String?>, mobile: Boolean, filter: Optional<SearchClips?>, skip: Optional<Int?>, limit: Optional<Boolean?>): List<FollowingClipsQuery.ClipItem>? {
    var followingClips: List<FollowingClipsQuery.ClipItem>? = null
    try {
      val result =
          apolloClient.query(FollowingClipsQuery(mobile, user, filter, skip, limit)).execute()
      followingClips = result.data?.myFollowing?.clips?.data
    } catch (e: ApolloException) {
      logError(e)
    }
    return followingClips
  }

  /**
   * Null comes back only after a network failure; GraphQL errors throw from dataAssertNoErrors
   * outside the try.
   */
  suspend fun updateAvatarKey(avatarKey: Optional.Present<String>): Boolean? {
    val response = try {
      apolloClient.mutation(AvatarMutation(avatarKey)).execute()
    } catch (e: ApolloException) {
      logError(e)
      null
    }
    return response?.dataAssertNoErrors?.avatar
  }

  /**
   * Follows the same pattern as updateAvatarKey: a network failure gives null, and an error
   * response throws to the caller.
   */
  suspend fun addReaction(inpit: Optional.Present<ReactionInput>): Boolean? {
    val response = try {
      apolloClient.mutation(AddReactionMutation(inpit)).execute()
    } catch (e: ApolloException) {
      logError(e)
      null
    }
    return response?.dataAssertNoErrors?.addReaction
  }

  /**
   * The clip comes through dataAssertNoErrors, so an error response throws here rather than
   * returning null.
   */
  suspend fun getClip(fileKey: String): GetClipQuery.GetClip? {
    val response = try {
      apolloClient.query(GetClipQuery(fileKey)).execute()
    } catch (e: ApolloException) {
      logError(e)
      null
    }
    return response?.dataAssertNoErrors?.getClip
  }

  /**
   * Returns the first GraphQL error message, or an empty string both on success and after a logged
   * network failure. For example, a response with errors [{message: "taken"}] returns "taken".
   */
  suspend fun editProfile(countryCode: Optional.Present<String>, username: Optional.Present<String>, socials: Optional.Present<SocialsTypeInput>): String {
    try {
      val result = apolloClient.mutation(EditProfileMutation(countryCode, username, socials)).execute()
      if (result.errors?.get(0)?.message != null) {
        return  result.errors?.get(0)?.message as String
      }
    } catch (e: ApolloException) {
      logError(e)
    }
    return ""
  }

  /**
   * False covers denied access, a network failure and a null field. A GraphQL error throws from
   * dataAssertNoErrors instead.
   */
  suspend fun checkFeatureAccess(feature: Optional.Present<String>): Boolean {
    val response = try {
      apolloClient.query(CheckFeatureAccessQuery(feature)).execute()
    } catch (e: ApolloException) {
      logError(e)
      null
    }
    return response?.dataAssertNoErrors?.checkFeatureAccess ?: false
  }

  /**
   * Reports only whether at least one card exists; null data and failures both give false.
   */
  suspend fun myCreatorCards(): Boolean {
    var cards: List<MyCreatorCardsQuery.MyCreatorCard>? = null
    try {
      cards = apolloClient.query(MyCreatorCardsQuery()).execute().data?.cards
    } catch (e: ApolloException) {
      logError(e)
    }
    return cards.orEmpty().isNotEmpty()
  }

  /**
   * An ApolloException message is matched to a PlaylistError by exact text. For example, a message
   * equal to one entry's message returns Pair(null, thatEntry), and an unmatched message returns
   * Pair(null, null), the same as any other exception.
   */
  suspend fun playlists(cId: Optional.Present<String?>): Pair<List<PlaylistsQuery.Playlist?>?, PlaylistError?> {
    val result = try {
      apolloClient.query(PlaylistsQuery(cId)).execute()
    } catch (e: ApolloException) {
      val message = e.message.orEmpty()
      // find returns the first entry whose message matches, so if two entries share a message, the
      // earlier one in declaration order wins.
      val error = PlaylistError.values().find { it.message == message }
      logError(e)
      return Pair(null, error)
    } catch (e: Exception) {
      logError(e)
      return Pair(null, null)
    }
    // dataAssertNoErrors runs outside the try, so a response with GraphQL errors throws to the
    // caller rather than becoming a PlaylistError.
    return Pair(result.dataAssertNoErrors.usersPlaylists?.playlists, null)
  }

  /**
   * Returns the text to show for the result: the exception message on network failure, the first
   * GraphQL error when modifyPlaylist is null, or a pin label on success.
   */
  suspend fun modifyPlaylist(fileKey: Optional.Present<String>, createPlaylist: Optional.Present<Boolean>, playlistName: Optional.Present<String>, mobileReq: Optional.Present<Boolean>, isAddRemove: Optional.Present<Boolean>, isAdd: Optional.Present<Boolean>, isChangeOrder: Optional.Present<Boolean?>): String {
    // The call is logged with this method's own frame before the request is sent.
    logLine("modifyPlaylist", Throwable().stackTrace)
    val result = try {
      apolloClient.mutation(
        ModifyPlaylistMutation(fileKey, createPlaylist, playlistName, mobileReq, isAddRemove, isAdd, isChangeOrder)).execute()
    } catch (e: ApolloException) {
      logError(e, Throwable().stackTrace)
      Sentry.captureException(e)
      return e.message.orEmpty()
    }
    // A null field with no errors returns an empty string.
    if (result.data?.modifyPlaylist == null) {
      return result.errors?.get(0)?.message ?: ""
    } else {
      // getOrThrow is safe on Optional.Present. An add reads "Clip Pinned", a removal "Clip Unpinned".
      if (isAdd.getOrThrow() == true) {
        return  "Clip Pinned"
      } else {
        return "Clip Unpinned"
      }
    }
  }

  /**
   * filmId is sent as the clip id, and the comments are read from getClip.comments; failures give
   * null.
   */
  suspend fun getLatestComments(filmId: Optional.Present<String>): List<GetClipCommentsQuery.Comment>? {
    var comments: List<GetClipCommentsQuery.Comment>? = null
    try {
      val response = apolloClient.query(GetClipCommentsQuery(filmId)).execute()
      comments = response.data?.getClip?.comments
    } catch (e: ApolloException) {
      logError(e)
    }
    return comments
  }

  /**
   * Returns (token, false) on success and (message, true) on failure, with the Boolean marking an
   * error. Data without an authentication value gives ("", false).
   */
  suspend fun loginWithEmail(email: String, password: String): Pair<String, Boolean> {
    var token = ""
    try {
      // NetworkFirst sends the request to the server before any HTTP cache is consulted.
      val response = apolloClient.query(
        AuthenticationQuery(
        email,
        password
      )).httpFetchPolicy(HttpFetchPolicy.NetworkFirst).execute()
      // Errors are checked before the token is read, so partial data that arrives alongside an
      // error is ignored. A response whose first error has no message gives ("", true).
      if (response.hasErrors()) {
        val error = response.errors?.get(0)?.message
        logLine("loginWithEmail: error=$error")
        return Pair(error ?: "", true)
      }
      token = response.data?.authentication ?: ""
    } catch (e: ApolloException) {
      logError(e)
      return Pair(e.message ?: "", true)
    }
    return Pair(token, false)
  }

  /**
   * Like the other comment mutations below, it returns data or null and logs the failure.
   */
  suspend fun unlikeComment(fileKey: String): CommentUnlikeMutation.Data? {
    return try {
      val result =
          apolloClient.mutation(CommentUnlikeMutation(fileKey)).execute()
      result.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  /**
   * Takes no arguments and returns the mutation data, or null after a logged failure.
   */
  suspend fun toggleCommentsGlobally(): ToggleCommentsUserMutation.ToggleCommentsData? {
    return try {
      val result =
          apolloClient.mutation(ToggleCommentsUserMutation()).execute()
      result.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  /**
   * Acts on the one clip named by fileKey; a failure gives null.
   */
  suspend fun toggleComments(fileKey: String): ToggleCommentsMutation.Data? {
    return try {
      val result = apolloClient.mutation(ToggleCommentsMutation(fileKey)).execute()
      result.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  suspend fun likeComment(fileKey: String): CommentLikeMutation.Data? {
    return try {
      val result =
        apolloClient.mutation(CommentLikeMutation(fileKey)).execute()
      result.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  /**
   * Returns the data unchanged; a network failure is logged and returns null.
   */
  suspend fun reportComment(fileKey: String): CommentReportMutation.Data? {
    return try {
      val result =
        apolloClient.mutation(CommentReportMutation(fileKey)).execute()
      result.data
    } catch (e: ApolloException) {
      logError(e)
      null
    }
  }

  /**
   * Catches every exception, not only Apollo's, and logs it with Log.e instead of AppLogger. Both
   * catch paths fall through to null.
   */
  suspend fun clipOfTheDay(): ClipOfTheDayQuery.ClipOfTheDay? {
      try {
          val data = apolloClient.query(ClipOfTheDayQuery()).execute().data
          return data?.clipOfTheDay
      } catch (e: ApolloException) {
          Log.e(
              "\"" + Thread.currentThread().stackTrace[0].fileName + ":"
                      + Thread.currentThread().stackTrace[0].lineNumber + ":"
                      + Thread.currentThread().name + "}",
              ", exception=" + e.message
          )
      } catch (e: Exception) {
          Log.e(
              "\"" + Thread.currentThread().stackTrace[0].fileName + ":"
                      + Thread.currentThread().stackTrace[0].lineNumber + ":"
                      + Thread.currentThread().name + "}",
              ", AuthorizationInterceptor: exception=" + e.message
          )
      }

      return null
  }

  suspend fun isClipMobile(clipIdentifier: String): String {
      // Stays null when the query throws, so the checks below then see no data.
      var resultStatic: ApolloResponse<ClipQueryData>? = null
      try {
          val result = apolloClient.query(ClipQuery(clipIdentifier))
          resultStatic = result.execute()
      } catch (e: ApolloException) {
          Log.e(
              "\"" + Thread.currentThread().stackTrace[0].fileName + ":"
                      + Thread.currentThread().stackTrace[0].lineNumber + ":"
                      + Thread.currentThread().name + "}",
              ", exception=" + e.message
          )
      }
      val resultData = resultStatic?.data
      if (!resultStatic?.errors.orEmpty().isEmpty() && resultData != null) {
          // nothing is taken from the response; the result stays empty
      }
      return ""
  }

  // Logs "file:line:thread}, message"; the file name is taken from the given stack trace.
  private fun logLine(message: String, trace: Array<StackTraceElement> = Throwable().stackTrace) {
    // The line number comes from a Throwable created here, not from trace, so only the file name
    // follows the caller's frame.
    AppLogger.log("${trace[0].fileName}:${Throwable().stackTrace[0].lineNumber}:${Thread.currentThread().name}}, $message")
  }

  /**
   * By default the exception's own trace is used, so the file name reflects where the exception
   * was created. getMe, clipsForClips and modifyPlaylist pass their own frame instead.
   */
  private fun logError(e: Throwable, trace: Array<StackTraceElement> = e.stackTrace) {
    logLine("exception=${e.message}", trace)
  }
}
