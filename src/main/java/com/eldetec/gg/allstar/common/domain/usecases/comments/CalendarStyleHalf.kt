/*
 * Reads one theme style's attributes in a single pass and turns them into seven CalendarItemStyle
 * values plus a fill Paint. The constructor resolves a theme attribute to a style and obtains a
 * TypedArray for Styleables.materialCalendar from it. It builds each item style from the resource
 * id at a fixed index and gives the Paint the default color of the color state list at index 7.
 * The array is recycled last.
 */
package com.eldetec.gg.allstar.common.domain.usecases.comments

import android.content.Context
import android.graphics.Paint
import com.google.android.material.datepicker.CalendarItemStyle
import com.google.android.material.datepicker.MaterialCalendar
import materialresources.MaterialAttributeUtils
import materialresources.MaterialResourceUtils
import materialstyles.Styleables

/**
 * The library half of the decompiled CommentUseCases: Material's calendar item styles and fill
 * paint (R8 merged it into the same class). Library internals, kept out of the build.
 */
class CalendarStyleHalf {
    /**
     * All eight fields are typed Any, so reading one as a CalendarItemStyle, or toggleCommentsUser
     * as a Paint, needs a cast.
     */
    @JvmField
    val getComments: Any
    @JvmField
    val deleteComment: Any
    @JvmField
    val createComment: Any
    @JvmField
    val likeComment: Any
    @JvmField
    val unlikeComment: Any
    @JvmField
    val reportComment: Any
    @JvmField
    val toggleComments: Any
    @JvmField
    val toggleCommentsUser: Any

    // Builds the item styles and fill paint from the theme's MaterialCalendar style attributes.
    constructor(context: Context) {
        val bridge = context.obtainStyledAttributes(
            MaterialAttributeUtils.resolveOrThrow(
                2130969380,
                context,
                MaterialCalendar::class.java.canonicalName
            ).data,
            Styleables.materialCalendar
        )
        // getResourceId returns 0 when the style does not set that attribute, and that 0 is passed
        // on to CalendarItemStyle.create unchanged.
        this.getComments =
            CalendarItemStyle.create(
                context,
                bridge.getResourceId(4, 0)
            )
        this.deleteComment =
            CalendarItemStyle.create(
                context,
                bridge.getResourceId(3, 0)
            )

        this.toggleComments =
            CalendarItemStyle.create(
                context,
                bridge.getResourceId(2, 0)
            )
        this.createComment =
            CalendarItemStyle.create(
                context,
                bridge.getResourceId(5, 0)
            )

        val colorStateList = MaterialResourceUtils.getColorStateList(context, bridge, 7)

        this.likeComment =
            CalendarItemStyle.create(
                context,
                bridge.getResourceId(9, 0)
            )

        this.unlikeComment =
            CalendarItemStyle.create(
                context,
                bridge.getResourceId(8, 0)
            )

        this.reportComment =
            CalendarItemStyle.create(
                context,
                bridge.getResourceId(10, 0)
            )

        // The Paint takes only the color state list's default color; its per-state colors are not
        // used here.
        this.toggleCommentsUser = Paint()
        (this.toggleCommentsUser as Paint).color = colorStateList.defaultColor

        // Recycling has to follow every read from bridge, including the color state list above,
        // because a recycled TypedArray throws when read.
        bridge.recycle()

    }
}
