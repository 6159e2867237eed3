/*
 * Supplies standalone Compose Modifier builders for drawing (a diagonal gradient, a left border, a
 * sliding highlight border), for input (indication-free clicks, vertical swipe-to-dismiss) and for
 * autofill. The composed builders keep their state with remember or an infinite transition, so
 * each use site gets its own. In the swipe builder, a single Animatable is written by the gesture
 * loop and read by the trailing offset at layout time.
 */
package com.eldetec.gg.allstar.common.utils

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.calculateTargetValue
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.IntOffset
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Not a Modifier extension, so its result starts a new chain; it adds an AutofillNode to the tree
 * and ties its requests to focus.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun autofill(
    autofillTypes: List<AutofillType>,
    onFill: ((String) -> Unit)
) = Modifier.composed(
    inspectorInfo = debugInspectorInfo {
        // 디버깅을 위해 표시되는 Modifier명과 Argument 설정
        // 메서드 이름 디버깅을 위한 이름 설정
        name = "autofill"
        // 매개변수 담기
        properties["autofillTypes"] = autofillTypes
        properties["onFill"] = onFill
    }
) {
    val autofill = LocalAutofill.current
    val autofillNode = AutofillNode(onFill = onFill, autofillTypes = autofillTypes)
    LocalAutofillTree.current += autofillNode

    // layoutCoordinates 개체는 컴포저블의 크기와 위치를 평가하는 데 사용할 수 있습니다.
    this.then(
        Modifier.onGloballyPositioned {
            // Keeps the node's window bounds current, so a request made on focus can place the
            // autofill UI.
            autofillNode.boundingBox = it.boundsInWindow()
        }.onFocusChanged {
            // focusState : 컴포저블의 포커스 상태.
            if (autofill == null) return@onFocusChanged
            // 포커스 여부 따라서 자동 입력 요청
            if (it.isFocused) {
                autofill.requestAutofillForNode(autofillNode)
            } else {
                autofill.cancelAutofillForNode(autofillNode)
            }
        }
    )
}

/** Applies modifier only when condition holds. */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(modifier(Modifier)) else this

fun Modifier.gradientBackground(colors: List<Color>) = then(
    Modifier.drawBehind {
        val startAngle = 45F
        val startAngleRadians = Math.PI * startAngle / 180F
        // Half the diagonal, the distance from the centre to a corner; for 100×100 it is about
        // 70.71.
        val startDistance = sqrt(
            size.width.pow(2) + size.height.pow(2)
        ) / 2F
        // At 45° this is (50, 50) for 100×100, which points from the centre to the bottom-right
        // corner in canvas terms.
        val startOffset = Offset(
            x = startDistance * cos(startAngleRadians).toFloat(),
            y = startDistance * sin(startAngleRadians).toFloat()
        )
        val gradientStart = startOffset.let {
            val correctedPosition = center + it
            // Clamps the point into bounds and flips y, because canvas y grows downward: 100×100
            // gives (100, 0), and 200×100 gives about (179, 0).
            Offset(
                x = min(correctedPosition.x.coerceAtLeast(0F), size.width),
                y = size.height - min(correctedPosition.y.coerceAtLeast(0F), size.height)
            )
        }
        // Mirrors the start through the centre, giving (0, 100) for 100×100, so colors run from
        // bottom-left to top-right.
        val gradientEnd = Offset(size.width, size.height).minus(gradientStart)
        drawRect(
            brush = Brush.linearGradient(
                colors = colors,
                start = gradientEnd,
                end = gradientStart
            ),
            size = size
        )
    }
)

fun Modifier.leftBorder(color: Color) = drawWithContent {
    drawContent()
    // A fixed 28 px stroke centred on x = 0, so only 14 px of it lies inside the element.
    drawLine(
        color = color,
        start = Offset(0f, 0f),
        end = Offset(0f, size.height),
        strokeWidth = 28f,
    )
}

fun Modifier.swipeVerticallyToDismiss(
    onDismissed: () -> Unit
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "swipeVerticallyToDismiss"
        properties["onDismissed"] = onDismissed
    }
) {
    // The vertical offset in px, remembered across recompositions; the drag loop changes it and
    // the final offset reads it.
    val height = remember { Animatable(0F) }

    // Keyed on Unit, so recomposition does not restart the gesture loop.
    pointerInput(Unit) {
        val decay = splineBasedDecay<Float>(this)
        coroutineScope {
            while (true) {
                val pointerId = awaitPointerEventScope { awaitFirstDown().id }
                // A new touch halts any running spring-back or fling, so the drag resumes from the
                // current offset.
                height.stop()
                val velocityTracker = VelocityTracker()
                awaitPointerEventScope {
                    verticalDrag(pointerId) { change ->
                        val newOffset = height.value + change.positionChange().y
                        // snapTo suspends and the drag callback cannot, so each step is launched.
                        launch {
                            height.snapTo(newOffset)
                        }
                        velocityTracker.addPosition(change.uptimeMillis, change.position)
                        // Only downward moves of 10 px or more per event are consumed; other moves
                        // stay available to other handlers.
                        if (change.positionChange().y >= 10f)
                            change.consume()
                    }
                }
                val velocity = velocityTracker.calculateVelocity().y
                // Where a fling from the current offset at the release velocity would come to
                // rest.
                val targetOffsetY = decay.calculateTargetValue(height.value, velocity)
                // Limits the offset to one content height either way; snapTo in later drags is
                // clamped to this range too.
                height.updateBounds(
                    lowerBound = -size.height.toFloat(),
                    upperBound = size.height.toFloat()
                )
                launch {
                    // Spring back unless the fling would carry the content past its own height
                    if (targetOffsetY.absoluteValue <= size.height) {
                        // With a height of 800, a predicted rest at 500 comes here and springs
                        // back to 0 from the release velocity.
                        height.animateTo(
                            targetValue = 0F,
                            initialVelocity = velocity
                        )
                    } else {
                        // A predicted rest at 1200 stops at the 800 bound instead, and onDismissed
                        // runs after the decay returns.
                        height.animateDecay(velocity, decay)
                        onDismissed.invoke()
                    }
                }
            }
        }
    }
        .offset { IntOffset(x = 0, y = height.value.roundToInt()) }
}

/** A click handler with no ripple or other indication. */
fun Modifier.customClickable(onClick: () -> Unit): Modifier = composed {
    // The remembered interaction source lasts across recompositions, and a null indication draws
    // no press feedback.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}

/** A border whose highlight slides around the edge without end. */
fun Modifier.animateSlidingBorder(
    borderColor: Color,
    borderWidth: Dp = 1.dp,
    durationMillis: Int = 2000,
): Modifier = composed {
    // offset runs linearly from 0 to 1 every durationMillis, then starts over.
    val transition = rememberInfiniteTransition(label = "slidingBorder")
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(tween(durationMillis, easing = LinearEasing)),
        label = "slidingBorderOffset",
    )
    drawWithContent {
        drawContent()
        // shift spans 0 to twice the width, so the band moves from wholly left of the element,
        // through it, to wholly right.
        val shift = offset * size.width * 2
        // At offset 0.5 the band runs corner to corner, and the gradient's default clamp keeps its
        // transparent ends outside; Stroke paints only the outline, centred on the edge.
        drawRect(
            brush = Brush.linearGradient(
                colors = listOf(Color.Transparent, borderColor, Color.Transparent),
                start = Offset(shift - size.width, 0f),
                end = Offset(shift, size.height),
            ),
            style = Stroke(width = borderWidth.toPx()),
        )
    }
}
