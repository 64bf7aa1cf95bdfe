/*
 * Holds a mailing-address GraphQL object as immutable values, together with three nested place
 * objects (province, district and ward), and converts them to and from Apollo's response reader
 * and writer. Each class has its own static fields array, and both its marshaller and its mapper
 * address that array by index, so the array order and the read and write order must stay aligned.
 * MailingAddressMapper reads the plain strings, converts the location-type string to a
 * LocationType, and hands each nested object to the matching nested mapper. Marshalling follows
 * the same path in reverse, writing the enum's raw value and letting each nested object write
 * itself.
 */
package app.model2;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.LocationType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MailingAddressModel {
    /**
     * Thirteen descriptors used by index 0 to 12 in both marshal and map. locationType is declared
     * as a string field although the Java value is an enum, because it travels as its raw string.
     * province, district and ward are object fields read and written through nested mappers and
     * marshallers. Only __typename has its optional flag set to false.
     */
    static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("recipientName", "recipientName", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("recipientPhone", "recipientPhone", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("no", "no", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("address", "address", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("note", "note", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("locationType", "locationType", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("province", "province", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("district", "district", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("ward", "ward", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("latitude", "latitude", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("longitude", "longitude", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * GraphQL type names this model accepts: a one-element unmodifiable list holding only
     * "MailingAddress".
     */
    public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList(new String[]{"MailingAddress"}));

    /**
     * Never null because the constructor rejects null, so equals and hashCode call methods on it
     * without a null check.
     */
    final String typename;

    final String recipientName;

    final String recipientPhone;

    final String no;

    final String address;

    final String note;

    final String name;

    /**
     * Kept as the LocationType enum; the mapper converts from the wire string and the marshaller
     * converts back through rawValue.
     */
    final LocationType locationType;

    /**
     * The nested place objects each carry their own typename, name and code, and each may be null
     * when the response leaves it out.
     */
    final Province province;

    final District district;

    final Ward ward;

    final String latitude;

    final String longitude;

    /**
     * Lazily built toString result, where null means not yet built; volatile makes a value built
     * on one thread visible to others.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    /**
     * Written after cachedHash, so a thread reading true through this volatile also sees the
     * stored hash; a flag is used because 0 is a valid hash.
     */
    private transient volatile boolean hashCalculated;

    /**
     * Only __typename is checked; every other argument, including the nested objects and the enum,
     * is stored as given, null allowed.
     */
    public MailingAddressModel(String typename, String recipientName, String recipientPhone, String no, String address, String note, String name, LocationType locationType, Province province, District district, Ward ward, String latitude, String longitude) {
        this.typename = Utils.checkNotNull(typename, "__typename == null");
        this.recipientName = recipientName;
        this.recipientPhone = recipientPhone;
        this.no = no;
        this.address = address;
        this.note = note;
        this.name = name;
        this.locationType = locationType;
        this.province = province;
        this.district = district;
        this.ward = ward;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getRecipientName() {
        return this.recipientName;
    }

    public String getRecipientPhone() {
        return this.recipientPhone;
    }

    public String getNo() {
        return this.no;
    }

    public String getAddress() {
        return this.address;
    }

    public String getNote() {
        return this.note;
    }

    public String getName() {
        return this.name;
    }

    public Province getProvince() {
        return this.province;
    }

    public District getDistrict() {
        return this.district;
    }

    public Ward getWard() {
        return this.ward;
    }

    /**
     * The returned marshaller writes all thirteen values in fields order, turning the enum and
     * nested objects back into wire form.
     */
    public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {

            @Override
            public void marshal(ResponseWriter writer) {
                writer.writeString(MailingAddressModel.fields[0], MailingAddressModel.this.typename);
                writer.writeString(MailingAddressModel.fields[1], MailingAddressModel.this.recipientName);
                writer.writeString(MailingAddressModel.fields[2], MailingAddressModel.this.recipientPhone);
                writer.writeString(MailingAddressModel.fields[3], MailingAddressModel.this.no);
                writer.writeString(MailingAddressModel.fields[4], MailingAddressModel.this.address);
                writer.writeString(MailingAddressModel.fields[5], MailingAddressModel.this.note);
                writer.writeString(MailingAddressModel.fields[6], MailingAddressModel.this.name);
                // A null location type is written as null instead of calling rawValue on it.
                writer.writeString(MailingAddressModel.fields[7], MailingAddressModel.this.locationType != null ? MailingAddressModel.this.locationType.rawValue() : null);
                // Nested objects are written through their own marshaller; when an object is null,
                // null is passed in place of a marshaller.
                writer.writeObject(MailingAddressModel.fields[8], MailingAddressModel.this.province != null ? MailingAddressModel.this.province.marshaller() : null);
                writer.writeObject(MailingAddressModel.fields[9], MailingAddressModel.this.district != null ? MailingAddressModel.this.district.marshaller() : null);
                writer.writeObject(MailingAddressModel.fields[10], MailingAddressModel.this.ward != null ? MailingAddressModel.this.ward.marshaller() : null);
                writer.writeString(MailingAddressModel.fields[11], MailingAddressModel.this.latitude);
                writer.writeString(MailingAddressModel.fields[12], MailingAddressModel.this.longitude);
            }
        };
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares all thirteen values, with two nulls counting as equal. Nested objects are
        // compared through their own equals, which checks typename, name and code, so two
        // addresses match only if their province, district and ward match value for value.
        if (o instanceof MailingAddressModel) {
            MailingAddressModel that = (MailingAddressModel) o;
            return this.typename.equals(that.typename) &&
                    (this.recipientName == null ? that.recipientName == null : this.recipientName.equals(that.recipientName)) &&
                    (this.recipientPhone == null ? that.recipientPhone == null : this.recipientPhone.equals(that.recipientPhone)) &&
                    (this.no == null ? that.no == null : this.no.equals(that.no)) &&
                    (this.address == null ? that.address == null : this.address.equals(that.address)) &&
                    (this.note == null ? that.note == null : this.note.equals(that.note)) &&
                    (this.name == null ? that.name == null : this.name.equals(that.name)) &&
                    (this.locationType == null ? that.locationType == null : this.locationType.equals(that.locationType)) &&
                    (this.province == null ? that.province == null : this.province.equals(that.province)) &&
                    (this.district == null ? that.district == null : this.district.equals(that.district)) &&
                    (this.ward == null ? that.ward == null : this.ward.equals(that.ward)) &&
                    (this.latitude == null ? that.latitude == null : this.latitude.equals(that.latitude)) &&
                    (this.longitude == null ? that.longitude == null : this.longitude.equals(that.longitude));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same scheme as the nested classes: multiply by 1000003, then XOR in one field's hash,
        // with null counting as 0 and int overflow wrapping. The nested objects add their own
        // cached hashes. With every optional field null, the result is (1000003 ^
        // typename.hashCode()) multiplied by 1000003 twelve more times.
        if (!this.hashCalculated) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= (this.recipientName == null) ? 0 : this.recipientName.hashCode();
            h *= 1000003;
            h ^= (this.recipientPhone == null) ? 0 : this.recipientPhone.hashCode();
            h *= 1000003;
            h ^= (this.no == null) ? 0 : this.no.hashCode();
            h *= 1000003;
            h ^= (this.address == null) ? 0 : this.address.hashCode();
            h *= 1000003;
            h ^= (this.note == null) ? 0 : this.note.hashCode();
            h *= 1000003;
            h ^= (this.name == null) ? 0 : this.name.hashCode();
            h *= 1000003;
            h ^= (this.locationType == null) ? 0 : this.locationType.hashCode();
            h *= 1000003;
            h ^= (this.province == null) ? 0 : this.province.hashCode();
            h *= 1000003;
            h ^= (this.district == null) ? 0 : this.district.hashCode();
            h *= 1000003;
            h ^= (this.ward == null) ? 0 : this.ward.hashCode();
            h *= 1000003;
            h ^= (this.latitude == null) ? 0 : this.latitude.hashCode();
            h *= 1000003;
            h ^= (this.longitude == null) ? 0 : this.longitude.hashCode();
            this.cachedHash = h;
            this.hashCalculated = true;
        }
        return this.cachedHash;
    }

    @Override
    public String toString() {
        // Built once; nested objects appear through their own toString, for example
        // "province=Province{...}", and null values print as "null".
        if (this.cachedString == null) {
            this.cachedString = "MailingAddressModel{" +
                    "__typename=" + this.typename + ", " +
                    "recipientName=" + this.recipientName + ", " +
                    "recipientPhone=" + this.recipientPhone + ", " +
                    "no=" + this.no + ", " +
                    "address=" + this.address + ", " +
                    "note=" + this.note + ", " +
                    "name=" + this.name + ", " +
                    "locationType=" + this.locationType + ", " +
                    "province=" + this.province + ", " +
                    "district=" + this.district + ", " +
                    "ward=" + this.ward + ", " +
                    "latitude=" + this.latitude + ", " +
                    "longitude=" + this.longitude +
                    "}";
        }
        return this.cachedString;
    }

    /**
     * Province, District and Ward share one layout: a required typename, a name read as the
     * I18NSTRING custom scalar, and a plain string code. Each has its own fields array, which its
     * marshaller and mapper address by index.
     */
    public static class Province {
        /**
         * Index 1 is built with forCustomType, which makes the CustomTypeField casts in marshal
         * and map valid; index 2 is a plain string.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("code", "code", null, true, Collections.<ResponseField.Condition>emptyList())
        };
        final String typename;
        final String name;

        final String code;

        private transient volatile String cachedString;

        private transient volatile int cachedHash;

        private transient volatile boolean hashCalculated;

        /**
         * Rejects a null typename; name and code may be null.
         */
        public Province(String typename, String name, String code) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Writes typename, name and code under fields[0] to fields[2]; MailingAddressModel's
         * marshaller uses it for the province entry.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {

                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Province.fields[0], Province.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) Province.fields[1], Province.this.name);
                    writer.writeString(Province.fields[2], Province.this.code);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Only another Province can be equal, so a Province and a District holding the same
            // values are unequal.
            if (o instanceof Province) {
                Province that = (Province) o;
                return this.typename.equals(that.typename) &&
                        (this.name == null ? that.name == null : this.name.equals(that.name)) &&
                        (this.code == null ? that.code == null : this.code.equals(that.code));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With name and code null, the hash is (1000003 ^ typename.hashCode()) multiplied by
            // 1000003 twice, wrapping on overflow; it is cached after the first call, as in the
            // outer class.
            if (!this.hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.name == null) ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= (this.code == null) ? 0 : this.code.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }
            return this.cachedHash;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                // Built once and reused, which also shortens the outer toString after its first
                // call.
                this.cachedString = "Province{" +
                        "__typename=" + this.typename + ", " +
                        "name=" + this.name + ", " +
                        "code=" + this.code +
                        "}";
            }
            return this.cachedString;
        }

        /**
         * Stateless mapper that reads the three fields in array order. The name's custom-type
         * value is cast to String and throws ClassCastException if the reader returns another
         * type.
         */
        public static final class ProvinceMapper implements ResponseFieldMapper<Province> {

            @Override
            public Province map(ResponseReader reader) {
                final String __typename = reader.readString(Province.fields[0]);
                final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) Province.fields[1]);
                final String code = reader.readString(Province.fields[2]);
                return new Province(__typename, name, code);
            }
        }
    }

    /**
     * Same layout and behaviour as Province, but equals accepts only District instances, so equal
     * values in a different class still compare unequal.
     */
    public static class District {

        /**
         * Same three-entry layout as Province.fields; the marshaller and mapper below index into
         * this array, not Province's.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("code", "code", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        final String name;
        final String code;

        private transient volatile String cachedString;

        private transient volatile int cachedHash;
        private transient volatile boolean hashCalculated;

        public District(String typename, String name, String code) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Writes typename, name and code in fields order; used for the district entry of the outer
         * marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {

                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(District.fields[0], District.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) District.fields[1], District.this.name);
                    writer.writeString(District.fields[2], District.this.code);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof District) {
                District that = (District) o;
                return this.typename.equals(that.typename) &&
                        (this.name == null ? that.name == null : this.name.equals(that.name)) &&
                        (this.code == null ? that.code == null : this.code.equals(that.code));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Cached hash computed the same way as in Province, over typename, name and code.
            if (!this.hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.name == null) ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= (this.code == null) ? 0 : this.code.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }
            return this.cachedHash;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "District{" +
                        "__typename=" + this.typename + ", " +
                        "name=" + this.name + ", " +
                        "code=" + this.code +
                        "}";
            }
            return this.cachedString;
        }

        /**
         * Reads the three fields in array order; the name is cast to String from the custom-type
         * value.
         */
        public static final class DistrictMapper implements ResponseFieldMapper<District> {

            @Override
            public District map(ResponseReader reader) {
                final String __typename = reader.readString(District.fields[0]);
                final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) District.fields[1]);
                final String code = reader.readString(District.fields[2]);
                return new District(__typename, name, code);
            }
        }
    }

    /**
     * Same layout and behaviour as Province and District; equals accepts only Ward instances.
     */
    public static class Ward {

        /**
         * Same three-entry layout as the other place classes; the indices below refer to this
         * array.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("code", "code", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;
        final String name;
        final String code;

        private transient volatile String cachedString;

        private transient volatile int cachedHash;
        private transient volatile boolean hashCalculated;

        public Ward(String typename, String name, String code) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.name = name;
            this.code = code;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Writes typename, name and code in fields order; used for the ward entry of the outer
         * marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {

                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Ward.fields[0], Ward.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) Ward.fields[1], Ward.this.name);
                    writer.writeString(Ward.fields[2], Ward.this.code);
                }
            };
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Ward) {
                Ward that = (Ward) o;
                return this.typename.equals(that.typename) &&
                        (this.name == null ? that.name == null : this.name.equals(that.name)) &&
                        (this.code == null ? that.code == null : this.code.equals(that.code));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Cached hash over typename, name and code, computed the same way as in the other
            // place classes.
            if (!this.hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.name == null) ? 0 : this.name.hashCode();
                h *= 1000003;
                h ^= (this.code == null) ? 0 : this.code.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }
            return this.cachedHash;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Ward{" +
                        "__typename=" + this.typename + ", " +
                        "name=" + this.name + ", " +
                        "code=" + this.code +
                        "}";
            }
            return this.cachedString;
        }

        /**
         * Reads the three fields in array order; the name is cast to String from the custom-type
         * value.
         */
        public static final class WardMapper implements ResponseFieldMapper<Ward> {

            @Override
            public Ward map(ResponseReader reader) {
                final String __typename = reader.readString(Ward.fields[0]);
                final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) Ward.fields[1]);
                final String code = reader.readString(Ward.fields[2]);
                return new Ward(__typename, name, code);
            }
        }
    }

    /**
     * Keeps one instance of each nested mapper and reuses it on every map call. These mappers have
     * no fields, so reusing them carries no data from one response to the next.
     */
    public static final class MailingAddressMapper implements ResponseFieldMapper<MailingAddressModel> {

        final Province.ProvinceMapper provinceFieldMapper = new Province.ProvinceMapper();

        final District.DistrictMapper districtFieldMapper = new District.DistrictMapper();

        final Ward.WardMapper wardFieldMapper = new Ward.WardMapper();

        @Override
        public MailingAddressModel map(ResponseReader reader) {
            // Reads follow the fields array from index 0 to 12, and the constructor arguments are
            // passed in the same order.
            final String __typename = reader.readString(MailingAddressModel.fields[0]);
            final String recipientName = reader.readString(MailingAddressModel.fields[1]);
            final String recipientPhone = reader.readString(MailingAddressModel.fields[2]);
            final String no = reader.readString(MailingAddressModel.fields[3]);
            final String address = reader.readString(MailingAddressModel.fields[4]);
            final String note = reader.readString(MailingAddressModel.fields[5]);
            final String name = reader.readString(MailingAddressModel.fields[6]);
            // Read as the raw string; it is converted to the enum only when the model is
            // constructed below.
            final String locationType = reader.readString(MailingAddressModel.fields[7]);
            // readObject hands a reader for the nested province object to this callback, which
            // delegates to the shared ProvinceMapper; district and ward follow the same pattern
            // with their own mappers.
            final Province province = reader.readObject(MailingAddressModel.fields[8], new ResponseReader.ObjectReader<Province>() {

                @Override
                public Province read(ResponseReader reader) {
                    return MailingAddressMapper.this.provinceFieldMapper.map(reader);
                }
            });
            final District district = reader.readObject(MailingAddressModel.fields[9], new ResponseReader.ObjectReader<District>() {

                @Override
                public District read(ResponseReader reader) {
                    return MailingAddressMapper.this.districtFieldMapper.map(reader);
                }
            });
            final Ward ward = reader.readObject(MailingAddressModel.fields[10], new ResponseReader.ObjectReader<Ward>() {

                @Override
                public Ward read(ResponseReader reader) {
                    return MailingAddressMapper.this.wardFieldMapper.map(reader);
                }
            });
            final String latitude = reader.readString(MailingAddressModel.fields[11]);
            final String longitude = reader.readString(MailingAddressModel.fields[12]);
            // A null location-type string stays null; otherwise LocationType.safeValueOf picks the
            // enum value that is stored.
            return new MailingAddressModel(__typename, recipientName, recipientPhone, no, address, note, name, locationType != null ? LocationType.safeValueOf(locationType) : null, province, district, ward, latitude, longitude);
        }
    }
}
