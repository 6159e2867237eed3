/*
 * Returns the ViewModel cached under a key in store.a when it matches the requested class,
 * otherwise creates one with the factory and caches it. Creation tries factory.c, then b, then a,
 * moving on after each AbstractMethodError, and passes the extras with ViewModelKey set to the
 * key.
 */
package app.viewmodel

import androidx.lifecycle.Y_2
import androidx.lifecycle.a0_2
import androidx.lifecycle.b0_2
import app.viewmodel.keys.ViewModelKey
import kotlin.reflect.KClass

/**
 * Caches a ViewModel instance per key inside a store and creates missing ones with the factory.
 */
class ViewModelProvider(
    val store: b0_2,
    val factory: a0_2.b_2,
    val extras: Extras,
) {

    fun <T : Y_2> getViewModel(key: String, modelClass: KClass<T>): T {
        val viewModels = store.a
        var viewModel: Y_2? = viewModels[key]
        // isInstance is false for null, so a missing key also leads to creation.
        if (modelClass.isInstance(viewModel)) {
            (factory as? a0_2.d_2)?.d(viewModel!!)
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }

        val mutableExtras = MutableExtras(extras)
        mutableExtras.map[ViewModelKey] = key
        viewModel = try {
            factory.c(modelClass, mutableExtras)
        } catch (e: AbstractMethodError) {
            try {
                factory.b(com.google.firebase.b_2.B(modelClass), mutableExtras)
            } catch (e2: AbstractMethodError) {
                factory.a(com.google.firebase.b_2.B(modelClass))
            }
        }
        // put returns the entry previously stored under the key, such as one of another class, and
        // c() is called on it.
        val oldViewModel = viewModels.put(key, viewModel)
        oldViewModel?.c()
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
