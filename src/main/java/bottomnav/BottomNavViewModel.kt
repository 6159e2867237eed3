package bottomnav

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Whether the bottom navigation bar shows, and the height the screens keep free for it. Screens
 * that take the whole window hide it and show it again when they leave; the callers use several
 * names for the same two calls.
 */
class BottomNavViewModel : ViewModel() {

    /**
     * Starts true, so the bar shows until some screen hides it.
     */
    private val _isVisible = MutableLiveData(true)
    val isVisible: LiveData<Boolean> = _isVisible

    /** The bar is at least 56 dp tall (MainActivity's NavigationBar). */
    val bottomBarHeight = MutableStateFlow<Dp>(56.dp)

    /**
     * LiveData.value may only be set on the main thread, so these calls throw from any other
     * thread.
     */
    fun showBottomBar() {
        _isVisible.value = true
    }

    fun hideBottomBar() {
        _isVisible.value = false
    }

    /**
     * These aliases only forward, so a change to showing or hiding belongs in showBottomBar and
     * hideBottomBar.
     */
    fun showBottomNav() = showBottomBar()

    fun hideBottomNav() = hideBottomBar()

    fun show() = showBottomBar()

    fun hide() = hideBottomBar()

    /** A profile opens with the bar shown. */
    fun onOpenProfile() = showBottomBar()

    /** Going back from a screen that hid the bar shows it again. */
    fun onNavigateBack() = showBottomBar()
}
