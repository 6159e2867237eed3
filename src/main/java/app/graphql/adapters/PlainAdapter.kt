/*
 * Declares an abstract adapter for MyFollowCountsQuery with no members of its own.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowCountsQuery
import com.apollographql.apollo3.api.Adapter

abstract class PlainAdapter : Adapter<MyFollowCountsQuery> {
}
