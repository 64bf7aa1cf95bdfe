/*
 * A one-method contract through which a host passes a LayerRef to a layer.
 */
package layer

/**
 * A layer that can be shown inside a layer host; the host hands itself over through LayerRef.
 */
interface LayerInfo {
    fun attachLayer(info: LayerRef)
}
