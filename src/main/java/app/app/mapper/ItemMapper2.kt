/*
 * Fixes Mapper's types to montage input and non-null ClipData output.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.PromotionsQuery

interface ItemMapper2 : Mapper<PromotionsQuery.MontageOfTheWeek, ClipsQuery.ClipData>
