/*
 * Forwards all three TextWatcher callbacks to a weakly referenced watcher. A text field holding
 * this wrapper doesn't keep the real watcher reachable. After the watcher is collected, every
 * callback quietly does nothing.
 */
package ui.text

import android.text.Editable
import android.text.TextWatcher
import java.lang.ref.WeakReference

class WeakTextWatcher(origin: TextWatcher) : TextWatcher {
    private val watcher = WeakReference(origin)

    override fun afterTextChanged(s: Editable?) {
        watcher.get()?.afterTextChanged(s)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        watcher.get()?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        watcher.get()?.onTextChanged(s, start, before, count)
    }

}
