/*
 * Holds a sign-up response as an immutable value. SignUpResultMapper reads __typename, accessToken
 * and refreshToken as strings and passes the nested customerInfo object to CustomerInfoMapper.
 * That mapper reads twelve customer fields and turns the gender and provider strings into their
 * types. Each class's marshaller() writes the same fields back through a ResponseWriter in the
 * order of its static fields array, and the outer marshaller uses the nested one for customerInfo.
 * equals, hashCode and toString work field by field and cache the hash and the text on first use,
 * which holds because every data field is final.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.Gender;
import com.sylatra.data.type.Provider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

/**
 * All four data fields are final and set only by the constructor, which keeps the lazily cached
 * hash and text correct for the life of the object.
 */
public class SignUpResult {
    /**
     * Descriptors by index: 0 (__typename) is non-optional, 1 and 2 are nullable token strings,
     * and 3 is the nullable nested customerInfo object. The mapper and the marshaller both depend
     * on these positions, so a reorder must be made in both.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("accessToken", "accessToken", null, true, Collections.emptyList()), ResponseField.forString("refreshToken", "refreshToken", null, true, Collections.emptyList()), ResponseField.forObject("customerInfo", "customerInfo", null, true, Collections.emptyList())};
    /**
     * Names the single concrete GraphQL type this model describes, in an unmodifiable list.
     */
    public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("SignUpResult"));
    /**
     * Text built by toString on first call; null until then. It is transient and volatile, like
     * the hash cache below.
     */
    private transient volatile String toStringCache;
    final String accessToken;
    final CustomerInfo customerInfo;
    final String refreshToken;
    /**
     * Required; the constructor rejects null, so equals and hashCode use it without a null check.
     */
    final String typename;
    /**
     * Cached hash. The separate hashCodeComputed flag lets a real hash of 0 count as cached.
     */
    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;

    /**
     * Nested customer data from a sign-up response, with its own descriptors, mapper, marshaller
     * and value equality.
     */
    public static class CustomerInfo {
        /**
         * Indexes 0 (__typename) and 1 (id, an ID custom type) are non-optional; 2 to 11 are
         * nullable strings. Here each response key is the same as its schema field name, unlike
         * AuthenInfo.Customer, which reads referralCode under code.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("referralCode", "referralCode", null, true, Collections.emptyList()), ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()), ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()), ResponseField.forString("email", "email", null, true, Collections.emptyList()), ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()), ResponseField.forString("avatarUrl", "avatarUrl", null, true, Collections.emptyList()), ResponseField.forString("coverPhotoUrl", "coverPhotoUrl", null, true, Collections.emptyList()), ResponseField.forString("gender", "gender", null, true, Collections.emptyList()), ResponseField.forString("birthday", "birthday", null, true, Collections.emptyList()), ResponseField.forString("provider", "provider", null, true, Collections.emptyList())};
        final String avatarUrl;
        final String birthday;
        final String coverPhotoUrl;
        final String email;
        final String firstName;
        /**
         * Parsed from the gender string at index 9; null when absent.
         */
        final Gender gender;
        final String id;
        final String lastName;
        final String phoneNumber;
        /**
         * Parsed from the provider string at index 11; null when absent.
         */
        final Provider provider;
        final String referralCode;
        final String typename;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String toStringCache;

        /**
         * Keeps no state, so one instance can be shared, as SignUpResultMapper does.
         */
        public static final class CustomerInfoMapper implements ResponseFieldMapper<CustomerInfo> {
            @Override
            public CustomerInfo map(ResponseReader responseReader) {
                ResponseField[] responseFields = fields;
                String typename = responseReader.readString(responseFields[0]);
                // The custom-type value is cast to String, so the value the reader returns for the
                // ID type must be a String or the cast throws ClassCastException.
                String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                String referralCode = responseReader.readString(responseFields[2]);
                String firstName = responseReader.readString(responseFields[3]);
                String lastName = responseReader.readString(responseFields[4]);
                String email = responseReader.readString(responseFields[5]);
                String phoneNumber = responseReader.readString(responseFields[6]);
                String avatarUrl = responseReader.readString(responseFields[7]);
                String coverPhotoUrl = responseReader.readString(responseFields[8]);
                String genderValue = responseReader.readString(responseFields[9]);
                // A null gender string stays null instead of being passed to safeValueOf.
                Gender gender = genderValue != null ? Gender.safeValueOf(genderValue) : null;
                String birthday = responseReader.readString(responseFields[10]);
                String providerValue = responseReader.readString(responseFields[11]);
                // The same null pass-through applies to provider, the last field read.
                Provider provider = providerValue != null ? Provider.safeValueOf(providerValue) : null;
                return new CustomerInfo(typename, id, referralCode, firstName, lastName, email, phoneNumber, avatarUrl, coverPhotoUrl, gender, birthday, provider);
            }
        }

        /**
         * typename and id must be non-null and are checked by checkNotNull; the other ten
         * arguments are stored as given, nulls included.
         */
        public CustomerInfo(String typename, String id, String referralCode, String firstName, String lastName, String email, String phoneNumber, String avatarUrl, String coverPhotoUrl, Gender gender, String birthday, Provider provider) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.referralCode = referralCode;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.phoneNumber = phoneNumber;
            this.avatarUrl = avatarUrl;
            this.coverPhotoUrl = coverPhotoUrl;
            this.gender = gender;
            this.birthday = birthday;
            this.provider = provider;
        }

        public String getAvatarUrl() {
            return this.avatarUrl;
        }

        public String getBirthday() {
            return this.birthday;
        }

        public String getCoverPhotoUrl() {
            return this.coverPhotoUrl;
        }

        public String getEmail() {
            return this.email;
        }

        public String getFirstName() {
            return this.firstName;
        }

        public Gender getGender() {
            return this.gender;
        }

        public String getId() {
            return this.id;
        }

        public String getLastName() {
            return this.lastName;
        }

        public String getPhoneNumber() {
            return this.phoneNumber;
        }

        public Provider getProvider() {
            return this.provider;
        }

        public String getReferralCode() {
            return this.referralCode;
        }

        /**
         * Returns a new marshaller bound to this instance. It writes all twelve entries in the
         * index order CustomerInfoMapper reads them, so a written object can be read back field
         * for field.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(CustomerInfo.fields[0], CustomerInfo.this.typename);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) CustomerInfo.fields[1], CustomerInfo.this.id);
                    responseWriter.writeString(CustomerInfo.fields[2], CustomerInfo.this.referralCode);
                    responseWriter.writeString(CustomerInfo.fields[3], CustomerInfo.this.firstName);
                    responseWriter.writeString(CustomerInfo.fields[4], CustomerInfo.this.lastName);
                    responseWriter.writeString(CustomerInfo.fields[5], CustomerInfo.this.email);
                    responseWriter.writeString(CustomerInfo.fields[6], CustomerInfo.this.phoneNumber);
                    responseWriter.writeString(CustomerInfo.fields[7], CustomerInfo.this.avatarUrl);
                    responseWriter.writeString(CustomerInfo.fields[8], CustomerInfo.this.coverPhotoUrl);
                    // gender and provider are written as their raw strings, or null when unset,
                    // the reverse of the mapper's safeValueOf step.
                    responseWriter.writeString(CustomerInfo.fields[9], CustomerInfo.this.gender != null ? CustomerInfo.this.gender.rawValue() : null);
                    responseWriter.writeString(CustomerInfo.fields[10], CustomerInfo.this.birthday);
                    responseWriter.writeString(CustomerInfo.fields[11], CustomerInfo.this.provider != null ? CustomerInfo.this.provider.rawValue() : null);
                }
            };
        }

        /**
         * Compares typename and id directly, since both are non-null, then each nullable field in
         * declaration order, treating two nulls as equal and returning false at the first
         * mismatch.
         */
        @Override
        public boolean equals(Object obj) {
            // Stays true when both providers are null, which makes that case equal.
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CustomerInfo)) {
                return false;
            }
            CustomerInfo customerInfo = (CustomerInfo) obj;
            String referralCode = this.referralCode;
            if (this.typename.equals(customerInfo.typename) && this.id.equals(customerInfo.id) && (referralCode != null ? referralCode.equals(customerInfo.referralCode) : customerInfo.referralCode == null)) {
                String firstName = this.firstName;
                if (firstName != null ? firstName.equals(customerInfo.firstName) : customerInfo.firstName == null) {
                    String lastName = this.lastName;
                    if (lastName != null ? lastName.equals(customerInfo.lastName) : customerInfo.lastName == null) {
                        String email = this.email;
                        if (email != null ? email.equals(customerInfo.email) : customerInfo.email == null) {
                            String phoneNumber = this.phoneNumber;
                            if (phoneNumber != null ? phoneNumber.equals(customerInfo.phoneNumber) : customerInfo.phoneNumber == null) {
                                String avatarUrl = this.avatarUrl;
                                if (avatarUrl != null ? avatarUrl.equals(customerInfo.avatarUrl) : customerInfo.avatarUrl == null) {
                                    String coverPhotoUrl = this.coverPhotoUrl;
                                    if (coverPhotoUrl != null ? coverPhotoUrl.equals(customerInfo.coverPhotoUrl) : customerInfo.coverPhotoUrl == null) {
                                        Gender gender = this.gender;
                                        if (gender != null ? gender.equals(customerInfo.gender) : customerInfo.gender == null) {
                                            String birthday = this.birthday;
                                            if (birthday != null ? birthday.equals(customerInfo.birthday) : customerInfo.birthday == null) {
                                                Provider provider = this.provider;
                                                if (provider != null) {
                                                    result = provider.equals(customerInfo.provider);
                                                } else if (customerInfo.provider != null) {
                                                    result = false;
                                                }
                                                return result;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds fields into an int in declaration order: XOR in each field's hash (0 for
            // null), then multiply by 1000003, with overflow wrapping; provider is XORed in last
            // with no multiply. Example: if only typename and id are set, each of the nine
            // nullable strings and gender just multiplies by 1000003, so the result is idHash
            // multiplied by 1000003 ten more times. Fields that differ only in position still
            // change the hash, because each field enters at a different multiply depth.
            if (!this.hashCodeComputed) {
                int idHash = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003;
                String referralCode = this.referralCode;
                int providerHash = 0;
                int referralCodeHash = (idHash ^ (referralCode == null ? 0 : referralCode.hashCode())) * 1000003;
                String firstName = this.firstName;
                int firstNameHash = (referralCodeHash ^ (firstName == null ? 0 : firstName.hashCode())) * 1000003;
                String lastName = this.lastName;
                int lastNameHash = (firstNameHash ^ (lastName == null ? 0 : lastName.hashCode())) * 1000003;
                String email = this.email;
                int emailHash = (lastNameHash ^ (email == null ? 0 : email.hashCode())) * 1000003;
                String phoneNumber = this.phoneNumber;
                int phoneNumberHash = (emailHash ^ (phoneNumber == null ? 0 : phoneNumber.hashCode())) * 1000003;
                String avatarUrl = this.avatarUrl;
                int avatarUrlHash = (phoneNumberHash ^ (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 1000003;
                String coverPhotoUrl = this.coverPhotoUrl;
                int coverPhotoUrlHash = (avatarUrlHash ^ (coverPhotoUrl == null ? 0 : coverPhotoUrl.hashCode())) * 1000003;
                Gender gender = this.gender;
                int genderHash = (coverPhotoUrlHash ^ (gender == null ? 0 : gender.hashCode())) * 1000003;
                String birthday = this.birthday;
                int birthdayHash = (genderHash ^ (birthday == null ? 0 : birthday.hashCode())) * 1000003;
                Provider provider = this.provider;
                if (provider != null) {
                    providerHash = provider.hashCode();
                }
                this.hashCodeCache = birthdayHash ^ providerHash;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            // Computed once and reused; a race on the first call can only build the same string
            // twice.
            if (this.toStringCache == null) {
                StringBuilder sb = new StringBuilder();
                // Null fields print as the word null, and enum-like fields print through their own
                // toString.
                sb.append("CustomerInfo{__typename=");
                sb.append(this.typename);
                String idLabel = ", id=";
                sb.append(idLabel);
                sb.append(this.id);
                String referralCodeLabel = ", referralCode=";
                sb.append(referralCodeLabel);
                sb.append(this.referralCode);
                String firstNameLabel = ", firstName=";
                sb.append(firstNameLabel);
                sb.append(this.firstName);
                String lastNameLabel = ", lastName=";
                sb.append(lastNameLabel);
                sb.append(this.lastName);
                String emailLabel = ", email=";
                sb.append(emailLabel);
                sb.append(this.email);
                String phoneNumberLabel = ", phoneNumber=";
                sb.append(phoneNumberLabel);
                sb.append(this.phoneNumber);
                String avatarUrlLabel = ", avatarUrl=";
                sb.append(avatarUrlLabel);
                sb.append(this.avatarUrl);
                String coverPhotoUrlLabel = ", coverPhotoUrl=";
                sb.append(coverPhotoUrlLabel);
                sb.append(this.coverPhotoUrl);
                String genderLabel = ", gender=";
                sb.append(genderLabel);
                sb.append(this.gender);
                String birthdayLabel = ", birthday=";
                sb.append(birthdayLabel);
                sb.append(this.birthday);
                String providerLabel = ", provider=";
                sb.append(providerLabel);
                sb.append(this.provider);
                sb.append("}");
                this.toStringCache = sb.toString();
            }
            return this.toStringCache;
        }
    }

    /**
     * Maps a whole sign-up response and reuses one CustomerInfoMapper for the nested object.
     */
    public static final class SignUpResultMapper implements ResponseFieldMapper<SignUpResult> {
        final CustomerInfo.CustomerInfoMapper customerInfoMapper = new CustomerInfo.CustomerInfoMapper();

        @Override
        public SignUpResult map(ResponseReader responseReader) {
            ResponseField[] responseFields = fields;
            // __typename is read first; the checkNotNull in the constructor is what enforces that
            // it is present.
            final String typename = responseReader.readString(responseFields[0]);
            // Java evaluates these arguments left to right, so accessToken (index 1) and
            // refreshToken (index 2) are read before the nested customerInfo object (index 3).
            // That object's reader is handed to the shared CustomerInfoMapper.
            return new SignUpResult(typename, responseReader.readString(responseFields[1]), responseReader.readString(responseFields[2]), responseReader.readObject(responseFields[3], new ResponseReader.ObjectReader<CustomerInfo>() {
                @Override
                public CustomerInfo read(ResponseReader responseReader) {
                    return SignUpResultMapper.this.customerInfoMapper.map(responseReader);
                }
            }));
        }
    }

    /**
     * Only typename is required. Both tokens and customerInfo may be null, for example when the
     * response carries no customer data.
     */
    public SignUpResult(String typename, String accessToken, String refreshToken, CustomerInfo customerInfo) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.customerInfo = customerInfo;
    }

    public String getAccessToken() {
        return this.accessToken;
    }

    public CustomerInfo getCustomerInfo() {
        return this.customerInfo;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    /**
     * Writes the four entries in descriptor order. customerInfo goes through its own marshaller,
     * or is written as a null object when absent.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter responseWriter) {
                responseWriter.writeString(SignUpResult.fields[0], SignUpResult.this.typename);
                responseWriter.writeString(SignUpResult.fields[1], SignUpResult.this.accessToken);
                responseWriter.writeString(SignUpResult.fields[2], SignUpResult.this.refreshToken);
                responseWriter.writeObject(SignUpResult.fields[3], SignUpResult.this.customerInfo != null ? SignUpResult.this.customerInfo.marshaller() : null);
            }
        };
    }

    /**
     * Checks typename, then accessToken, then refreshToken, treating two nulls as equal.
     * customerInfo is compared through CustomerInfo.equals, so nested data is compared by value.
     */
    @Override
    public boolean equals(Object obj) {
        // Stays true when both customerInfo values are null, so such instances are equal if their
        // other fields match.
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignUpResult)) {
            return false;
        }
        SignUpResult signUpResultModel = (SignUpResult) obj;
        String accessToken = this.accessToken;
        if (this.typename.equals(signUpResultModel.typename) && (accessToken != null ? accessToken.equals(signUpResultModel.accessToken) : signUpResultModel.accessToken == null)) {
            String refreshToken = this.refreshToken;
            if (refreshToken != null ? refreshToken.equals(signUpResultModel.refreshToken) : signUpResultModel.refreshToken == null) {
                CustomerInfo customerInfo = this.customerInfo;
                if (customerInfo != null) {
                    result = customerInfo.equals(signUpResultModel.customerInfo);
                } else if (signUpResultModel.customerInfo != null) {
                    result = false;
                }
                return result;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Reset to 0 on every call and only used on the first, uncached pass. It stays 0 when
        // customerInfo is null.
        int customerInfoHash = 0;
        if (!this.hashCodeComputed) {
            // Same XOR-then-multiply fold as CustomerInfo.hashCode. Example: with only typename
            // set, the result is (typename.hashCode() ^ 1000003) multiplied by 1000003 three
            // times: once for the seed, once for accessToken and once for refreshToken, with 0
            // XORed in for customerInfo.
            int accessTokenHash = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.accessToken == null ? 0 : this.accessToken.hashCode())) * 1000003;
            String refreshToken = this.refreshToken;
            int refreshTokenHash = (accessTokenHash ^ (refreshToken == null ? 0 : refreshToken.hashCode())) * 1000003;
            CustomerInfo customerInfo = this.customerInfo;
            if (customerInfo != null) {
                // Uses the nested object's own cached hash, so repeated outer calls do not walk
                // its twelve fields again.
                customerInfoHash = customerInfo.hashCode();
            }
            this.hashCodeCache = refreshTokenHash ^ customerInfoHash;
            this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        // Prefixes the text with SignUpResultModel and prints customerInfo through
        // CustomerInfo.toString. Both token values appear in the text in full.
        if (this.toStringCache == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("SignUpResultModel{__typename=");
            sb.append(this.typename);
            String accessTokenLabel = ", accessToken=";
            sb.append(accessTokenLabel);
            sb.append(this.accessToken);
            String refreshTokenLabel = ", refreshToken=";
            sb.append(refreshTokenLabel);
            sb.append(this.refreshToken);
            String customerInfoLabel = ", customerInfo=";
            sb.append(customerInfoLabel);
            sb.append(this.customerInfo);
            sb.append("}");
            this.toStringCache = sb.toString();
        }
        return this.toStringCache;
    }
}
