/*
 * Holds a customer's profile and session tokens, built from an AuthenInfo, a SignUpResult or JSON
 * read by Gson. Profile fields are read-only, so updates such as merging fresher data or changing
 * the birthday return a new UserInfo; in the merges a non-null incoming value replaces the stored
 * one and a null leaves it as is. isAuthenticated, true when both tokens are present, decides
 * whether the factories return a user at all and gates the account checks. Equality, hashing and
 * printing are written out by hand in place of the data-class versions.
 */
package app.model

import app.model2.AuthenInfo
import app.model2.SignUpResult
import app.query.GetCustomerQuery
import com.sylatra.data.type.Gender
import com.sylatra.data.type.Provider
import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("phone_number")
    val phoneNumber: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("token")
    val token: String? = null,
    @SerializedName("refreshToken")
    val refreshToken: String? = null,
    @SerializedName("avatar_url")
    val avatarUrl: String? = null,
    @SerializedName("cover_url")
    val coverUrl: String? = null,
    @SerializedName("gender")
    val gender: Gender? = null,
    @SerializedName("birthday")
    val birthday: String? = null,
    @SerializedName("customerId")
    val customerId: String? = null,
    @SerializedName("customer_code")
    val customerCode: String? = null,
    @SerializedName("provider")
    val provider: Provider? = null
) {
    /**
     * Copies an AuthenInfo field by field, renaming phone and coverPhotoUrl; when model.customer
     * is null, customerId, customerCode and provider stay null.
     */
    constructor(model: AuthenInfo): this(
        phoneNumber = model.phone,
        email = model.email,
        firstName = model.firstName,
        lastName = model.lastName,
        token = model.token,
        refreshToken = model.refreshToken,
        avatarUrl = model.avatarUrl,
        coverUrl = model.coverPhotoUrl,
        gender = model.gender,
        birthday = model.birthday,
        customerId = model.customer?.id,
        customerCode = model.customer?.referralCode,
        provider = model.customer?.provider
    )

    /**
     * A null part is printed as the word null, e.g. firstName An with no lastName gives An null.
     */
    fun getFullName(): String = "$firstName $lastName"

    /**
     * Overlays customer data on this user: each non-null field from data wins, else the current
     * value stays, e.g. a null data.email keeps the stored email. Tokens and customerId always
     * come from this user, so this merge cannot change the session or the customer identity.
     */
    fun mergeWithData(data: GetCustomerQuery.AsCustomer): UserInfo {
        return UserInfo(
            phoneNumber = data.phoneNumber ?: this.phoneNumber,
            email = data.email ?: this.email,
            firstName = data.firstName ?: this.firstName,
            lastName = data.lastName ?: this.lastName,
            token = this.token,
            refreshToken = this.refreshToken,
            avatarUrl = data.avatarUrl ?: this.avatarUrl,
            coverUrl = data.coverPhotoUrl ?: this.coverUrl,
            gender = data.gender ?: this.gender,
            birthday = data.birthday ?: this.birthday,
            customerId = this.customerId,
            customerCode = data.referralCode ?: this.customerCode,
            provider = data.provider ?: this.provider
        )
    }

    /**
     * Like mergeWithData, but every field, tokens and customer fields included, may come from the
     * model; a model with a null customer keeps the current customerId, customerCode and provider.
     */
    fun mergeWithModel(model: AuthenInfo): UserInfo {
        return UserInfo(
            phoneNumber = model.phone ?: this.phoneNumber,
            email = model.email ?: this.email,
            firstName = model.firstName ?: this.firstName,
            lastName = model.lastName ?: this.lastName,
            token = model.token ?: this.token,
            refreshToken = model.refreshToken ?: this.refreshToken,
            avatarUrl = model.avatarUrl ?: this.avatarUrl,
            coverUrl = model.coverPhotoUrl ?: this.coverUrl,
            gender = model.gender ?: this.gender,
            birthday = model.birthday ?: this.birthday,
            customerId = model.customer?.id ?: this.customerId,
            customerCode = model.customer?.referralCode ?: this.customerCode,
            provider = model.customer?.provider ?: this.provider
        )
    }

    /**
     * Needs both tokens; an access token without a refresh token does not count.
     */
    fun isAuthenticated(): Boolean = this.token != null && this.refreshToken != null

    /**
     * A signed-in customer with an id owns an address book on the server, so the legacy addresses
     * can be synced to it.
     */
    val hasAddressBook: Boolean
        get() = isAuthenticated() && customerId != null

    /**
     * A Brivinix box schedule is kept on the customer's account, so only a signed-in customer with
     * an id can have one to fetch.
     */
    fun hasBrivinixBox(): Boolean = isAuthenticated() && customerId != null

    /**
     * True for a user made from a sign-up result (fromDataSource), i.e. one who has just
     * registered; users merged or read from other sources are not new. Left out of equality.
     */
    var isNewUser: Boolean = false
        private set

    /**
     * Returns a copy with only birthday replaced, null included, unlike the merges. As with every
     * instance not made by fromDataSource, isNewUser is false here; that flag lives in the body,
     * not the constructor, so the generated copy() also resets it.
     */
    fun withBirthday(birthday: String?): UserInfo {
        return UserInfo(
            phoneNumber = this.phoneNumber,
            email = this.email,
            firstName = this.firstName,
            lastName = this.lastName,
            token = this.token,
            refreshToken = this.refreshToken,
            avatarUrl = this.avatarUrl,
            coverUrl = this.coverUrl,
            gender = this.gender,
            birthday = birthday,
            customerId = this.customerId,
            customerCode = this.customerCode,
            provider = this.provider
        )
    }

    companion object {
        /**
         * Combines two results field by field, taking the high-priority value unless it is null.
         * Fields may come from different sources, e.g. the token from dataHighPriority and the
         * refresh token from dataLowPriority. Returns null unless the combined user is
         * authenticated.
         */
        fun fromPriorityModels(
            dataHighPriority: AuthenInfo,
            dataLowPriority: AuthenInfo
        ): UserInfo? {
            val userInfo = UserInfo(
                phoneNumber = dataHighPriority.phone ?: dataLowPriority.phone,
                email = dataHighPriority.email ?: dataLowPriority.email,
                firstName = dataHighPriority.firstName ?: dataLowPriority.firstName,
                lastName = dataHighPriority.lastName ?: dataLowPriority.lastName,
                token = dataHighPriority.token ?: dataLowPriority.token,
                refreshToken = dataHighPriority.refreshToken ?: dataLowPriority.refreshToken,
                avatarUrl = dataHighPriority.avatarUrl ?: dataLowPriority.avatarUrl,
                coverUrl = dataHighPriority.coverPhotoUrl ?: dataLowPriority.coverPhotoUrl,
                gender = dataHighPriority.gender ?: dataLowPriority.gender,
                birthday = dataHighPriority.birthday ?: dataLowPriority.birthday,
                customerId = dataHighPriority.customer?.id ?: dataLowPriority.customer?.id,
                customerCode = dataHighPriority.customer?.referralCode ?: dataLowPriority.customer?.referralCode,
                provider = dataHighPriority.customer?.provider ?: dataLowPriority.customer?.provider
            )

            return if (userInfo.isAuthenticated()) userInfo else null
        }

        /**
         * Builds a user from a sign-up result; with no customerInfo only the tokens are set.
         * Returns null unless both tokens are present, and only a returned user is flagged as new.
         */
        fun fromDataSource(data: SignUpResult): UserInfo? {
            val userInfo = UserInfo(
                phoneNumber = data.customerInfo?.phoneNumber,
                email = data.customerInfo?.email,
                firstName = data.customerInfo?.firstName,
                lastName = data.customerInfo?.lastName,
                token = data.accessToken,
                refreshToken = data.refreshToken,
                avatarUrl = data.customerInfo?.avatarUrl,
                coverUrl = data.customerInfo?.coverPhotoUrl,
                gender = data.customerInfo?.gender,
                birthday = data.customerInfo?.birthday,
                customerId = data.customerInfo?.id,
                customerCode = data.customerInfo?.referralCode,
                provider = data.customerInfo?.provider
            )

            return if (userInfo.isAuthenticated()) userInfo.apply { isNewUser = true } else null
        }
    }

    /**
     * Compares twelve of the thirteen constructor properties: provider is left out, as is
     * isNewUser, so users differing only in these are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserInfo

        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (token != other.token) return false
        if (refreshToken != other.refreshToken) return false
        if (avatarUrl != other.avatarUrl) return false
        if (coverUrl != other.coverUrl) return false
        if (gender != other.gender) return false
        if (birthday != other.birthday) return false
        if (customerId != other.customerId) return false
        if (customerCode != other.customerCode) return false

        return true
    }

    /**
     * Uses exactly the fields equals compares, in the same order, so equal users hash alike.
     */
    override fun hashCode(): Int {
        var result = phoneNumber?.hashCode() ?: 0
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (token?.hashCode() ?: 0)
        result = 31 * result + (refreshToken?.hashCode() ?: 0)
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + (coverUrl?.hashCode() ?: 0)
        result = 31 * result + (gender?.hashCode() ?: 0)
        result = 31 * result + (birthday?.hashCode() ?: 0)
        result = 31 * result + (customerId?.hashCode() ?: 0)
        result = 31 * result + (customerCode?.hashCode() ?: 0)
        return result
    }

    /**
     * Tokens are shortened to their first three characters plus ..., e.g. abcdef prints as abc...,
     * so a printed UserInfo does not show whole tokens.
     */
    override fun toString(): String {
        return "UserInfo(" +
                "phoneNumber=$phoneNumber, " +
                "email=$email, " +
                "firstName=$firstName, " +
                "lastName=$lastName, " +
                "token=${token?.let { it.substring(0, 3) + "..." }}, " +
                "refreshToken=${refreshToken?.let { it.substring(0, 3) + "..." }}, " +
                "avatarUrl=$avatarUrl, " +
                "coverUrl=$coverUrl, " +
                "gender=$gender, " +
                "birthday=$birthday, " +
                "customerId=$customerId, " +
                "customerCode=$customerCode" +
                ")"
    }
}
