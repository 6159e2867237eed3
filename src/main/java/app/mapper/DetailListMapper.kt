/*
 * Declares a mapping from nullable FollowingClipsQuery clip items to a ClipsQuery.ClipData list.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.FollowingClipsQuery

interface DetailListMapper : Mapper<List<FollowingClipsQuery.ClipItem?>, List<ClipsQuery.ClipData>>
