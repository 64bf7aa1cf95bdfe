/*
 * Builds the collapsible nutrition section of a product detail list. The Factory sorts the
 * nutrients with basic ones first and creates an item only when there are nutrients to show.
 * Binding clears the list, then inflates a net-weight row, an optional calories row and one row
 * per nutrient, striping rows by a running position counter. The title and the toggle both flip
 * the list's visibility and swap the arrow icon.
 */
package app.product.detail

import android.content.res.Resources
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sylatra.consumer.R
import com.sylatra.consumer.R.id as ViewIds
import app.ext.formatDouble
import app.ext.setFontForText
import app.model2.ProductModel

class NutritionItem private constructor(private val nutritionInfo: ProductModel.Nutrition, private val nutrients: List<ProductModel.Nutrient>) : BaseItem() {

    override fun getLayoutRes(): Int {
        return R.layout.product_detail_nutritions_item
    }

    override fun bindView(holder: View) {
        holder.findViewById<TextView>(ViewIds.nutritionTitle).setOnClickListener { onTitleClick(holder, it) }
        holder.findViewById<View>(ViewIds.nutritionToggle).setOnClickListener { onToggleClick(holder, it) }
        // The list is cleared first so that binding the same holder again does not append a second
        // set of rows.
        holder.findViewById<LinearLayout>(ViewIds.nutritionList).removeAllViews()
        bindNutrientList(holder, nutritionInfo, nutrients)
    }

    private fun bindNutrientList(holder: View, nutrition: ProductModel.Nutrition, nutrients: List<ProductModel.Nutrient>) {
        val inflater = LayoutInflater.from(holder.context)
        val resources = holder.resources
        // This counter sets the row stripes. The net-weight row does not advance it, while the
        // calories row is always drawn unstriped but still advances it.
        var position = 0

        // net weight
        val netWeightText = " ${nutrition.netWeight.formatDouble()} ${nutrition.unit?.code}"
        val stringResource = resources.getString(R.string.detail_nutrition_net_weight)
        val netWeight = stringResource + netWeightText
        addNetWeightRow(inflater, netWeight, holder.findViewById<LinearLayout>(ViewIds.nutritionList));

        // calories
        val calories: Double = nutrition.calories?.toDouble() ?: 0.0

        // Null, zero or negative calories skip this row, so the first nutrient then starts at
        // position 0 instead of 1.
        if (calories > 0) {
            val caloriesLabel = resources.getString(R.string.detail_nutrition_calories_text)
            val caloriesValue = resources.getString(R.string.detail_nutrition_calories_unit_text, calories.formatDouble())
            addNutritionRow(inflater, resources, caloriesLabel, caloriesValue, holder.findViewById<LinearLayout>(ViewIds.nutritionList), true, true)
            position++
        }

        // render nutrition items
        nutrients.forEachIndexed { index, nutritionItem ->
            val label = "${nutritionItem.weight.formatDouble()} ${nutritionItem.unit?.code}"
            val value = nutritionItem.nutrientType?.name

            // The nutrient type name fills the label column, and the formatted weight with its
            // unit fills the value column. With calories shown, nutrients at positions 1, 3 and 5
            // get grey; without calories, positions 0, 2 and 4 stay transparent.
            addNutritionRow(
                    inflater = inflater,
                    resources = resources,
                    label = value,
                    value = label,
                    group = holder.findViewById(ViewIds.nutritionList),
                    isEven = (position % 2 == 0),
                    bold = nutritionItem.nutrientType?.basic ?: false)

            position++
        }

    }

    private fun onTitleClick(holder: View, view: View) {
        toggleNutritionList(holder)
    }

    private fun onToggleClick(holder: View, view: View) {
        toggleNutritionList(holder)
    }

    /**
     * The list's current visibility is the only state kept. GONE becomes VISIBLE with an up arrow,
     * and anything else becomes GONE with a down arrow.
     */
    private fun toggleNutritionList(holder: View) {
        if (holder.findViewById<LinearLayout>(ViewIds.nutritionList).visibility == View.GONE) {
            holder.findViewById<LinearLayout>(ViewIds.nutritionList).visibility = View.VISIBLE
            holder.findViewById<ImageView>(ViewIds.nutritionArrow).setImageResource(R.drawable.ic_arrow_up)
        } else {
            holder.findViewById<LinearLayout>(ViewIds.nutritionList).visibility = View.GONE
            holder.findViewById<ImageView>(ViewIds.nutritionArrow).setImageResource(R.drawable.ic_arrow_down)
        }
    }

    /**
     * Each row is inflated detached, filled, tinted, and added to the group last. For bold rows,
     * both texts are copied into a SpannableStringBuilder and passed to setFontForText with the
     * semi-bold font asset, and a null label becomes an empty string.
     */
    private fun addNutritionRow(inflater: LayoutInflater, resources: Resources, label: String?, value: String, group: ViewGroup, isEven: Boolean, bold: Boolean) {
        // view
        val view = inflater.inflate(R.layout.activity_detail_nutrition_item, group, false)
        // label
        val labelTextView = view.findViewById<TextView>(R.id.name)
        var nutritionLabel: CharSequence? = label
        if (bold) {
            val bolded = SpannableStringBuilder(nutritionLabel ?: "")
            bolded.setFontForText("fonts/Montserrat-SemiBold.ttf", label ?: "", resources.assets)
            nutritionLabel = bolded
        }
        labelTextView.text = nutritionLabel
        // value
        val textView = view.findViewById<TextView>(R.id.value)
        var nutritionValue: CharSequence = value
        if (bold) {
            val bolded = SpannableStringBuilder(nutritionValue)
            bolded.setFontForText("fonts/Montserrat-SemiBold.ttf", value, resources.assets)
            nutritionValue = bolded
        }
        textView.text = nutritionValue
        // fill odd rows by grey color
        view.setBackgroundColor(ContextCompat.getColor(view.context,if (isEven)android.R.color.transparent else R.color.lightGray2))
        // add view to group
        group.addView(view)
    }

    /**
     * With attachToRoot set to true, inflate returns the group itself, so findViewById searches
     * the whole list. It finds this row because bindView has just emptied the list.
     */
    private fun addNetWeightRow(inflater: LayoutInflater, value:String, group: ViewGroup){
        inflater.inflate(R.layout.activity_detail_nutrition_net_weight, group, true)
                .findViewById<TextView>(R.id.nutritionNetWeight).text = value
    }

    companion object Factory {

        fun create(model: ProductModel): NutritionItem? {
            val nutritionInfo = model.nutrition;
            // Basic nutrients sort before the rest, and sortedWith is stable, so the order inside
            // each group is kept. For example, [fat, protein(basic), salt, sugar(basic)] becomes
            // [protein, sugar, fat, salt].
            val nutrients = nutritionInfo?.nutrients?.sortedWith( Comparator { o1: ProductModel.Nutrient, o2: ProductModel.Nutrient ->
                when {
                    o1.nutrientType?.basic == true && o2.nutrientType?.basic == true -> 0
                    o1.nutrientType?.basic == true -> -1
                    o2.nutrientType?.basic == true -> 1
                    else -> 0
                }
            })
            // Null comes back when there is no nutrition data or no nutrients, even if net weight
            // or calories exist.
            if (nutritionInfo != null && nutrients != null && nutrients.isNotEmpty()) {
                return NutritionItem(nutritionInfo, nutrients)
            }

            return null
        }
    }

}
