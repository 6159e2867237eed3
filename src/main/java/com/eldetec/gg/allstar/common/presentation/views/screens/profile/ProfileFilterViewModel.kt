/*
 * Keeps the profile screen's filter and sort selections, a followers list and a photo-screen state
 * in a ViewModel, so they live as long as the ViewModel rather than one composition.
 */
package com.eldetec.gg.allstar.common.presentation.views.screens.profile

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.eldetec.gg.allstar.MyFollowersQuery
import com.eldetec.gg.allstar.common.presentation.views.components.buttons.sortButtons.SortButton
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipType
import com.eldetec.gg.allstar.common.presentation.views.screens.photo.PhotoScreenState
import com.eldetec.gg.allstar.type.SearchClips
import kotlinx.coroutines.flow.MutableStateFlow

class ProfileFilterViewModel: ViewModel() {
     /**
      * Starts in the initial photo state built with 0.
      */
     private val _userListingScreenState = MutableStateFlow<PhotoScreenState>(PhotoScreenState.PhotoScreenInitial(0))

     private val _followersList = MutableStateFlow(ArrayList<MyFollowersQuery.Follower>())

     /**
      * The filter choice starts at LATEST and the sort choice at createdDate; both are Compose
      * state, so readers recompose when they change.
      */
     private val _profileFilterSheetSelectedOption = mutableStateOf<SortButton>(SortButton.LATEST)
     private val _profileSortSheetSelectedOption = mutableStateOf(SearchClips.createdDate)

     /**
      * Each of the six listed clip types maps to 1.
      */
     val clipsTypePerPage = mapOf(
          ClipType.CREATED_DATE to 1,
          ClipType.CREATIVE to 1,
          ClipType.FOLLOWING to 1,
          ClipType.POPULAR to 1,
          ClipType.USER to 1,
          ClipType.SINGLE_CLIP to 1,
     )

}
