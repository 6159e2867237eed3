/*
 * Lists the bottom sheet kinds, with NONE meaning no sheet is shown.
 */
package com.eldetec.gg.allstar

enum class BottomSheets {
  
    NONE,

    PROCESSING_BOTTOMSHEET,

    CLIPS_KEBAB,

    PROFILE_KEBAB,

    PROFILE_UNPIN_KEBAB,

    CUSTOM_SHARE_BOTTOMSHEET,

    STUDIO_CARDS_BOTTOMSHEET,

    CLIP_COMMENTS
}
