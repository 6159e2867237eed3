package app.allstar.mapping

import com.eldetec.gg.allstar.ClipsQuery
import app.mapper.Mapper
import app.user.UserObject

/**
 * Maps clip data, possibly null, to a user object.
 */
interface UserProfileMapper : Mapper<ClipsQuery.ClipData?, UserObject>
