/*
 * Loads Montserrat typefaces from the app's assets. Each property read calls createFromAsset
 * again, and nothing here caches the result.
 */
package app.ext

import android.content.Context
import android.graphics.Typeface

val Context.montserratBold: Typeface
    get() = Typeface.createFromAsset(assets, "fonts/Montserrat-Bold.ttf")

val Context.montserratSemiBold: Typeface
    get() = Typeface.createFromAsset(assets, "fonts/Montserrat-SemiBold.ttf")

val Context.montserratLight: Typeface
    get() = Typeface.createFromAsset(assets, "fonts/Montserrat-Light.ttf")
