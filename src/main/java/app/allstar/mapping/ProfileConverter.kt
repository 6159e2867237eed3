/*
 * Binds the generic Mapper to nullable profile query results producing UserObject values.
 */
package app.allstar.mapping

import app.mapper.Mapper
import app.user.UserObject
import com.eldetec.gg.allstar.GetUserProfileQuery

interface ProfileConverter : Mapper<GetUserProfileQuery.UserProfile?, UserObject>
