/*
 * Declares no members; concrete subclasses must implement both toJson and fromJson for
 * MyFollowersQuery.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowersQuery
import com.apollographql.apollo3.api.Adapter

internal abstract class ResultAdapter : Adapter<MyFollowersQuery>
