/*
 * Describes one layer for a LayerDialogFragment: the fragment class to create and optional
 * arguments. When the dialog hands it over, attachLayer finds the host and, unless the container
 * already shows a fragment tagged with this builder's layerId, creates an instance, tags its
 * arguments with that ID and swaps it in.
 */
package app.dialog.layer

import android.os.Bundle
import layer.LayerInfo
import layer.LayerRef

@Suppress("MemberVisibilityCanBePrivate")
open class LayerDialogBuilder<T : LayerFragment>(private val jClass: Class<T>) : LayerInfo {
    var id: Int = 0
        private set

    private var args: Bundle? = null

    @Suppress("UNCHECKED_CAST")
    override fun attachLayer(info: LayerRef) {
        // Only a LayerDialogFragment host can take a layer; any other fragment in the ref is
        // ignored.
        val host = info.fragment as? LayerDialogFragment ?: return

        val fm = host.childFragmentManager
        val currentFragment = fm.findFragmentById(host.containerId)
        val currentLayerId = currentFragment?.arguments?.get("LayerFragment_ID")

        // An empty container gives null, which never equals the Int layerId, so a layer is shown;
        // a matching ID keeps the current one.
        val isCurrentFragment = currentLayerId == layerId

        if (!isCurrentFragment) {
            showLayer(host)
        }
    }

    private fun showLayer(host: LayerDialogFragment) {
        // Needs a public no-argument constructor on T.
        val layer = jClass.newInstance()

        val layerBundle = Bundle()
        args?.let { layerBundle.putAll(it) }

        // Written after the copied args so this key wins over an entry of the same name in them.
        layerBundle.putInt("LayerFragment_ID", layerId)
        layer.arguments = layerBundle

        host.childFragmentManager
                .beginTransaction()
                .replace(host.containerId, layer)
                .commit()
    }

    var layerId: Int = 0
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LayerDialogBuilder<*>

        if (id != other.id) return false
        if (jClass != other.jClass) return false
        if (args != other.args) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + jClass.hashCode()
        result = 31 * result + (args?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LayerDialogBuilder(jClass=$jClass, args=$args)"
    }

    companion object
}
