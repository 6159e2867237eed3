/*
 * Wires the component chain with builders that ignore what they are given and pass only the
 * Application down, so every component at every level holds just that Application. Each build()
 * call returns a new component. The only state is the retained lifecycle object that each
 * RetainedComponent creates. At the bottom, ViewModelComponentImpl maps ClipsPagerViewModel to a
 * provider that calls clipsPagerViewModel, which assembles the view model's whole use-case and
 * mapper graph from new instances.
 */
package com.eldetec.gg.allstar

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.allstar.mapping.CardListMapper
import app.allstar.mapping.LegacyUserMapper
import app.allstar.mapping.UserFragmentModelMapper
import app.allstar.mapping.UserInfoMapper
import app.allstar.mapping.UserMapper2
import app.mapper.DetailMapper2
import app.mapper.DetailMapperImpl
import app.mapper.ItemMapper
import app.mapper.MotwMapperImpl
import app.mapper.ResponseMapper
import com.eldetec.gg.allstar.common.domain.usecases.DomainUseCases
import com.eldetec.gg.allstar.common.domain.usecases.comments.CommentUseCases
import com.eldetec.gg.allstar.common.domain.usecases.comments.CreateComment
import com.eldetec.gg.allstar.common.domain.usecases.comments.DeleteComment
import com.eldetec.gg.allstar.common.domain.usecases.comments.GetComments
import com.eldetec.gg.allstar.common.domain.usecases.comments.LikeComment
import com.eldetec.gg.allstar.common.domain.usecases.comments.ReportComment
import com.eldetec.gg.allstar.common.domain.usecases.comments.ToggleComments
import com.eldetec.gg.allstar.common.domain.usecases.comments.ToggleCommentsUser
import com.eldetec.gg.allstar.common.domain.usecases.comments.UnlikeComment
import com.eldetec.gg.allstar.common.domain.usecases.following.ClipsFollowing
import com.eldetec.gg.allstar.common.domain.usecases.following.FollowingUseCase
import com.eldetec.gg.allstar.common.domain.usecases.promotions.CarouselPromos
import com.eldetec.gg.allstar.common.domain.usecases.promotions.PromotionsUseCase
import com.eldetec.gg.allstar.common.domain.usecases.promotions.TakeoverPromos
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerMappers
import com.eldetec.gg.allstar.common.presentation.views.screens.clipspager.viewmodel.ClipsPagerViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/*
 * The component chain that Hilt's processor would generate (written by hand: the build runs no
 * annotation processing). Hilt's own managers walk it: the application's component builds an
 * activity-retained component for each activity, that builds the activity's component, and the
 * activity's component hands hiltViewModel() and the activity's default factory the view-model
 * component, which creates the one @HiltViewModel, ClipsPagerViewModel.
 */

class AppComponent(private val app: Application) : GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

    /**
     * Called through Hilt's retained component manager. The builder keeps no state, so
     * savedStateHandleHolder returns the builder itself and drops the holder.
     */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder =
        object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            // Each build gives a new RetainedComponent with its own lifecycle.
            override fun build(): ActivityRetainedComponent = RetainedComponent(app)
        }
}

/**
 * Serves both as the activity-retained component and as the source of activity component builders.
 */
class RetainedComponent(private val app: Application) : ActivityRetainedComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint {

    /**
     * Created once per RetainedComponent and returned by every getActivityRetainedLifecycle call,
     * so all lookups on one component share the same lifecycle object.
     */
    private val lifecycle = RetainedLifecycleImpl()

    override fun getActivityRetainedLifecycle() = lifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        // The activity is not kept, so nothing built below depends on which activity asked.
        override fun activity(activity: android.app.Activity) = this
        override fun build(): ActivityComponent = ActivityComponentImpl(app)
    }
}

/**
 * Its key map and ViewModelComponentImpl's provider map both name only ClipsPagerViewModel, so the
 * one key has a matching provider.
 */
class ActivityComponentImpl(private val app: Application) : ActivityComponent, GeneratedComponent,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {

    /** The classes annotated @HiltViewModel; every other view model comes from the default factory. */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = mapOf(ClipsPagerViewModel::class.java to true)

    /**
     * The SavedStateHandle and the ViewModelLifecycle are both dropped, so nothing built below can
     * reach either of them.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        // A new component for each view-model creation, holding nothing but the Application.
        override fun build(): ViewModelComponent = ViewModelComponentImpl(app)
    }
}

class ViewModelComponentImpl(private val app: Application) : ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    /**
     * The Provider calls clipsPagerViewModel on every get, so each call yields a new view model
     * with new use cases and mappers. Keeping one instance per store is up to the
     * ViewModelProvider that asks.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        mapOf(ClipsPagerViewModel::class.java to Provider { clipsPagerViewModel(app) })

    /**
     * The assisted map is empty, so no view model here is created through assisted injection.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}

/** ClipsPagerViewModel with its use cases and mappers, as its @Inject constructor asks for them. */
fun clipsPagerViewModel(app: Application): ClipsPagerViewModel = ClipsPagerViewModel(
    DetailMapper2(),
    DomainUseCases(
        PromotionsUseCase(CarouselPromos(app, DetailMapper2(), DetailMapperImpl(), MotwMapperImpl(), UserInfoMapper()), TakeoverPromos(app)),
        FollowingUseCase(ClipsFollowing(app, ItemMapper(), UserInfoMapper()))
    ),
    CommentUseCases(
        GetComments(app), DeleteComment(app), CreateComment(app), LikeComment(app), UnlikeComment(app), ReportComment(app),
        ToggleComments(ResponseMapper(), UserInfoMapper(), app), ToggleCommentsUser(UserFragmentModelMapper(), app)
    ),
    ClipsPagerMappers(LegacyUserMapper(), UserMapper2(), CardListMapper())
)
