/*
 * A property delegate that builds its value from the provider on first read and drops it when the
 * owner's lifecycle ends. For a Fragment it listens for the fragment's view being destroyed
 * through the fragment manager. For other owners it observes onDestroy. On teardown, clear2
 * processes the value, ignores any errors, and nulls both value and owner, so the next read builds
 * a fresh value.
 */
package cn.lannenia.peanut.util.clear

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.autoclear.Clearable
import app.autoclear.LifecycleBinder
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

public class AutoClearValue<T>(private val valueProvider: () -> T) : ReadWriteProperty<LifecycleOwner, T> {

    /**
     * A null here means the value is not built yet or was cleared. A provider that returns null is
     * therefore called again on every read.
     */
    private var value: T? = null
    private var owner: LifecycleOwner? = null

    private val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        @SuppressLint("ObsoleteSdkInt")
        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            clear2(owner)
        }
    }

    private val fragmentCallback: FragmentManager.FragmentLifecycleCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewDestroyed(fm: FragmentManager, fragment: Fragment) {
            // Callbacks registered on a manager fire for all of its fragments, so only the owning
            // fragment triggers the clear.
            if (fragment == owner) {
                fm.unregisterFragmentLifecycleCallbacks(this)
                clear2(fragment)
            }
        }
    }

    private fun clear2(thisRef: LifecycleOwner) {
        (value)?.let {
            // LifecycleBinder takes priority over Clearable because of the else-if. The
            // AutoCloseable check is separate, so close can run in addition to either one.
            if (it is LifecycleBinder) {
                try {
                    it.bindLifecycle(thisRef)
                } catch (_: Throwable) {
                }
            } else if (it is Clearable) {
                try {
                    it.clear()
                } catch (_: Throwable) {
                }
            }
            if (it is AutoCloseable) {
                try {
                    it.close()
                } catch (_: Throwable) {
                }
            }
        }
        this.value = null
        this.owner = null
    }

    override fun getValue(thisRef: LifecycleOwner, property: KProperty<*>): T {
        value?.let {
            return it
        }
        if (thisRef is Fragment) {
            // Passing false limits the callback to this manager's own fragments and leaves out
            // their child fragments.
            thisRef.fragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallback, false)
        } else {
            thisRef.lifecycle.addObserver(lifecycleObserver)
        }
        this.owner = thisRef
        val newValue = valueProvider()
        this.value = newValue
        return newValue
    }

    override fun setValue(thisRef: LifecycleOwner, property: KProperty<*>, value: T) {
        // For a Fragment this uses viewLifecycleOwner, which is only available while the fragment
        // has a view, so the value is cleared when that view is destroyed.
        val owner = if (thisRef is Fragment) {
            thisRef.viewLifecycleOwner
        } else {
            thisRef
        }
        owner.lifecycle.addObserver(lifecycleObserver)
        this.value = value
    }
}
