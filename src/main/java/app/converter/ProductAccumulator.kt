package app.converter

import app.data.model.FormattedTextInfo
import scalar.ScalarAdapter
import scalar.ScalarValue

class ProductAccumulator : ScalarAdapter<FormattedTextInfo> {

    override fun encode(value: FormattedTextInfo): ScalarValue<*> {
        return ScalarValue.StringValue(value.value)
    }

    /**
     * Both string and text scalars decode to the same value; any other scalar kind yields an info
     * holding null rather than throwing.
     */
    override fun decode(value: ScalarValue<*>): FormattedTextInfo {
        val formattedValue = if (value is ScalarValue.StringValue) {
            value.value
        } else if (value is ScalarValue.TextValue) {
            value.value
        } else {
            null
        }
        return FormattedTextInfo(formattedValue)
    }
}
