/*
 * Receives the ID of a layer that has finished dismissing.
 */
package app.dialog.layer

interface LayerDismissListener {
    fun onLayerDismissed(layerId: Int)
}
