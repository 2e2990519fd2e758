/*
 * A Dialog that serves as its own LifecycleOwner and sends back presses through an
 * OnBackPressedDispatcher. The lifecycle registry is created lazily and dropped in onStop.
 * onCreate, onStart and onStop each drive whichever registry exists at that moment.
 */
package androidx.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Base class for Dialogs that wish to integrate with [Lifecycle], i.e. which have their own
 * [LifecycleOwner].
 */
open class ComponentDialog(
    context: Context,
    themeResId: Int,
) : Dialog(context, themeResId),
    LifecycleOwner,
    OnBackPressedDispatcherOwner {
    /**
     * Null until first requested and null again after onStop, so read it only through
     * getLifecycleRegistry.
     */
    private var lifecycleRegistry: LifecycleRegistry? = null

    // Falls back to the dialog's own back handling when no callback consumes the event
    private val onBackPressedDispatcher = OnBackPressedDispatcher { super.onBackPressed() }

    override fun getOnBackPressedDispatcher(): OnBackPressedDispatcher = onBackPressedDispatcher

    /**
     * Copies the field into a local so the null check smart-casts, then creates and stores a
     * registry on first use.
     */
    fun getLifecycleRegistry(): LifecycleRegistry {
        var lifecycleRegistry = lifecycleRegistry
        if (lifecycleRegistry == null) {
            lifecycleRegistry = LifecycleRegistry(this)
            this.lifecycleRegistry = lifecycleRegistry
        }
        return lifecycleRegistry
    }

    override fun getLifecycle(): Lifecycle = getLifecycleRegistry()

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        // This is dispatched before the field is cleared so that observers of the current registry
        // receive ON_DESTROY. The next call to getLifecycleRegistry then builds a fresh registry.
        getLifecycleRegistry().handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        lifecycleRegistry = null
        super.onStop()
    }
}
