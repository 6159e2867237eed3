package app.graphql.adapters

import com.eldetec.gg.allstar.MyFollowingQuery
import com.apollographql.apollo3.api.Adapter

/**
 * Adapter for the [MyFollowingQuery] operation type.
 */
abstract class PlaceholderAdapter : Adapter<MyFollowingQuery>
