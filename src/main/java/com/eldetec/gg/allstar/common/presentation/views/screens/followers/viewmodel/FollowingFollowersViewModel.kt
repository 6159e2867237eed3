/*
 * Loads follow lists and follow state through DBManager on background coroutines and exposes them
 * as LiveData and Compose state for the followers screens. Each loader gets the DBManager instance
 * from the given Context, runs one query on Dispatchers.IO in GlobalScope, and delivers the result
 * with postValue, which is safe from a background thread. The "ForMe" loaders query by
 * AppConfig.cachedClient's userId, while the "ForUser" loaders take the id as an argument.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.followers.viewmodel

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.eldetec.gg.allstar.AppConfig
import com.eldetec.gg.allstar.MyFollowersQuery
import com.eldetec.gg.allstar.MyFollowingQuery
import com.eldetec.gg.allstar.common.data.DBManager
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FollowingFollowersViewModel : ViewModel() {

    /**
     * Lists for an arbitrary user chosen by the caller, kept apart from the current user's lists
     * below so both can be shown without overwriting each other.
     */
    val followingForUser = MutableLiveData<List<MyFollowingQuery.Following?>?>()
    val followersForUser = MutableLiveData<List<MyFollowersQuery.Follower?>?>()

    val followingForMe = MutableLiveData<List<MyFollowingQuery.Following?>?>()
    val followersForMe = MutableLiveData<List<MyFollowersQuery.Follower?>?>()

    val followResult = MutableLiveData<Boolean>()
    /**
     * Starts with one element rather than empty.
     */
    val userIds = mutableStateListOf<String>().apply{
        addAll(arrayOf("").toList())
    }
    val isFollowing = MutableLiveData<Boolean>()
    /** Follow state per user id, as the follow buttons of the lists show it. */
    val stateMap = mutableStateMapOf<String, Boolean>()

    fun getFollowingForMe(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            val dbManager = DBManager.getInstance(context)
            // toMutableList builds a new list, so each load posts a fresh instance; a null query
            // result is posted as null.
            val following = dbManager.getFollowing(Optional.Present(AppConfig.cachedClient?.userId ?: ""), true, true)

            followingForMe.postValue(following?.toMutableList())
        }
    }

    fun getFollowersForMe(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            val dbManager = DBManager.getInstance(context)
            val followers = dbManager.getFollowers(Optional.Present(AppConfig.cachedClient?.userId ?: ""), true)
            followersForMe.postValue(followers?.toMutableList())
        }
    }
    fun getFollowingForUser(context: Context, userId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val dbManager = DBManager.getInstance(context)
            val following = dbManager.getFollowing(Optional.Present(userId), true, true)
            followingForUser.postValue(following?.toMutableList())
        }
    }
    fun getFollowersForUser(context: Context, userId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val dbManager = DBManager.getInstance(context)
            val followers = dbManager.getFollowers(Optional.Present(userId), true)
            followersForUser.postValue(followers?.toMutableList())
        }
    }

    /**
     * Posts only the Boolean result to followResult; stateMap and isFollowing are not changed
     * here, so callers update them.
     */
    fun followUnfollowUser(context: Context, userToFollow: String, follow: Boolean) {
        GlobalScope.launch(Dispatchers.IO) {
            val dbManager = DBManager.getInstance(context)
            val result = dbManager.followUnfollowUser(Optional.Present(userToFollow), Optional.Present(follow))
            followResult.postValue(result)
        }
    }
    fun amIFollowing(context: Context, userId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            val dbManager = DBManager.getInstance(context)
            // Unlike getFollowingForMe, this id has no fallback, so Optional.Present may wrap null
            // when no client is cached; a null list makes isFollowing false.
            val following = dbManager.getFollowing(Optional.Present(AppConfig.cachedClient?.userId), true, true)
            // The current user follows userId if it appears in their following list.
            isFollowing.postValue(following?.firstOrNull { it?.id == userId } != null)

        }
    }
}
