/*
 * Shared regexes for detecting district names, Ho Chi Minh City districts and addresses, combining
 * diacritics, and phone numbers.
 */
package app.core

/**
 * The leading and trailing .* let matches() succeed when a keyword appears anywhere in the string.
 */
val districtPattern: Regex = Regex(".*(Quận|District|Quan|区).*")
val hcmcDistrictPattern: Regex =
    Regex(".*(Phú Nhuận|Bình Thạnh|Gò Vấp|Tân Bình|Bình Tân|Thủ Đức|Nhà Bè|Hóc Môn|Bình Chánh|Phu Nhuan|Binh Thanh|Go Vap|Tan Binh|Binh Tan|Thu Duc|Nha Be|Hoc Mon|Binh Chanh|ゴーヴァップ|タンビン ホー・チ・ミン ベトナム|ビンタン|トゥドゥック|ニャーベ|ホクモン|ビンチャイン).*")
val hcmcAddressPattern: Regex = Regex(".*(ホーチミン Binh Thanh Ho Chi Minh).*")
val diacriticsPattern: Regex = Regex("\\p{InCombiningDiacriticalMarks}+")
val phonePattern: Regex = Regex("((09|03|07|08|05)+([0-9]{8})\\b)")
