/*
 * Holds one GraphQL User response object as an immutable value with nine fields: a custom-typed id
 * and eight plain strings. UserMapper reads each field through its FIELDS entry and calls the
 * constructor, while marshaller() writes the fields back through the same entries in the same
 * order. equals and hashCode cover all nine fields, and the hash and the toString text are built
 * on first use and then kept.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.internal.Utils;

public class UserModel {
    /**
     * The marshaller and the mapper both address fields by position, so the order here must stay
     * in step with both. Only __typename and id are non-optional, which matches the constructor's
     * null checks. Entry 1 is built with forCustomType, which is what lets it be cast to
     * ResponseField.CustomTypeField.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forString("employeeCode", "employeeCode", null, true, Collections.emptyList()),
            ResponseField.forString("username", "username", null, true, Collections.emptyList()),
            ResponseField.forString("emailAddress", "emailAddress", null, true, Collections.emptyList()),
            ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
            ResponseField.forString("fullName", "fullName", null, true, Collections.emptyList()),
            ResponseField.forString("avatarUrl", "avatarUrl", null, true, Collections.emptyList()),
            ResponseField.forString("personalId", "personalId", null, true, Collections.emptyList())
    };

    /**
     * Holds the single typename "User" in a list that cannot be modified.
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(
            "User"
    ));

    final String avatarUrl;
    final String id;
    final String employeeCode;
    final String username;
    final String emailAddress;
    final String phoneNumber;
    final String fullName;
    final String personalId;
    final String typename;

    /**
     * The boolean flag is kept apart from the hash because 0 is a valid hash; the string cache
     * uses null as "not built".
     */
    private transient volatile String cachedToString;
    private transient volatile int cachedHashCode;
    private transient volatile boolean hashCodeComputed;

    /**
     * Throws NullPointerException when typename or id is null; the seven other strings may be
     * null.
     */
    public UserModel(final String typename, final String id, final String employeeCode, final String username, final String emailAddress, final String phoneNumber, final String fullName, final String avatarUrl, final String personalId) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.id = Utils.checkNotNull(id, "id == null");
        this.employeeCode = employeeCode;
        this.username = username;
        this.emailAddress = emailAddress;
        this.phoneNumber = phoneNumber;
        this.fullName = fullName;
        this.avatarUrl = avatarUrl;
        this.personalId = personalId;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getEmployeeCode() {
        return this.employeeCode;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getId() {
        return this.id;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * All nine fields must match. The seven optional ones are compared null-safely, so two nulls
     * count as equal.
     */
    @Override
    public boolean equals(final Object o) {
        if(o == this) {
            return true;
        }
        if(o instanceof UserModel) {
            final UserModel that = (UserModel)o;
            return this.typename.equals(that.typename) && this.id.equals(that.id) && ((this.employeeCode == null)?(that.employeeCode == null):this.employeeCode.equals(that.employeeCode)) && ((this.username == null)?(that.username == null):this.username.equals(that.username)) && ((this.emailAddress == null)?(that.emailAddress == null):this.emailAddress.equals(that.emailAddress)) && ((this.phoneNumber == null)?(that.phoneNumber == null):this.phoneNumber.equals(that.phoneNumber)) && ((this.fullName == null)?(that.fullName == null):this.fullName.equals(that.fullName)) && ((this.avatarUrl == null)?(that.avatarUrl == null):this.avatarUrl.equals(that.avatarUrl)) && ((this.personalId == null)?(that.personalId == null):this.personalId.equals(that.personalId));
        }
        return false;
    }

    /**
     * Each call returns a new marshaller bound to this instance that writes the nine fields in
     * FIELDS order.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
            @Override
            public void marshal(final ResponseWriter writer) {
                writer.writeString(UserModel.FIELDS[0], UserModel.this.typename);
                // id is the only custom-typed field, so it alone goes through writeCustom with a
                // cast entry.
                writer.writeCustom((ResponseField.CustomTypeField) UserModel.FIELDS[1], UserModel.this.id);
                writer.writeString(UserModel.FIELDS[2], UserModel.this.employeeCode);
                writer.writeString(UserModel.FIELDS[3], UserModel.this.username);
                writer.writeString(UserModel.FIELDS[4], UserModel.this.emailAddress);
                writer.writeString(UserModel.FIELDS[5], UserModel.this.phoneNumber);
                writer.writeString(UserModel.FIELDS[6], UserModel.this.fullName);
                writer.writeString(UserModel.FIELDS[7], UserModel.this.avatarUrl);
                writer.writeString(UserModel.FIELDS[8], UserModel.this.personalId);
            }
        };
    }

    @Override
    public int hashCode() {
        // Example: with all seven optional fields null, h is ((1000003 ^ typename.hashCode()) *
        // 1000003) ^ id.hashCode(), and each remaining step multiplies by 1000003 and XORs with 0.
        // int overflow wraps around.
        if(!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.id.hashCode();
            h *= 1000003;
            h ^= ((this.employeeCode == null)?0:this.employeeCode.hashCode());
            h *= 1000003;
            h ^= ((this.username == null)?0:this.username.hashCode());
            h *= 1000003;
            h ^= ((this.emailAddress == null)?0:this.emailAddress.hashCode());
            h *= 1000003;
            h ^= ((this.phoneNumber == null)?0:this.phoneNumber.hashCode());
            h *= 1000003;
            h ^= ((this.fullName == null)?0:this.fullName.hashCode());
            h *= 1000003;
            h ^= ((this.avatarUrl == null)?0:this.avatarUrl.hashCode());
            h *= 1000003;
            h ^= ((this.personalId == null)?0:this.personalId.hashCode());
            // The value is written before the volatile flag, so a thread that sees the flag as
            // true also sees this hash.
            this.cachedHashCode = h;
            this.hashCodeComputed = true;
        }
        return this.cachedHashCode;
    }

    @Override
    public String toString() {
        // Built once on first call; it includes every field, including the nullable ones, which
        // print as null.
        if(this.cachedToString == null) {
            this.cachedToString = "UserModel{__typename=" +
                    "" + this.typename + ", " +
                    "id=" + this.id + ", " +
                    "employeeCode=" + this.employeeCode + ", " +
                    "username=" + this.username + ", " +
                    "emailAddress=" + this.emailAddress + ", " +
                    "phoneNumber=" + this.phoneNumber + ", " +
                    "fullName=" + this.fullName + ", " +
                    "avatarUrl=" + this.avatarUrl + ", " +
                    "personalId=" + this.personalId +
                    "}";
        }
        return this.cachedToString;
    }

    /**
     * Has no state; each call to map reads one User object.
     */
    public static final class UserMapper implements ResponseFieldMapper<UserModel> {

        @Override
        public UserModel map(final ResponseReader reader) {
            final String typename = reader.readString(UserModel.FIELDS[0]);
            // readCustomType returns Object, so the cast expects the ID adapter to produce a
            // String; any other type throws ClassCastException.
            final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) UserModel.FIELDS[1]);
            final String employeeCode = reader.readString(UserModel.FIELDS[2]);
            final String username = reader.readString(UserModel.FIELDS[3]);
            final String emailAddress = reader.readString(UserModel.FIELDS[4]);
            final String phoneNumber = reader.readString(UserModel.FIELDS[5]);
            final String fullName = reader.readString(UserModel.FIELDS[6]);
            final String avatarUrl = reader.readString(UserModel.FIELDS[7]);
            final String personalId = reader.readString(UserModel.FIELDS[8]);
            // Throws if the response carried a null __typename or id.
            return new UserModel(typename, id, employeeCode, username, emailAddress, phoneNumber, fullName, avatarUrl, personalId);
        }
    }
}
