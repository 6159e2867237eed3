package com.eldetec.gg.allstar

import android.os.Looper
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import bottomnav.BottomNavViewModel
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InjectionTest {
    /** An activity on the app's injectable base, as MainActivity is. */
    class HostActivity : InjectableActivity()

    @Test
    fun activityProviderInjectsTheClipsPagerViewModel() {
        /**
         * Touching the backend first sets app.backend.url before the app builds anything that
         * reads it.
         */
        val backend = TestBackend.server
        assertTrue(RuntimeEnvironment.getApplication() is AllstarApp)
        /**
         * setup() runs the activity through create, start and resume, so injection is done before
         * any view model is asked for.
         */
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()

        // The activity's default factory creates the @HiltViewModel through the component chain,
        // and plain view models through the default factory.
        val cpvm = ViewModelProvider(activity)[ClipsPagerViewModel::class.java]
        assertTrue(ViewModelProvider(activity)[BottomNavViewModel::class.java].isVisible.value == true)
        // hiltViewModel() inside a NavHost destination asks the activity's entry point the same way.
        val navFactory = HiltViewModelFactory.createInternal(activity, SavedStateViewModelFactory(activity.application, activity))
        val destinationStore = ViewModelStore()
        /**
         * A separate ViewModelStore stands in for a NavHost destination. The factory builds a new
         * instance there, so it is not the activity's view model.
         */
        assertNotSame(cpvm, ViewModelProvider(destinationStore, navFactory, activity.defaultViewModelCreationExtras)[ClipsPagerViewModel::class.java])

        // The injected view model loads the "for you" feed from the backend.
        ClipsPagerViewModel.getClipsCreative(cpvm, activity)
        /**
         * Polls 200 passes of about 50 ms, roughly 10 s in all, draining the main looper each pass
         * so posted results land. return@repeat skips only that pass's sleep.
         */
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cpvm.creativeClips.value.isNotEmpty()) return@repeat
            Thread.sleep(50)
        }
        // "For you" is the backend's clips with creator cards.
        assertTrue(cpvm.creativeClips.value.isNotEmpty())
        assertTrue(cpvm.creativeClips.value.all { backend.store.clip(it!!.clip!!.clipId!!)!!.cards.isNotEmpty() })
    }
}
