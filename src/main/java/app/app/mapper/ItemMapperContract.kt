/*
 * Fixes Mapper's types to nullable GetClip input and nullable ClipData output.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.GetClipQuery

interface ItemMapperContract : Mapper<GetClipQuery.GetClip?, ClipsQuery.ClipData?>
