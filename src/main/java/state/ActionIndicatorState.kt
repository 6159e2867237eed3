package state

/** Whether an ActionIndicator dot shows. */
sealed class ActionIndicatorState {
    /**
     * This is the only state. Visible(false) hides the dot.
     */
    data class Visible(val visible: Boolean) : ActionIndicatorState()
}
