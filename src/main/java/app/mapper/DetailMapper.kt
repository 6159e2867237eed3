/*
 * Declares a mapping from a PromotionsQuery clip of the day to ClipsQuery.ClipData.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.PromotionsQuery

interface DetailMapper : Mapper<PromotionsQuery.ClipOfTheDay, ClipsQuery.ClipData>
