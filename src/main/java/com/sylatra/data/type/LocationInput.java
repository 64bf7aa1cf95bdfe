/*
 * Carries a location's contact, address and coordinate fields as thirteen optional, immutable
 * values and writes them as a GraphQL input object. A LocationInputBuilder starts with every field
 * absent, and each setter records its argument as provided, including null. build() passes all
 * thirteen wrappers to the constructor by position. marshaller() then visits the fields in
 * declaration order and writes only those that were provided. equals needs all thirteen wrappers
 * to match, and hashCode folds the same thirteen into one cached int.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

public final class LocationInput implements InputType {
  private final Input<String> id;

  private final Input<String> fullName;

  private final Input<String> phoneNumber;

  private final Input<String> placeName;

  /**
   * An enum, so it is sent as its rawValue() string rather than by its Java constant name.
   */
  private final Input<LocationType> locationType;

  private final Input<String> no;

  private final Input<String> address;

  private final Input<String> provinceCode;

  private final Input<String> districtCode;

  private final Input<String> wardCode;

  /**
   * Kept as a String, as longitude is: no number parsing or range check happens here, and whatever
   * text the caller gives is sent unchanged.
   */
  private final Input<String> latitude;

  private final Input<String> longitude;

  private final Input<String> unit;

  /**
   * Computed on the first hashCode() call and reused afterwards; transient leaves it out of
   * serialization, so a deserialized copy computes its hash again.
   */
  private transient volatile int cachedHashCode;

  private transient volatile boolean hashCodeCalculated;

  LocationInput(Input<String> id, Input<String> fullName, Input<String> phoneNumber,
      Input<String> placeName, Input<LocationType> locationType, Input<String> no,
      Input<String> address, Input<String> provinceCode, Input<String> districtCode,
      Input<String> wardCode, Input<String> latitude, Input<String> longitude, Input<String> unit) {
    this.id = id;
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

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Each block that follows uses the same rule: an absent field is skipped, and a provided
        // one is written even if its value is null.
        if (id.defined) {
          // Only id goes through the ID custom scalar; every other field in this method is written
          // as a plain string.
          writer.writeCustom("id", CustomType.ID, id.value != null ? id.value : null);
        }
        if (fullName.defined) {
          writer.writeString("fullName", fullName.value);
        }
        if (phoneNumber.defined) {
          writer.writeString("phoneNumber", phoneNumber.value);
        }
        if (placeName.defined) {
          writer.writeString("placeName", placeName.value);
        }
        if (locationType.defined) {
          // Converts the enum to its raw string, or writes null if the caller passed null to
          // locationType().
          writer.writeString("locationType", locationType.value != null ? locationType.value.rawValue() : null);
        }
        if (no.defined) {
          writer.writeString("no", no.value);
        }
        if (address.defined) {
          writer.writeString("address", address.value);
        }
        if (provinceCode.defined) {
          writer.writeString("provinceCode", provinceCode.value);
        }
        if (districtCode.defined) {
          writer.writeString("districtCode", districtCode.value);
        }
        if (wardCode.defined) {
          writer.writeString("wardCode", wardCode.value);
        }
        // Written with writeString, so the coordinate reaches the request as text exactly as
        // given.
        if (latitude.defined) {
          writer.writeString("latitude", latitude.value);
        }
        if (longitude.defined) {
          writer.writeString("longitude", longitude.value);
        }
        if (unit.defined) {
          writer.writeString("unit", unit.value);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LocationInput) {
      LocationInput that = (LocationInput) o;
      // Two locations are equal only if each of the thirteen wrappers is equal, so a field that
      // was never set does not equal one that was set to null.
      return this.id.equals(that.id)
       && this.fullName.equals(that.fullName)
       && this.phoneNumber.equals(that.phoneNumber)
       && this.placeName.equals(that.placeName)
       && this.locationType.equals(that.locationType)
       && this.no.equals(that.no)
       && this.address.equals(that.address)
       && this.provinceCode.equals(that.provinceCode)
       && this.districtCode.equals(that.districtCode)
       && this.wardCode.equals(that.wardCode)
       && this.latitude.equals(that.latitude)
       && this.longitude.equals(that.longitude)
       && this.unit.equals(that.unit);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The computation runs at most once per thread that sees the flag as false; any race gives the
    // same value, because the fields are final.
    if (!hashCodeCalculated) {
      int h = 1;
      // Each of the thirteen steps multiplies h by 1000003 and XORs in the next field's hash, so
      // changing the order of these lines changes every hash even though equality stays the same.
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= fullName.hashCode();
      h *= 1000003;
      h ^= phoneNumber.hashCode();
      h *= 1000003;
      h ^= placeName.hashCode();
      h *= 1000003;
      h ^= locationType.hashCode();
      h *= 1000003;
      h ^= no.hashCode();
      h *= 1000003;
      h ^= address.hashCode();
      h *= 1000003;
      h ^= provinceCode.hashCode();
      h *= 1000003;
      h ^= districtCode.hashCode();
      h *= 1000003;
      h ^= wardCode.hashCode();
      h *= 1000003;
      h ^= latitude.hashCode();
      h *= 1000003;
      h ^= longitude.hashCode();
      h *= 1000003;
      h ^= unit.hashCode();
      cachedHashCode = h;
      hashCodeCalculated = true;
    }
    return cachedHashCode;
  }

  public static LocationInputBuilder builder() {
    return new LocationInputBuilder();
  }

  public static final class LocationInputBuilder {
    /**
     * Every field starts absent, so any setter that is never called leaves its key out of the
     * marshalled object.
     */
    private Input<String> id = Input.absent();

    private Input<String> fullName = Input.absent();

    private Input<String> phoneNumber = Input.absent();

    private Input<String> placeName = Input.absent();

    private Input<LocationType> locationType = Input.absent();

    private Input<String> no = Input.absent();

    private Input<String> address = Input.absent();

    private Input<String> provinceCode = Input.absent();

    private Input<String> districtCode = Input.absent();

    private Input<String> wardCode = Input.absent();

    private Input<String> latitude = Input.absent();

    private Input<String> longitude = Input.absent();

    private Input<String> unit = Input.absent();

    LocationInputBuilder() {
    }

    public LocationInputBuilder id(String id) {
      // Input.optional marks the id as provided even when it is null, which leads the marshaller
      // to send an explicit null id.
      this.id = Input.<String>optional(id);
      return this;
    }

    public LocationInputBuilder fullName(String fullName) {
      this.fullName = Input.<String>optional(fullName);
      return this;
    }

    public LocationInputBuilder phoneNumber(String phoneNumber) {
      this.phoneNumber = Input.<String>optional(phoneNumber);
      return this;
    }

    public LocationInputBuilder placeName(String placeName) {
      this.placeName = Input.<String>optional(placeName);
      return this;
    }

    public LocationInputBuilder locationType(LocationType locationType) {
      this.locationType = Input.<LocationType>optional(locationType);
      return this;
    }

    public LocationInputBuilder no(String no) {
      this.no = Input.<String>optional(no);
      return this;
    }

    public LocationInputBuilder address(String address) {
      this.address = Input.<String>optional(address);
      return this;
    }

    public LocationInputBuilder provinceCode(String provinceCode) {
      this.provinceCode = Input.<String>optional(provinceCode);
      return this;
    }

    public LocationInputBuilder districtCode(String districtCode) {
      this.districtCode = Input.<String>optional(districtCode);
      return this;
    }

    public LocationInputBuilder wardCode(String wardCode) {
      this.wardCode = Input.<String>optional(wardCode);
      return this;
    }

    public LocationInputBuilder latitude(String latitude) {
      this.latitude = Input.<String>optional(latitude);
      return this;
    }

    public LocationInputBuilder longitude(String longitude) {
      this.longitude = Input.<String>optional(longitude);
      return this;
    }

    public LocationInputBuilder unit(String unit) {
      this.unit = Input.<String>optional(unit);
      return this;
    }

    /**
     * The arguments are positional and all but one are Input<String>, so swapping two of them
     * would still compile while silently moving values into the wrong fields.
     */
    public LocationInput build() {
      return new LocationInput(id, fullName, phoneNumber, placeName, locationType, no, address, provinceCode, districtCode, wardCode, latitude, longitude, unit);
    }
  }
}
