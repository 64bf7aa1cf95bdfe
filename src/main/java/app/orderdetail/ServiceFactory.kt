package app.orderdetail

import mq.a_2
import pp.p_2

/**
 * Each call delegates to a_2.c() for the service instance.
 */
internal object ServiceFactory : () -> p_2 {
  override fun invoke(): p_2 = a_2.c()
}
