/*
 * Abstract base with no members that fixes the adapted type to ClipsQuery.
 */
package app.graphql.adapters

import com.eldetec.gg.allstar.ClipsQuery
import com.apollographql.apollo3.api.Adapter

abstract class ModelAdapter : Adapter<ClipsQuery> {
}
