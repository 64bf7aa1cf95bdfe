/*
 * Hands a SingleStackActivity to callers as a BaseActivity through a static method.
 */
package app.stack

import app.core.base.BaseActivity
import com.sylatra.ui.activity.single.SingleStackActivity

abstract class SingleStackActivityWrapper {
  companion object {
    @JvmStatic
    fun toBaseActivity(activity: SingleStackActivity): BaseActivity = activity
  }
}
