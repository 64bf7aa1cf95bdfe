/*
 * Turns typed text into address suggestions from the Places autocomplete service, limited to
 * Vietnam, and shows them in a RecyclerView. The Filter from getFilter runs findPredictions on its
 * worker thread, which waits for the request to finish, and publishResults then swaps the new list
 * into predictions and redraws. Tapping a row fetches the place details for that row's place ID
 * and passes them, with the row's full text, to the listener set through setClickListener.
 * Binding, item count and click handling all read the predictions list, which is reassigned only
 * in publishResults on the main thread.
 */
package address2

import android.content.Context
import android.graphics.Typeface
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.PlaceAddress
import com.sylatra.consumer.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class AddressSuggestAdapter(
  private val context: Context?
) : RecyclerView.Adapter<AddressSuggestAdapter.SuggestViewHolder>(), Filterable {

  /**
   * Built once from the context and used both for autocomplete queries and for fetching the tapped
   * place.
   */
  private val placesClient: PlacesClient

  /**
   * Rows currently shown; each entry holds a place ID, its primary text and its full text.
   */
  private var predictions = ArrayList<Prediction>()

  /**
   * Stays null until setClickListener is called; taps still fetch the place then, but the result
   * is dropped.
   */
  private var listener: OnSuggestClickListener? = null

  init {
    placesClient = context?.let { Places.createClient(it) }!!
  }

  fun setClickListener(clickListener: OnSuggestClickListener) {
    listener = clickListener
  }

  /**
   * Returns an empty list instead of throwing when the request fails, times out or is interrupted,
   * because the three caught exceptions are only printed and the success check below then fails.
   */
  private fun findPredictions(constraint: CharSequence?): ArrayList<Prediction> {
    val resultList = arrayListOf<Prediction>()

    // A new session token is made on every call, so no two queries share a session.
    val token = AutocompleteSessionToken.newInstance()

    val request =
      FindAutocompletePredictionsRequest.builder()
        .setCountry("VN")
        .setSessionToken(token)
        .setQuery(constraint.toString())
        .build()

    val autocompletePredictions = placesClient.findAutocompletePredictions(request)
    // Blocks the filter's worker thread until the predictions arrive
    try {
      Tasks.await(autocompletePredictions, 60, TimeUnit.SECONDS)
    } catch (e: ExecutionException) {
      e.printStackTrace()
    } catch (e: InterruptedException) {
      e.printStackTrace()
    } catch (e: TimeoutException) {
      e.printStackTrace()
    }

    // After the 60-second timeout the task is still pending, so isSuccessful is false and the
    // empty list is returned.
    if (autocompletePredictions.isSuccessful) {
      val findAutocompletePredictionsResponse = autocompletePredictions.result ?: return resultList

      for (prediction in findAutocompletePredictionsResponse.autocompletePredictions) {
        val placeId = prediction.placeId
        // STYLE_NORMAL would style the matched parts, but toString keeps only the plain
        // characters.
        val primaryText = prediction.getPrimaryText(STYLE_NORMAL).toString()
        val fullText = prediction.getFullText(STYLE_NORMAL).toString()

        // Argument order matters: the primary text becomes area and the full text becomes address.
        resultList.add(Prediction(placeId, primaryText, fullText))
      }
    }
    return resultList
  }

  override fun onBindViewHolder(
    predictHolder: SuggestViewHolder,
    position: Int,
  ) {
    // The full text goes to the address view and the shorter primary text to the place view.
    predictHolder.addressText.text = predictions[position].address
    predictHolder.placeText.text = predictions[position].area
  }

  override fun getFilter(): Filter {
    return object : Filter() {

      override fun performFiltering(constraint: CharSequence?): FilterResults {
        val filterResults = FilterResults()
        // Returning here leaves values null, which is what makes publishResults skip the update.
        if (constraint == null || constraint.isEmpty()) {
          return filterResults
        }

        // Predictions are fetched on the filter's worker thread and handed to publishResults on
        // the main thread, which replaces the list.
        val found = findPredictions(constraint)
        filterResults.values = found
        filterResults.count = found.size
        return filterResults
      }

      override fun publishResults(
        constraint: CharSequence,
        results: FilterResults?,
      ) {
        // Results of a query replace the list, even when empty; empty input keeps the earlier rows.
        @Suppress("UNCHECKED_CAST")
        val found = results?.values as? ArrayList<Prediction>
        // The safe cast gives null both when values is null and when it is not a list, so only a
        // real result list replaces the rows.
        if (found != null) {
          predictions = found
          // The whole list is redrawn because any row may have changed.
          notifyDataSetChanged()
        }
      }
    }
  }

  override fun getItemCount(): Int {
    return predictions.size
  }

  override fun onCreateViewHolder(
    viewGroup: ViewGroup,
    viewType: Int,
  ): SuggestViewHolder {
    // Inflates with the adapter's own context; the parent is passed only for layout parameters,
    // not attached.
    val mInflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    val convertView = mInflater.inflate(R.layout.item_suggest_address, viewGroup, false)
    return SuggestViewHolder(convertView)
  }

  inner class SuggestViewHolder(
    itemView: View
  ) : RecyclerView.ViewHolder(itemView),
      View.OnClickListener {

    val addressText: TextView = itemView.findViewById(R.id.txtAddressDetail)
    val placeText: TextView = itemView.findViewById(R.id.txtPlaceSuggest)

    init {
      // The whole row is the click target; onClick then checks the view's id before acting.
      itemView.setOnClickListener(this)
    }

    private fun onFetchFailed(exception: Exception) {
      if (exception is ApiException) {
        val apiException = exception as ApiException
      }
    }

    override fun onClick(v: View) {
      if (predictions.size <= 0) {
        return
      }
      // Taps are acted on only when the row's root view carries the placesItemView id.
      if (v.id != R.id.placesItemView) {
        return
      }
      val position = absoluteAdapterPosition
      // absoluteAdapterPosition is -1 (NO_POSITION) while the row is being removed or not yet laid
      // out, which gives a null item and no request.
      val item = if (position > -1) predictions[position] else null

      // Only these four fields are requested, so the Place handed to the listener carries no other
      // data.
      val placeFields =
        listOf(
          Place.Field.ID,
          Place.Field.NAME,
          Place.Field.ADDRESS,
          Place.Field.ADDRESS_COMPONENTS
        )

      // On success the fetched place is paired with this row's full text; failures go to
      // onFetchFailed.
      item?.apply {
        FetchPlaceRequest.builder(placeId.toString(), placeFields)
          .build()
          .let { request ->
            placesClient.fetchPlace(request)
              .addOnSuccessListener { response ->
                listener?.onPlaceSelected(PlaceAddress(response.place, address.toString()))
              }
              .addOnFailureListener { exception ->
                onFetchFailed(exception)
              }
          }
      }
    }
  }

  /**
   * toString returns the primary text, so anything that renders an item through toString shows the
   * short name.
   */
  inner class Prediction(
    val placeId: CharSequence,
    val area: CharSequence,
    val address: CharSequence
  ) {
    override fun toString(): String {
      return area.toString()
    }
  }

  companion object {
    /**
     * Shared by every prediction's text getters; its styling is discarded by toString.
     */
    private val STYLE_NORMAL = StyleSpan(Typeface.NORMAL)
  }

  /**
   * Receives the place chosen by tapping a row, from the fetch success callback.
   */
  interface OnSuggestClickListener {
    fun onPlaceSelected(address: PlaceAddress)
  }
}
