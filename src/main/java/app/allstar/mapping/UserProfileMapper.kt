package app.allstar.mapping

import com.eldetec.gg.allstar.ClipsQuery
import mapper.Mapper
import app.user.UserObject

/**
 * Maps non-null clip data to a user object.
 */
interface UserProfileMapper : Mapper<ClipsQuery.ClipData, UserObject>
