/*
 * Shows a shipper's photo, name, code and phone number from intent extras, and tracks a position
 * read from a Firebase Realtime Database node on a Google map. onCreate binds the views, starts
 * the MapView only when the Apache HTTP class check passes, and subscribes the activity to the
 * node. Each onDataChange parses latitude and longitude into Coordinates and stores them, moving
 * the marker if the map is ready. onMapReady places the marker for coordinates that arrived
 * earlier. Views are looked up through viewCache, and onDestroy removes the listener and tears
 * down the map.
 */
package com.sylatra.presentation.scope.fragment.order.detail

import android.annotation.SuppressLint
import android.content.Intent
import android.text.SpannableStringBuilder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.sylatra.consumer.R.id as ViewIds
import app.ext.formatPhoneInternational
import app.ext.reportError
import app.ext.setColorSpanForText
import app.ext.setFontForText
import com.facebook.drawee.view.DraweeTransition
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class LocationDialog : AppCompatActivity(), OnMapReadyCallback, ValueEventListener {
    /**
     * The node path is built from the shipper ID extra on first access; a missing extra puts the
     * text null into the path segment.
     */
    private val databaseRef: DatabaseReference by lazy {
        FirebaseDatabase.getInstance().getReference(
            "/users/${intent?.getStringExtra("FRAGMENT_ARG_NANE_SHIPPER_ID")}"
        )
    }

    /**
     * Set by onMapReady; onDataChange calls placeMarker only once this is non-null.
     */
    private var map: GoogleMap? = null
    /**
     * Created on the first placeMarker call and moved in place afterwards, so the map holds one
     * marker.
     */
    private var marker: Marker? = null
    /**
     * Last parsed position, kept so that onMapReady can draw it when data arrived before the map
     * was ready.
     */
    private var coordinates: Coordinates? = null
    /**
     * Result of the class check in onCreate; every MapView lifecycle call in this activity is
     * guarded by it.
     */
    private var apacheHttpAvailable = false

    private val shipperUrl: String? by lazy {
        intent?.getStringExtra("FRAGMENT_ARG_NANE_SHIPPER_URL")
    }

    private val shipperNameText: SpannableStringBuilder? by lazy {
        intent?.getStringExtra("FRAGMENT_ARG_NANE_SHIPPER_NAME")?.let { name ->
            SpannableStringBuilder(name).apply {
                setFontForText("fonts/Montserrat-SemiBold.ttf", name, assets)
            }
        }
    }

    private val shipperCodeText: SpannableStringBuilder? by lazy {
        // For example, code 42 is shown as #42.
        intent?.getStringExtra("FRAGMENT_ARG_NANE_SHIPPER_CODE")?.let { clientCode ->
            val codeWithHashtag = "#$clientCode"
            SpannableStringBuilder(codeWithHashtag).apply {
                setFontForText("fonts/Montserrat-Regular.ttf", codeWithHashtag, assets)
            }
        }
    }

    private val shipperPhoneText: SpannableStringBuilder? by lazy {
        // If international formatting throws, the error is reported and the unformatted number is
        // shown instead.
        intent?.getStringExtra("FRAGMENT_ARG_NANE_SHIPPER_PHONE")?.let { phone ->
            SpannableStringBuilder(try {
                phone.formatPhoneInternational()
            } catch (thr: Exception) {
                reportError(thr)
                phone
            }).apply {
                setFontForText("fonts/Montserrat-SemiBold.ttf", phone, assets)
                setColorSpanForText(ContextCompat.getColor(this@LocationDialog, R.color.green), phone)
            }
        }
    }

    /**
     * A missing latitude or longitude falls back to 0.0. The first call builds the marker and
     * animates to zoom 17; later calls only move the marker and jump the camera without animation.
     */
    private fun placeMarker(coordinates: Coordinates, googleMap: GoogleMap) {
        if (marker == null) {
            MarkerOptions().apply {
                val markerCoordinates = LatLng(
                        coordinates.latitude?.toDouble() ?: 0.0,
                        coordinates.longitude?.toDouble() ?: 0.0
                )
                position(markerCoordinates)
                // The overlay is hidden before the marker layout's drawing cache is read for the
                // icon.
                findCachedView<FrameLayout>(ViewIds.markerOverlay)!!.visibility = View.GONE
                // The rendered marker layout is used as the marker icon, with a drawable as fallback
                findCachedView<FrameLayout>(ViewIds.markerLayout)!!.drawingCache?.also {
                    icon(BitmapDescriptorFactory.fromBitmap(it)) ?: run {
                        icon(BitmapDescriptorFactory.fromResource(R.drawable.demo_gas_station))
                    }
                } ?: icon(BitmapDescriptorFactory.fromResource(R.drawable.demo_gas_station))
                marker = googleMap.addMarker(this)
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(this.position, 17f))
            }
        } else {
            val location = LatLng(
                    coordinates.latitude?.toDouble() ?: 0.0,
                    coordinates.longitude?.toDouble() ?: 0.0
            )
            // Only the position changes; the icon drawn on the first call is kept.
            marker!!.position = location
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marker!!.position, 17f))
        }
    }

    /**
     * Values stored as String, Double or Float all become strings, so a Double 52.5 becomes
     * "52.5". Any other type, or a snapshot that is not a map, leaves the field null, and
     * placeMarker turns that into 0.0.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        val coordinates = Coordinates()
        val map = snapshot.value as? Map<*, *>
        if (map != null) {
            // The keys are the property names, latitude and longitude.
            val latitude = map[Coordinates::latitude.name]
            val longitude = map[Coordinates::longitude.name]
            coordinates.latitude = latitude.let { it as? String ?: (it as? Double)?.toString() ?: (it as? Float)?.toString() }
            coordinates.longitude = longitude.let { it as? String ?: (it as? Double)?.toString() ?: (it as? Float)?.toString() }
        }
        // Without a ready map the position is only stored; onMapReady draws it later.
        this.map?.also { placeMarker(coordinates, it) }
        this.coordinates = coordinates
    }

    /**
     * Maps view IDs to views found once by findViewById. A null lookup is not cached, so it is
     * retried on the next call, and the cast to T is unchecked.
     */
    val viewCache = mutableMapOf<Int, View>()
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(viewId: Int) = (this.viewCache[viewId] ?: findViewById<View>(viewId)?.also {
        viewCache[viewId] = it
    }) as T?

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The shared element transition is configured before super.onCreate and setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val scaleType = com.facebook.drawee.drawable.ScalingUtils.ScaleType.CENTER_CROP
            window.sharedElementEnterTransition = DraweeTransition.createTransitionSet(scaleType, scaleType)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_location)

        // The map is only set up when the legacy Apache HTTP classes are available
        apacheHttpAvailable = try {
            Class.forName("org.apache.http.ProtocolVersion")
            true
        } catch (exc: ClassNotFoundException) {
            // When the class is missing, the MapView gets no lifecycle calls in any method.
            reportError(exc)
            false
        }

        findCachedView<ImageView>(ViewIds.shipperImage)!!.setImageURI(shipperUrl)
        findCachedView<ImageView>(ViewIds.shipperImageSecondary)!!.setImageURI(shipperUrl)
        // Caching must be on so that placeMarker can read the marker layout as a bitmap.
        findCachedView<FrameLayout>(ViewIds.markerLayout)!!.isDrawingCacheEnabled = true
        findCachedView<TextView>(ViewIds.shipperName)!!.text = shipperNameText
        findCachedView<TextView>(ViewIds.shipperCode)!!.text = shipperCodeText
        findCachedView<TextView>(ViewIds.shipperPhone)!!.run {
            text = shipperPhoneText
            // Dials the displayed text, which is the formatted number when formatting succeeded.
            setOnClickListener(fun(it: View) {
                startActivity(Intent(
                        Intent.ACTION_DIAL,
                        Uri.fromParts("tel", shipperPhoneText.toString(), null)
                ))
            })
        }
        // The back button and closeArea both close the screen through onBackPressed.
        findCachedView<ImageView>(ViewIds.backButton)!!.setOnClickListener(fun(it: View) {
            onBackPressed()
        })
        findCachedView<FrameLayout>(ViewIds.closeArea)!!.setOnClickListener(fun(it: View) {
            onBackPressed()
        })

        // The MapView needs its lifecycle forwarded: onCreate here, and onResume, onPause and
        // onDestroy in the matching overrides. Initializer errors are ignored, and getMapAsync
        // later calls onMapReady.
        if (apacheHttpAvailable) findCachedView<MapView>(ViewIds.mapView)!!.run {
            onCreate(savedInstanceState)
            try {
                MapsInitializer.initialize(applicationContext)
            } catch (exc: Exception) {
                /* NO-OP */
            }

            getMapAsync(this@LocationDialog)
        }
        // Registered even when the map is not set up, so coordinates are still stored.
        databaseRef.addValueEventListener(this)
    }

    override fun onDestroy() {
        // Removed first so that no onDataChange runs against views being destroyed.
        databaseRef.removeEventListener(this)
        findCachedView<FrameLayout>(ViewIds.markerLayout)!!.apply {
            isDrawingCacheEnabled = false
            destroyDrawingCache()
        }
        // After the map is destroyed, its children and its parent's children are removed.
        if (apacheHttpAvailable) findCachedView<MapView>(ViewIds.mapView)!!.apply {
            onDestroy()
            removeAllViews()
            parent?.also {
                (it as? ViewGroup)?.removeAllViews()
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        if (apacheHttpAvailable) findCachedView<MapView>(ViewIds.mapView)!!.onPause()
        super.onPause()
    }

    override fun onResume() {
        if (apacheHttpAvailable) findCachedView<MapView>(ViewIds.mapView)!!.onResume()
        super.onResume()
    }

    /**
     * Read errors are only printed; the marker stays at its last position.
     */
    override fun onCancelled(snapshot: DatabaseError) {
        snapshot.toException().printStackTrace()
    }

    /**
     * Coordinates from an earlier snapshot are drawn as soon as the map arrives.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap?.also {
            coordinates?.also { placeMarker(it, googleMap) }
        } ?: run {
            map = null
        }
        map = googleMap
    }

    class Coordinates {
        var latitude: String? = null
        var longitude: String? = null
    }
}
