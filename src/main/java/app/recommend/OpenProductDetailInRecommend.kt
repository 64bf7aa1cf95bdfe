/*
 * A trigger passing 17 to Trigger that asks for the detail of a recommended product, carrying the
 * product and its list position. Equality also needs the base Trigger's equals to agree.
 */
package app.recommend

import app.model2.RecommendProduct
import app.trigger.Trigger

public class OpenProductDetailInRecommend(public final val item: RecommendProduct, public final val position: Int) : Trigger(17) {
    public open override fun equals(other: Any?): Boolean { if (this === other) return true; if (other?.javaClass !== javaClass) return false; if (!super.equals(other)) return false; other as OpenProductDetailInRecommend; if (item != other.item) return false; if (position != other.position) return false; return true }
    public open override fun hashCode(): Int { var result: Int = item.hashCode(); result = 31 * result + position; return result }
}
