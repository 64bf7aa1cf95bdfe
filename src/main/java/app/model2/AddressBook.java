/*
 * Holds one address-book entry read from a GraphQL response and writes it back out in the same
 * shape. The fields array fixes the position of every response field. AddressBookMapper reads in
 * that order to build an instance, and marshaller() writes in that order from one, so both must
 * stay aligned with the array. Instances are immutable, and only __typename and id are required;
 * everything else may be null. toString and hashCode compute once and cache the result in volatile
 * fields, while equals compares all fourteen values.
 */
package app.model2;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.LocationType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class AddressBook {
  /**
   * Index order is a contract: marshaller() and AddressBookMapper address entries as fields[0]
   * through fields[13], so inserting or reordering an entry shifts every later field. The fourth
   * argument marks optionality and is false only for __typename and id. locationType is declared
   * as a plain string because the enum travels as its raw value.
   */
  static final ResponseField[] fields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
    ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
    ResponseField.forString("fullName", "fullName", null, true, Collections.emptyList()),
    ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
    ResponseField.forString("placeName", "placeName", null, true, Collections.emptyList()),
    ResponseField.forString("locationType", "locationType", null, true, Collections.emptyList()),
    ResponseField.forString("no", "no", null, true, Collections.emptyList()),
    ResponseField.forString("address", "address", null, true, Collections.emptyList()),
    ResponseField.forString("provinceCode", "provinceCode", null, true, Collections.emptyList()),
    ResponseField.forString("districtCode", "districtCode", null, true, Collections.emptyList()),
    ResponseField.forString("wardCode", "wardCode", null, true, Collections.emptyList()),
    ResponseField.forString("latitude", "latitude", null, true, Collections.emptyList()),
    ResponseField.forString("longitude", "longitude", null, true, Collections.emptyList()),
    ResponseField.forString("unit", "unit", null, true, Collections.emptyList())
  };

  // GraphQL type names this model can be read from
  public static final List<String> POSSIBLE_TYPES = Collections.unmodifiableList(Arrays.asList("RecipientBook"));

  final String typename;

  final String id;

  final String fullName;

  final String phoneNumber;

  final String placeName;

  /**
   * Kept as an enum here, but read and written as its raw string by the mapper and the marshaller.
   */
  final LocationType locationType;

  final String no;

  final String address;

  final String provinceCode;

  final String districtCode;

  final String wardCode;

  final String latitude;

  final String longitude;

  final String unit;

  /**
   * Rejects a null typename or id through checkNotNull, so equals and hashCode can dereference
   * those two without null checks. Every other argument is stored as given, null included.
   */
  public AddressBook(String typename, String id, String fullName,
      String phoneNumber, String placeName, LocationType locationType,
      String no, String address, String provinceCode,
      String districtCode, String wardCode, String latitude,
      String longitude, String unit) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.fullName = fullName;
    this.phoneNumber = phoneNumber;
    this.placeName = placeName;
    this.locationType = locationType;
    this.no = no;
    this.address = address;
    this.provinceCode = provinceCode;
    this.districtCode = districtCode;
    this.wardCode = wardCode;
    this.latitude = latitude;
    this.longitude = longitude;
    this.unit = unit;
  }

  public String getId() {
    return this.id;
  }

  public LocationType getLocationType() {
    return this.locationType;
  }

  public String getAddress() {
    return this.address;
  }

  public String getDistrictCode() {
    return this.districtCode;
  }

  public String getFullName() {
    return this.fullName;
  }

  public String getLatitude() {
    return this.latitude;
  }

  public String getLongitude() {
    return this.longitude;
  }

  public String getNo() {
    return this.no;
  }

  public String getPhoneNumber() {
    return this.phoneNumber;
  }

  public String getPlaceName() {
    return this.placeName;
  }

  public String getProvinceCode() {
    return this.provinceCode;
  }

  public String getUnit() {
    return this.unit;
  }

  public String getWardCode() {
    return this.wardCode;
  }

  // The address form's names for the same fields (AddressAddFragment).
  public String getRecipientName() {
    // Same value as getFullName. Each alias below likewise reads a field that a plain getter also
    // returns, so the two names can never disagree.
    return this.fullName;
  }

  public String getRecipientPhone() {
    return this.phoneNumber;
  }

  public String getBuildingName() {
    return this.placeName;
  }

  public String getHouseNumber() {
    return this.no;
  }

  public String getStreetName() {
    return this.address;
  }

  public String getRoomNumber() {
    return this.unit;
  }

  /**
   * Returns a marshaller that captures this instance and writes each field at its fields index;
   * fields holding null are passed on as null.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], AddressBook.this.typename);
        // id is declared as the custom ID type, so it goes through writeCustom with the
        // CustomTypeField cast, matching readCustomType in the mapper.
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], AddressBook.this.id);
        writer.writeString(fields[2], AddressBook.this.fullName);
        writer.writeString(fields[3], AddressBook.this.phoneNumber);
        writer.writeString(fields[4], AddressBook.this.placeName);
        // Writes the enum's raw value, or null when no location type is set; the mapper turns that
        // string back into a LocationType.
        writer.writeString(fields[5], AddressBook.this.locationType != null ? AddressBook.this.locationType.rawValue() : null);
        writer.writeString(fields[6], AddressBook.this.no);
        writer.writeString(fields[7], AddressBook.this.address);
        writer.writeString(fields[8], AddressBook.this.provinceCode);
        writer.writeString(fields[9], AddressBook.this.districtCode);
        writer.writeString(fields[10], AddressBook.this.wardCode);
        writer.writeString(fields[11], AddressBook.this.latitude);
        writer.writeString(fields[12], AddressBook.this.longitude);
        writer.writeString(fields[13], AddressBook.this.unit);
      }
    };
  }

  @Override
  public String toString() {
    // Built on the first call and reused afterwards. The fields are final, so strings built by two
    // racing threads have the same content. Null fields appear as the text null.
    if (this.cachedString == null) {
      this.cachedString = "AddressBookModel{" +
        "__typename=" + this.typename + ", "  +
        "id=" + this.id + ", "  +
        "fullName=" + this.fullName + ", "  +
        "phoneNumber=" + this.phoneNumber + ", "  +
        "placeName=" + this.placeName + ", "  +
        "locationType=" + this.locationType + ", "  +
        "no=" + this.no + ", "  +
        "address=" + this.address + ", "  +
        "provinceCode=" + this.provinceCode + ", "  +
        "districtCode=" + this.districtCode + ", "  +
        "wardCode=" + this.wardCode + ", "  +
        "latitude=" + this.latitude + ", "  +
        "longitude=" + this.longitude + ", "  +
        "unit=" + this.unit +
      "}";
    }
    return this.cachedString;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AddressBook) {
      AddressBook that = (AddressBook) o;
      // typename and id skip null checks because the constructor refuses null for both. Each
      // optional field counts as equal when both sides are null or when equals holds. Matching
      // uses instanceof, so the other object must be an AddressBook.
      return this.typename.equals(that.typename)
       && this.id.equals(that.id)
       && ((this.fullName == null) ? (that.fullName == null) : this.fullName.equals(that.fullName))
       && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber))
       && ((this.placeName == null) ? (that.placeName == null) : this.placeName.equals(that.placeName))
       && ((this.locationType == null) ? (that.locationType == null) : this.locationType.equals(that.locationType))
       && ((this.no == null) ? (that.no == null) : this.no.equals(that.no))
       && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
       && ((this.provinceCode == null) ? (that.provinceCode == null) : this.provinceCode.equals(that.provinceCode))
       && ((this.districtCode == null) ? (that.districtCode == null) : this.districtCode.equals(that.districtCode))
       && ((this.wardCode == null) ? (that.wardCode == null) : this.wardCode.equals(that.wardCode))
       && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude))
       && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude))
       && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computed once and cached. The fields it reads are final, so a repeated computation on
    // another thread yields the same value.
    if (!this.hashCodeComputed) {
      int h = 1;
      // Each step multiplies by 1000003 and XORs in the next field's hash, and int overflow simply
      // wraps. A null optional field contributes 0, so with fullName through unit all null, each
      // of those twelve steps only multiplies h by 1000003.
      h *= 1000003;
      h ^= this.typename.hashCode();
      h *= 1000003;
      h ^= this.id.hashCode();
      h *= 1000003;
      h ^= (this.fullName == null) ? 0 : this.fullName.hashCode();
      h *= 1000003;
      h ^= (this.phoneNumber == null) ? 0 : this.phoneNumber.hashCode();
      h *= 1000003;
      h ^= (this.placeName == null) ? 0 : this.placeName.hashCode();
      h *= 1000003;
      h ^= (this.locationType == null) ? 0 : this.locationType.hashCode();
      h *= 1000003;
      h ^= (this.no == null) ? 0 : this.no.hashCode();
      h *= 1000003;
      h ^= (this.address == null) ? 0 : this.address.hashCode();
      h *= 1000003;
      h ^= (this.provinceCode == null) ? 0 : this.provinceCode.hashCode();
      h *= 1000003;
      h ^= (this.districtCode == null) ? 0 : this.districtCode.hashCode();
      h *= 1000003;
      h ^= (this.wardCode == null) ? 0 : this.wardCode.hashCode();
      h *= 1000003;
      h ^= (this.latitude == null) ? 0 : this.latitude.hashCode();
      h *= 1000003;
      h ^= (this.longitude == null) ? 0 : this.longitude.hashCode();
      h *= 1000003;
      h ^= (this.unit == null) ? 0 : this.unit.hashCode();
      // cachedHashCode is stored before the volatile flag is set, so a thread that sees
      // hashCodeComputed true also sees the finished value. Swapping these two lines would let a
      // reader return 0.
      this.cachedHashCode = h;
      this.hashCodeComputed = true;
    }
    return this.cachedHashCode;
  }

  private transient volatile String cachedString;

  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeComputed;

  /**
   * Builds an AddressBook by reading every entry of fields in index order. A missing __typename or
   * id ends in the constructor's checkNotNull failure.
   */
  public static final class AddressBookMapper implements ResponseFieldMapper<AddressBook> {
    @Override
    public AddressBook map(ResponseReader reader) {
      final String typename = reader.readString(fields[0]);
      // readCustomType returns an Object for the ID custom type, and it is cast here to String to
      // match the id field.
      final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
      final String fullName = reader.readString(fields[2]);
      final String phoneNumber = reader.readString(fields[3]);
      final String placeName = reader.readString(fields[4]);
      final LocationType locationType;
      String locationTypeType = reader.readString(fields[5]);
      // Only a non-null raw string is handed to LocationType.safeValueOf; an absent locationType
      // stays null.
      locationType = locationTypeType != null ? LocationType.safeValueOf(locationTypeType) : null;
      final String no = reader.readString(fields[6]);
      final String address = reader.readString(fields[7]);
      final String provinceCode = reader.readString(fields[8]);
      final String districtCode = reader.readString(fields[9]);
      final String wardCode = reader.readString(fields[10]);
      final String latitude = reader.readString(fields[11]);
      final String longitude = reader.readString(fields[12]);
      final String unit = reader.readString(fields[13]);
      return new AddressBook(typename, id, fullName, phoneNumber, placeName, locationType, no, address, provinceCode, districtCode, wardCode, latitude, longitude, unit);
    }
  }
}
