/*
 * Lets a screen register request codes, observe delivered results and clear them.
 */
package com.norvonor.lib.app

import androidx.lifecycle.Observer

interface ArgumentsController {
    fun addRequestCodes(requestCodes: List<Int>?)
    fun observe(observer: Observer<ArgumentsManager.Arguments>)
    fun clearResult()
}
