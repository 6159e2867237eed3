/*
 * Fixes Mapper's types to ToggleCommentsMutation.Data input and nullable ClipData.
 */
package app.mapper

import com.eldetec.gg.allstar.ClipsQuery
import com.eldetec.gg.allstar.ToggleCommentsMutation

interface ResultMapper : Mapper<ToggleCommentsMutation.Data, ClipsQuery.ClipData?>
