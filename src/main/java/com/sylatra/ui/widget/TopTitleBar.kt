/*
 * A vertical bar that inflates its own layout into itself. It then reads XML attributes to set the
 * title text and the avatar image's visibility. Both values are kept in fields, which the getters
 * return and the setters overwrite.
 */
package com.sylatra.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.sylatra.consumer.R.styleable as AttrIds
import com.sylatra.consumer.R.id as ViewIds
import com.sylatra.consumer.R
import com.sylatra.widgets.ImageView

class TopTitleBar @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private var title: CharSequence? = null
    /**
     * -1 marks an unset visibility, and the avatar view changes only for other values.
     */
    private var avatarVisibility = -1

    init {
        setup(attrs)
    }

    private fun inflateLayout() {
        LayoutInflater.from(context).inflate(R.layout.top_title_bar, this, true)
    }

    private fun setup(attrs: AttributeSet?) {
        orientation = VERTICAL
        inflateLayout()
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        // Reads by styleable position: index 1 holds the title resource and index 0 the avatar
        // visibility.
        val arr = context.obtainStyledAttributes(attrs, AttrIds.TopTitleBar, 0, 0) ?: return
        val titleRes = arr.getResourceId(1, View.NO_ID)
        // With no title resource the title stays null, which clears the text view below.
        title = if (titleRes != View.NO_ID) {
            resources.getText(titleRes, "")
        } else {
            null
        }
        avatarVisibility = arr.getInt(0, -1)
        if (avatarVisibility != -1) {
            findViewById<ImageView>(ViewIds.avatar).visibility = avatarVisibility
        }
        findViewById<TextView>(ViewIds.tv_title).text = title
        // Recycled only after every read, since a TypedArray must not be used once recycled.
        arr.recycle()
    }

    fun getTitle(): CharSequence? {
        return title
    }

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun getAvatarVisibility(): Int {
        return avatarVisibility
    }

    fun setAvatarVisibility(avatarVisibility: Int) {
        this.avatarVisibility = avatarVisibility
    }
}
