/*
 * Returns the category's first thumbnail URL, or an empty string when there is none.
 */
package app.brivinix

import app.model2.CategoryModel

internal fun CategoryModel.title() = thumbnails.firstOrNull()?.file?.url.orEmpty()
