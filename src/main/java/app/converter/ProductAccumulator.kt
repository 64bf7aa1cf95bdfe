package app.converter

import app.data.model.FormattedTextInfo
import com.google.gson.Gson
import com.apollographql.apollo.response.CustomTypeAdapter as ScalarAdapter
import com.apollographql.apollo.response.CustomTypeValue as ScalarValue

class ProductAccumulator : ScalarAdapter<FormattedTextInfo> {

    override fun encode(value: FormattedTextInfo): ScalarValue<*> {
        return ScalarValue.GraphQLString(value.value)
    }

    /**
     * A string scalar decodes to its value and a JSON object to its JSON text; any other scalar
     * kind yields an info holding null rather than throwing.
     */
    override fun decode(value: ScalarValue<*>): FormattedTextInfo {
        val formattedValue = if (value is ScalarValue.GraphQLString) {
            value.value
        } else if (value is ScalarValue.GraphQLJsonObject) {
            Gson().toJson(value.value)
        } else {
            null
        }
        return FormattedTextInfo(formattedValue)
    }
}
