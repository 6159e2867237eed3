/*
 * Declares an Apollo Adapter class for EditProfileMutation.FavoriteAllstarType values.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.EditProfileMutation
import com.apollographql.apollo3.api.Adapter

class AllstarTypeAdapter : Adapter<EditProfileMutation.FavoriteAllstarType>
