/*
 * Contract for mapping nullable clip data to one user object.
 */
package app.allstar.mapping

import com.eldetec.gg.allstar.ClipsQuery
import app.mapper.Mapper
import app.user.UserObject

interface UserMapper : Mapper<ClipsQuery.ClipData?, UserObject>
