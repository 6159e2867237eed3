/*
 * Contract for mapping a nullable list of rising-star entries to users.
 */
package app.allstar.mapping

import com.eldetec.gg.allstar.RisingStarsQuery
import app.mapper.Mapper
import app.user.UserObject

interface UserListMapper : Mapper<List<RisingStarsQuery.RisingStar?>?, List<UserObject>?>
