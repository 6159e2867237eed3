package com.eldetec.gg.allstar.common.presentation.views.screens.notifications

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

/** The list on screen (with each row's visibility) and the list it should become. */
data class ListAnimationUpdateState<T>(
    val oldList: List<AnimatedItem<T>>,
    val newList: List<T>,
)

/** The list to draw while rows animate: rows that stay, rows entering and rows leaving. */
data class ToRemoveInsertAnimation<T>(
    val items: List<AnimatedItem<T>>,
)

/**
 * Diffs by equality: a row of the new list that was already shown keeps its visibility, a new row
 * enters (its visibility goes from false to true), and a row missing from the new list stays at its
 * old place while it leaves. Moves are not animated, so detectMoves only names that choice.
 */
fun <T> calculateDiffBlock(
    updateState: ListAnimationUpdateState<T>,
    detectMoves: Boolean,
): ToRemoveInsertAnimation<T> {
    val old = updateState.oldList
    /**
     * A new item reuses the first equal old row that is still visible, so equal new items share
     * that row's visibility. A row already leaving is never reused, so a returning item enters as
     * a new row.
     */
    val result = updateState.newList.map { item ->
        old.firstOrNull { it.item == item && it.visibility.targetState }
            ?: AnimatedItem(MutableTransitionState(false).apply { targetState = true }, item)
    }.toMutableList()
    /**
     * A leaving row goes back at its old index, capped at the list's end. For old [a, b, c] and
     * new [a, c], the result is [a, c], then b is put back at 1, giving [a, b, c] with b exiting.
     */
    old.forEachIndexed { index, animated ->
        if (animated.visibility.targetState && updateState.newList.none { it == animated.item }) {
            // Setting the shared target to false starts that row's exit animation.
            animated.visibility.targetState = false
            result.add(index.coerceAtMost(result.size), animated)
        }
    }
    return ToRemoveInsertAnimation(result)
}

/**
 * Keeps an animated copy of newList: on each new list the diff runs off the main thread, the rows
 * animate in or out, and the rows that left are dropped once their exit has run.
 */
@Composable
fun <T> updateAnimatedItemsState(newList: List<T>): State<List<AnimatedItem<T>>> {
    val state = remember { mutableStateOf(emptyList<AnimatedItem<T>>()) }
    // A new list cancels the pending delay. The next diff keeps only visible rows, so rows still
    // leaving vanish without finishing their exit.
    LaunchedEffect(newList) {
        val diff = calculateDiff(ListAnimationUpdateState(state.value, newList))
        state.value = diff.items
        // wait for the exit animations, then drop the rows that left
        delay(EXIT_ANIMATION_MILLIS)
        state.value = state.value.filter { it.visibility.targetState }
    }
    return state
}

/**
 * This must be at least the exit transition's length, or leaving rows are removed mid-animation.
 */
private const val EXIT_ANIMATION_MILLIS = 500L

/** Lazy-list rows for an animated list; each row enters and leaves with its own visibility. */
fun <T> LazyListScope.animatedItemsIndexed(
    state: List<AnimatedItem<T>>,
    enterTransition: EnterTransition = expandVertically(),
    exitTransition: ExitTransition = shrinkVertically(),
    key: ((item: T) -> Any?)? = null,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) {
    items(
        count = state.size,
        key = if (key != null) { index: Int -> key(state[index].item) ?: index } else null,
    ) { index ->
        val animated = state[index]
        AnimatedVisibility(
            visibleState = animated.visibility,
            enter = enterTransition,
            exit = exitTransition,
        ) {
            itemContent(index, animated.item)
        }
    }
}
