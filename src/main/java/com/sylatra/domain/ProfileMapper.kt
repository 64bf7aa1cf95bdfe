/*
 * Wraps the given AppSettingsInput in a new SaveCustomerSettingsMutation via its builder, setting
 * only the customer settings input before building.
 */
package com.sylatra.domain

import com.sylatra.data.type.AppSettingsInput
import app.mutation.SaveCustomerSettingsMutation

internal object ProfileMapper : (AppSettingsInput) -> SaveCustomerSettingsMutation {
    override fun invoke(appSettingsInput: AppSettingsInput): SaveCustomerSettingsMutation {
        return SaveCustomerSettingsMutation.builder()
            .setCustomerSettingsInput(appSettingsInput)
            .build()
    }
}
