/*
 * Holds one ad's display data and maps a raw string or an AdsDisplayType onto DisplayType.
 * Anything other than FULL_ADS, null included, becomes UNKNOWN.
 */
package app.model.product

import app.data.model.ImageInfo
import com.sylatra.data.type.AdsDisplayType
import java.util.Date

class AdsInfo(
	val id: String,
	val title: String?,
	val imageUrl: String?,
	val images: List<ImageInfo>,
	val displayType: DisplayType,
	val startTimeMillis: Long,
	val endTimeMillis: Long,
	val startTime: Date,
	val endTime: Date,
	val isActive: Boolean,
	val isVisible: Boolean,
	val updatedAt: Date?
) {
	enum class DisplayType(val value: String) {
		FULL_ADS("FULL_ADS"),
		UNKNOWN("UNKNOWN");

		companion object {
			/**
			 * Matching is exact, so any other spelling or letter case gives UNKNOWN.
			 */
			fun fromValue(value: String): DisplayType {
				return when (value) {
					FULL_ADS.value -> FULL_ADS
					else -> UNKNOWN
				}
			}

			fun fromAdsDisplayType(type: AdsDisplayType?): DisplayType {
				return when (type) {
					AdsDisplayType.FULL_ADS -> FULL_ADS
					else -> UNKNOWN
				}
			}
		}
	}
}
