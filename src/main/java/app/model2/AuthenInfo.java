/*
 * Holds an authentication response as an immutable value. AuthenInfoMapper reads each field from
 * an Apollo ResponseReader by its position in the static fields array, turns the gender string
 * into a Gender and passes the nested customer object to CustomerMapper; the constructor then
 * stores the results. marshaller() walks the same positions to write the object back through a
 * ResponseWriter, using Customer's own marshaller for the nested part. equals, hashCode and
 * toString work over every field, and the last two cache their result on first use, which stays
 * valid because every data field is final.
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
 * Every data field is final and assigned once in the constructor, so an instance never changes
 * after mapping and its cached hash and text stay correct.
 */
public class AuthenInfo {
    /**
     * Schema descriptors addressed by index: 0 (__typename) is the only non-optional entry, 1 to
     * 10 are nullable strings, and 11 is a nullable object read and written under the response key
     * customer while the schema field is customerInfo. The mapper and the marshaller both use
     * these indexes, so inserting or reordering an entry shifts every later read and write and
     * both must change together.
     */
    static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("firstName", "firstName", null, true, Collections.emptyList()), ResponseField.forString("lastName", "lastName", null, true, Collections.emptyList()), ResponseField.forString("email", "email", null, true, Collections.emptyList()), ResponseField.forString("phone", "phone", null, true, Collections.emptyList()), ResponseField.forString("token", "token", null, true, Collections.emptyList()), ResponseField.forString("refreshToken", "refreshToken", null, true, Collections.emptyList()), ResponseField.forString("avatarUrl", "avatarUrl", null, true, Collections.emptyList()), ResponseField.forString("coverPhotoUrl", "coverPhotoUrl", null, true, Collections.emptyList()), ResponseField.forString("gender", "gender", null, true, Collections.emptyList()), ResponseField.forString("birthday", "birthday", null, true, Collections.emptyList()), ResponseField.forObject("customer", "customerInfo", null, true, Collections.emptyList())};
    /**
     * Names the single concrete GraphQL type this model describes; the list is unmodifiable, so
     * callers cannot add to it.
     */
    public static final List<String> possibleTypes = Collections.unmodifiableList(Arrays.asList("AuthenInfo"));
    /**
     * Text built by toString on first call; null means not yet built. transient keeps it out of
     * Java serialization, and volatile makes a value stored by one thread visible to others.
     */
    private transient volatile String toStringCache;
    final String avatarUrl;
    final String birthday;
    final String coverPhotoUrl;
    final Customer customer;
    final String email;
    final String firstName;
    /**
     * Parsed form of the gender string; null when the response carried none.
     */
    final Gender gender;
    final String lastName;
    final String phone;
    final String refreshToken;
    final String token;
    /**
     * The one required field: the constructor rejects null, which lets equals and hashCode
     * dereference it without a null check.
     */
    final String typename;
    /**
     * Memoized hash; hashCodeComputed is a separate flag so that a computed hash of 0 still counts
     * as cached and is not recomputed on every call.
     */
    private transient volatile int hashCodeCache;
    private transient volatile boolean hashCodeComputed;

    /**
     * Nested customer object stored in the customer field, with its own descriptors, mapper,
     * marshaller and value equality.
     */
    public static class Customer {
        /**
         * Indexes 0 and 1 are non-optional, and 1 uses the ID custom type. Index 2 is read and
         * written under the response key code while its schema field is referralCode, and 3
         * carries the provider as a plain string.
         */
        static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("code", "referralCode", null, true, Collections.emptyList()), ResponseField.forString("provider", "provider", null, true, Collections.emptyList())};
        final String id;
        final Provider provider;
        final String referralCode;
        final String typename;
        private transient volatile int hashCodeCache;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String toStringCache;

        /**
         * Reads one customer object. It keeps no state, so one instance can be reused across
         * reads, as AuthenInfoMapper does.
         */
        public static final class CustomerMapper implements ResponseFieldMapper<Customer> {
            @Override
            public Customer map(ResponseReader responseReader) {
                ResponseField[] responseFields = fields;
                String typename = responseReader.readString(responseFields[0]);
                // The value from the ID custom type is cast to String, so whatever the reader
                // returns for this type must be a String or the cast throws ClassCastException.
                String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                String referralCode = responseReader.readString(responseFields[2]);
                String providerValue = responseReader.readString(responseFields[3]);
                // A null provider string stays null and is never passed to safeValueOf.
                Provider provider = providerValue != null ? Provider.safeValueOf(providerValue) : null;
                return new Customer(typename, id, referralCode, provider);
            }
        }

        public Customer(String typename, String id, String referralCode, Provider provider) {
            // typename and id are the only required fields; checkNotNull rejects a null for
            // either, so a malformed response fails here instead of later inside equals or
            // hashCode.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.referralCode = referralCode;
            this.provider = provider;
        }

        public String getReferralCode() {
            return this.referralCode;
        }

        public String getId() {
            return this.id;
        }

        public Provider getProvider() {
            return this.provider;
        }

        /**
         * Each call returns a new anonymous marshaller bound to this instance. It writes the four
         * entries in the same index order that CustomerMapper reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Customer.fields[0], Customer.this.typename);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) Customer.fields[1], Customer.this.id);
                    responseWriter.writeString(Customer.fields[2], Customer.this.referralCode);
                    // Writes the provider's raw string, or null when there is none, the reverse of
                    // how the mapper parsed it.
                    responseWriter.writeString(Customer.fields[3], Customer.this.provider != null ? Customer.this.provider.rawValue() : null);
                }
            };
        }

        /**
         * Value equality over all four fields. typename and id are compared directly because the
         * constructor guarantees them non-null; for referralCode and provider, two nulls count as
         * equal.
         */
        @Override
        public boolean equals(Object obj) {
            // Starts true so that when both providers are null the method returns true.
            boolean result = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Customer)) {
                return false;
            }
            Customer customer = (Customer) obj;
            String referralCode = this.referralCode;
            if (this.typename.equals(customer.typename) && this.id.equals(customer.id) && (referralCode != null ? referralCode.equals(customer.referralCode) : customer.referralCode == null)) {
                Provider provider = this.provider;
                if (provider != null) {
                    result = provider.equals(customer.provider);
                } else if (customer.provider != null) {
                    result = false;
                }
                return result;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds the fields in order into an int accumulator: XOR in a field's hash, then
            // multiply by 1000003, with overflow wrapping silently; a null field adds 0. provider
            // is XORed in last with no multiply after it. Example: with referralCode and provider
            // both null, both XORs add nothing and the result is idHash * 1000003. Equal objects
            // hash alike because the same fields feed both methods.
            if (!this.hashCodeComputed) {
                int idHash = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003;
                String referralCode = this.referralCode;
                int providerHash = 0;
                int referralCodeHash = (idHash ^ (referralCode == null ? 0 : referralCode.hashCode())) * 1000003;
                Provider provider = this.provider;
                if (provider != null) {
                    providerHash = provider.hashCode();
                }
                this.hashCodeCache = referralCodeHash ^ providerHash;
                this.hashCodeComputed = true;
            }
            return this.hashCodeCache;
        }

        @Override
        public String toString() {
            // Built only once; two threads calling at the same moment may both build it, but they
            // produce the same text from the same final fields.
            if (this.toStringCache == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Customer{__typename=");
                sb.append(this.typename);
                String idLabel = ", id=";
                sb.append(idLabel);
                sb.append(this.id);
                // referralCode is printed under the label code, the same name as its response key.
                String codeLabel = ", code=";
                sb.append(codeLabel);
                sb.append(this.referralCode);
                sb.append(", provider=");
                sb.append(this.provider);
                sb.append("}");
                this.toStringCache = sb.toString();
            }
            return this.toStringCache;
        }
    }

    /**
     * Maps a whole AuthenInfo response and keeps one CustomerMapper to reuse for the nested
     * object.
     */
    public static final class AuthenInfoMapper implements ResponseFieldMapper<AuthenInfo> {
        final Customer.CustomerMapper customerMapper = new Customer.CustomerMapper();

        @Override
        public AuthenInfo map(ResponseReader responseReader) {
            // Fields are read in index order 0 to 10 as plain strings, and index 11 is read as an
            // object through the reader passed in below.
            ResponseField[] responseFields = fields;
            String typename = responseReader.readString(responseFields[0]);
            String firstName = responseReader.readString(responseFields[1]);
            String lastName = responseReader.readString(responseFields[2]);
            String email = responseReader.readString(responseFields[3]);
            String phone = responseReader.readString(responseFields[4]);
            String token = responseReader.readString(responseFields[5]);
            String refreshToken = responseReader.readString(responseFields[6]);
            String avatarUrl = responseReader.readString(responseFields[7]);
            String coverPhotoUrl = responseReader.readString(responseFields[8]);
            String genderValue = responseReader.readString(responseFields[9]);
            // A missing gender stays null and is never passed to safeValueOf.
            Gender gender = genderValue != null ? Gender.safeValueOf(genderValue) : null;
            // birthday (index 10) is read inline as an argument. Java evaluates arguments left to
            // right, so it is read before the nested customer object. That object's reader is
            // handed to the shared CustomerMapper.
            return new AuthenInfo(typename, firstName, lastName, email, phone, token, refreshToken, avatarUrl, coverPhotoUrl, gender, responseReader.readString(responseFields[10]), responseReader.readObject(responseFields[11], new ResponseReader.ObjectReader<Customer>() {
                @Override
                public Customer read(ResponseReader responseReader) {
                    return AuthenInfoMapper.this.customerMapper.map(responseReader);
                }
            }));
        }
    }

    /**
     * Only typename is required; every other argument, customer included, may be null and is
     * stored as given.
     */
    public AuthenInfo(String typename, String firstName, String lastName, String email, String phone, String token, String refreshToken, String avatarUrl, String coverPhotoUrl, Gender gender, String birthday, Customer customer) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.phone = phone;
        this.token = token;
        this.refreshToken = refreshToken;
        this.avatarUrl = avatarUrl;
        this.coverPhotoUrl = coverPhotoUrl;
        this.gender = gender;
        this.birthday = birthday;
        this.customer = customer;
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

    public Customer getCustomer() {
        return this.customer;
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

    public String getLastName() {
        return this.lastName;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public String getToken() {
        return this.token;
    }

    /**
     * Writes all twelve entries in descriptor order, each from the field the mapper filled at the
     * same index.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(ResponseWriter responseWriter) {
                responseWriter.writeString(AuthenInfo.fields[0], AuthenInfo.this.typename);
                responseWriter.writeString(AuthenInfo.fields[1], AuthenInfo.this.firstName);
                responseWriter.writeString(AuthenInfo.fields[2], AuthenInfo.this.lastName);
                responseWriter.writeString(AuthenInfo.fields[3], AuthenInfo.this.email);
                responseWriter.writeString(AuthenInfo.fields[4], AuthenInfo.this.phone);
                responseWriter.writeString(AuthenInfo.fields[5], AuthenInfo.this.token);
                responseWriter.writeString(AuthenInfo.fields[6], AuthenInfo.this.refreshToken);
                responseWriter.writeString(AuthenInfo.fields[7], AuthenInfo.this.avatarUrl);
                responseWriter.writeString(AuthenInfo.fields[8], AuthenInfo.this.coverPhotoUrl);
                // Writes gender as its raw string, or null when unset, so a later read through the
                // mapper parses it back.
                responseWriter.writeString(AuthenInfo.fields[9], AuthenInfo.this.gender != null ? AuthenInfo.this.gender.rawValue() : null);
                responseWriter.writeString(AuthenInfo.fields[10], AuthenInfo.this.birthday);
                // The nested customer is written through its own marshaller; a missing customer is
                // written as a null object.
                responseWriter.writeObject(AuthenInfo.fields[11], AuthenInfo.this.customer != null ? AuthenInfo.this.customer.marshaller() : null);
            }
        };
    }

    /**
     * Compares fields in declaration order and stops at the first mismatch. Each nullable field
     * counts as equal when both sides are null, and customer is compared through Customer.equals,
     * so nested objects are compared by value.
     */
    @Override
    public boolean equals(Object obj) {
        // Stays true when both customers are null, so two otherwise equal instances without a
        // customer are equal.
        boolean result = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AuthenInfo)) {
            return false;
        }
        AuthenInfo authenInfoModel = (AuthenInfo) obj;
        String firstName = this.firstName;
        if (this.typename.equals(authenInfoModel.typename) && (firstName != null ? firstName.equals(authenInfoModel.firstName) : authenInfoModel.firstName == null)) {
            String lastName = this.lastName;
            if (lastName != null ? lastName.equals(authenInfoModel.lastName) : authenInfoModel.lastName == null) {
                String email = this.email;
                if (email != null ? email.equals(authenInfoModel.email) : authenInfoModel.email == null) {
                    String phone = this.phone;
                    if (phone != null ? phone.equals(authenInfoModel.phone) : authenInfoModel.phone == null) {
                        String token = this.token;
                        if (token != null ? token.equals(authenInfoModel.token) : authenInfoModel.token == null) {
                            String refreshToken = this.refreshToken;
                            if (refreshToken != null ? refreshToken.equals(authenInfoModel.refreshToken) : authenInfoModel.refreshToken == null) {
                                String avatarUrl = this.avatarUrl;
                                if (avatarUrl != null ? avatarUrl.equals(authenInfoModel.avatarUrl) : authenInfoModel.avatarUrl == null) {
                                    String coverPhotoUrl = this.coverPhotoUrl;
                                    if (coverPhotoUrl != null ? coverPhotoUrl.equals(authenInfoModel.coverPhotoUrl) : authenInfoModel.coverPhotoUrl == null) {
                                        Gender gender = this.gender;
                                        if (gender != null ? gender.equals(authenInfoModel.gender) : authenInfoModel.gender == null) {
                                            String birthday = this.birthday;
                                            if (birthday != null ? birthday.equals(authenInfoModel.birthday) : authenInfoModel.birthday == null) {
                                                Customer customer = this.customer;
                                                if (customer != null) {
                                                    result = customer.equals(authenInfoModel.customer);
                                                } else if (authenInfoModel.customer != null) {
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
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses the same fold as Customer.hashCode: XOR then multiply by 1000003, with null fields
        // adding 0, and the customer's own cached hash XORed in last. Example: an instance with
        // only typename set gives (typename.hashCode() ^ 1000003) multiplied by 1000003 eleven
        // times in all, once for the seed and once for each of the ten nullable strings and the
        // gender.
        if (!this.hashCodeComputed) {
            int firstNameHash = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.firstName == null ? 0 : this.firstName.hashCode())) * 1000003;
            String lastName = this.lastName;
            int customerHash = 0;
            int lastNameHash = (firstNameHash ^ (lastName == null ? 0 : lastName.hashCode())) * 1000003;
            String email = this.email;
            int emailHash = (lastNameHash ^ (email == null ? 0 : email.hashCode())) * 1000003;
            String phone = this.phone;
            int phoneHash = (emailHash ^ (phone == null ? 0 : phone.hashCode())) * 1000003;
            String token = this.token;
            int tokenHash = (phoneHash ^ (token == null ? 0 : token.hashCode())) * 1000003;
            String refreshToken = this.refreshToken;
            int refreshTokenHash = (tokenHash ^ (refreshToken == null ? 0 : refreshToken.hashCode())) * 1000003;
            String avatarUrl = this.avatarUrl;
            int avatarUrlHash = (refreshTokenHash ^ (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 1000003;
            String coverPhotoUrl = this.coverPhotoUrl;
            int coverPhotoUrlHash = (avatarUrlHash ^ (coverPhotoUrl == null ? 0 : coverPhotoUrl.hashCode())) * 1000003;
            Gender gender = this.gender;
            int genderHash = (coverPhotoUrlHash ^ (gender == null ? 0 : gender.hashCode())) * 1000003;
            String birthday = this.birthday;
            int birthdayHash = (genderHash ^ (birthday == null ? 0 : birthday.hashCode())) * 1000003;
            Customer customer = this.customer;
            if (customer != null) {
                customerHash = customer.hashCode();
            }
            this.hashCodeCache = birthdayHash ^ customerHash;
            this.hashCodeComputed = true;
        }
        return this.hashCodeCache;
    }

    @Override
    public String toString() {
        // Prefixes the text with AuthenInfoModel. Null fields print as null, the nested customer
        // prints through Customer.toString, and token and refreshToken appear in the text in full.
        if (this.toStringCache == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("AuthenInfoModel{__typename=");
            sb.append(this.typename);
            String firstNameLabel = ", firstName=";
            sb.append(firstNameLabel);
            sb.append(this.firstName);
            String lastNameLabel = ", lastName=";
            sb.append(lastNameLabel);
            sb.append(this.lastName);
            String emailLabel = ", email=";
            sb.append(emailLabel);
            sb.append(this.email);
            String phoneLabel = ", phone=";
            sb.append(phoneLabel);
            sb.append(this.phone);
            String tokenLabel = ", token=";
            sb.append(tokenLabel);
            sb.append(this.token);
            String refreshTokenLabel = ", refreshToken=";
            sb.append(refreshTokenLabel);
            sb.append(this.refreshToken);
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
            String customerLabel = ", customer=";
            sb.append(customerLabel);
            sb.append(this.customer);
            sb.append("}");
            this.toStringCache = sb.toString();
        }
        return this.toStringCache;
    }
}
