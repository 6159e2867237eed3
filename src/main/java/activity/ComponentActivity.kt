/*
 * Activity that owns a lifecycle registry built over itself and returned by r(); dispatchKeyEvent
 * hands each key event to g, which calls the platform dispatch.
 */
package activity

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.collection.F_2
import androidx.core.view.C_2
import androidx.core.view.g_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.N_2
import androidx.lifecycle.x_2
import androidx.lifecycle.z_2

open class ComponentActivity : Activity(), x_2, g_2 {
    override fun r(): Lifecycle {
        return lifecycleRegistry;
    }

    init {
        F_2<Any?>()
    }

    /**
     * Created after the init block runs, since Kotlin runs initializers in declaration order; r()
     * returns null until then.
     */
    @JvmField
    val lifecycleRegistry= z_2 ( this );



    /**
     * Final, so a subclass that overrides dispatchKeyEvent can still reach the platform dispatch
     * by calling g.
     */
    final override fun g(event:KeyEvent):Boolean = super.dispatchKeyEvent(event)

    override fun dispatchKeyEvent(event:KeyEvent):Boolean {
        // The decor view and the dispatcher field are read but not consulted.
        val decorView: View = window.decorView
        val keyField = C_2.a
        return g (event)
    }

    final override fun dispatchKeyShortcutEvent(event:KeyEvent):Boolean {
        // The decor view and the dispatcher field are read but not consulted.
        val decorView: View = window.decorView
        val keyField = C_2.a
        return super.dispatchKeyShortcutEvent(event)
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        val value=N_2.c ;
        N_2.b_2.b( this )
    }

    override fun onSaveInstanceState(outState:Bundle) {
        // Passes CREATED to the registry before the platform saves state.
        lifecycleRegistry.h( Lifecycle.State.CREATED )
        super.onSaveInstanceState(outState)
    }


}
