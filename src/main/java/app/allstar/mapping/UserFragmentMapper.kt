/*
 * Contract for mapping a fragment-plus-counts input to one user object.
 */
package app.allstar.mapping

import app.mapper.Mapper
import app.user.UserObject

interface UserFragmentMapper : Mapper<UserFragmentMapperInput, UserObject>
