/*
 * Holds the address fields of a GraphQL input object as optional Input wrappers. The Builder
 * starts every field absent and marks a field defined whenever its setter is called, even with
 * null. build() passes all thirteen wrappers to the package-private constructor. The marshaller
 * then writes only defined fields, so a field never set is left out of the request, while a field
 * set to null is sent as an explicit null. equals and hashCode cover all thirteen fields, and the
 * hash is computed once and cached.
 */
package com.sylatra.data.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.InputType;
import java.io.IOException;

/**
 * Input data cho address
 */
public final class AddressInput implements InputType {
  /**
   * Holds the hash after the first hashCode call; volatile so that other threads see the stored
   * value.
   */
  private transient volatile int hashCodeValue;
  /**
   * Becomes true only after hashCodeValue has been written; see hashCode for why that order
   * matters.
   */
  private transient volatile boolean hashCodeComputed;

  /**
   * Every field is an Input: defined false means the key is omitted, and defined with a null value
   * means null is sent for that key.
   */
  private final Input<String> recipientName;

  private final Input<String> recipientPhone;

  /**
   * Sent under the key "no", not "houseNo"; the marshaller does the renaming.
   */
  private final Input<String> houseNo;

  private final Input<String> address;

  private final Input<String> note;

  private final Input<String> name;

  private final Input<String> provinceCode;

  private final Input<String> districtCode;

  private final Input<String> wardCode;

  /**
   * The only non-string field; it is sent as the enum's raw string.
   */
  private final Input<LocationType> locationType;

  private final Input<String> latitude;

  private final Input<String> longitude;

  private final Input<String> unit;

  /**
   * Reached through Builder.build(). Stores the wrappers as given with no null checks. The
   * Builder's absent defaults keep every wrapper non-null, and equals, hashCode and the marshaller
   * all dereference the wrappers directly.
   */
  AddressInput(Input<String> recipientName,
      Input<String> recipientPhone, Input<String> houseNo,
      Input<String> address, Input<String> note, Input<String> name,
      Input<String> provinceCode, Input<String> districtCode,
      Input<String> wardCode, Input<LocationType> locationType,
      Input<String> latitude, Input<String> longitude,
      Input<String> unit) {
    this.recipientName = recipientName;
    this.recipientPhone = recipientPhone;
    this.houseNo = houseNo;
    this.address = address;
    this.note = note;
    this.name = name;
    this.provinceCode = provinceCode;
    this.districtCode = districtCode;
    this.wardCode = wardCode;
    this.locationType = locationType;
    this.latitude = latitude;
    this.longitude = longitude;
    this.unit = unit;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public InputFieldMarshaller marshaller() {
    // The returned marshaller reads the fields when marshal runs. It writes defined fields in
    // declaration order, each as a string.
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Every guard tests defined rather than value != null. So recipientName(null) still writes
        // "recipientName": null, while a name that was never set writes nothing.
        if (recipientName.defined) {
          writer.writeString("recipientName", recipientName.value);
        }
        if (recipientPhone.defined) {
          writer.writeString("recipientPhone", recipientPhone.value);
        }
        if (houseNo.defined) {
          // The wire key is "no", so anything that reads the request expects that name for the
          // house number.
          writer.writeString("no", houseNo.value);
        }
        if (address.defined) {
          writer.writeString("address", address.value);
        }
        if (note.defined) {
          writer.writeString("note", note.value);
        }
        if (name.defined) {
          writer.writeString("name", name.value);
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
        if (locationType.defined) {
          // Writes the enum's rawValue, for example "HOME"-style strings from LocationType. A
          // defined but null locationType is written as null instead of being dereferenced.
          writer.writeString("locationType", locationType.value != null ? locationType.value.rawValue() : null);
        }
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
    if (o instanceof AddressInput) {
      AddressInput that = (AddressInput) o;
      // Compares the wrappers one by one with their own equals, so two inputs match only when all
      // thirteen pairs compare equal.
      return this.recipientName.equals(that.recipientName)
       && this.recipientPhone.equals(that.recipientPhone)
       && this.houseNo.equals(that.houseNo)
       && this.address.equals(that.address)
       && this.note.equals(that.note)
       && this.name.equals(that.name)
       && this.provinceCode.equals(that.provinceCode)
       && this.districtCode.equals(that.districtCode)
       && this.wardCode.equals(that.wardCode)
       && this.locationType.equals(that.locationType)
       && this.latitude.equals(that.latitude)
       && this.longitude.equals(that.longitude)
       && this.unit.equals(that.unit);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Runs the mixing once and then serves the cached value. Starting from 1, each step multiplies
    // by 1000003 and XORs in the next wrapper's hash in declaration order. The first step gives
    // 1000003 XOR recipientName's hash. Int overflow wraps silently, and reordering the steps
    // changes the result.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= recipientName.hashCode();
      h *= 1000003;
      h ^= recipientPhone.hashCode();
      h *= 1000003;
      h ^= houseNo.hashCode();
      h *= 1000003;
      h ^= address.hashCode();
      h *= 1000003;
      h ^= note.hashCode();
      h *= 1000003;
      h ^= name.hashCode();
      h *= 1000003;
      h ^= provinceCode.hashCode();
      h *= 1000003;
      h ^= districtCode.hashCode();
      h *= 1000003;
      h ^= wardCode.hashCode();
      h *= 1000003;
      h ^= locationType.hashCode();
      h *= 1000003;
      h ^= latitude.hashCode();
      h *= 1000003;
      h ^= longitude.hashCode();
      h *= 1000003;
      h ^= unit.hashCode();
      // The value is stored before the flag is set. Both fields are volatile, so a thread that
      // reads hashCodeComputed as true also sees this value. Two threads may both compute the
      // hash, but each gets the same number.
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return hashCodeValue;
  }

  /**
   * Each setter replaces its field with Input.fromNullable, which makes the field defined whatever
   * the argument, and returns this for chaining. A setter called twice keeps the last value.
   */
  public static final class Builder {
    private Input<String> recipientName = Input.absent();

    private Input<String> recipientPhone = Input.absent();

    private Input<String> houseNo = Input.absent();

    private Input<String> address = Input.absent();

    private Input<String> note = Input.absent();

    private Input<String> name = Input.absent();

    private Input<String> provinceCode = Input.absent();

    private Input<String> districtCode = Input.absent();

    private Input<String> wardCode = Input.absent();

    private Input<LocationType> locationType = Input.absent();

    private Input<String> latitude = Input.absent();

    private Input<String> longitude = Input.absent();

    private Input<String> unit = Input.absent();

    Builder() {
    }

    public Builder address(String address) {
      this.address = Input.fromNullable(address);
      return this;
    }

    public AddressInput build() {
      // Performs no validation, so a Builder with no setters called produces an input that
      // marshals no fields.
      return new AddressInput(recipientName, recipientPhone, houseNo, address, note, name, provinceCode, districtCode, wardCode, locationType, latitude, longitude, unit);
    }

    public Builder districtCode(String districtCode) {
      this.districtCode = Input.fromNullable(districtCode);
      return this;
    }

    public Builder latitude(String latitude) {
      this.latitude = Input.fromNullable(latitude);
      return this;
    }

    public Builder locationType(LocationType locationType) {
      this.locationType = Input.fromNullable(locationType);
      return this;
    }

    public Builder longitude(String longitude) {
      this.longitude = Input.fromNullable(longitude);
      return this;
    }

    public Builder name(String name) {
      this.name = Input.fromNullable(name);
      return this;
    }

    public Builder houseNo(String houseNo) {
      this.houseNo = Input.fromNullable(houseNo);
      return this;
    }

    public Builder note(String note) {
      this.note = Input.fromNullable(note);
      return this;
    }

    public Builder provinceCode(String provinceCode) {
      this.provinceCode = Input.fromNullable(provinceCode);
      return this;
    }

    public Builder recipientName(String recipientName) {
      this.recipientName = Input.fromNullable(recipientName);
      return this;
    }

    public Builder recipientPhone(String recipientPhone) {
      this.recipientPhone = Input.fromNullable(recipientPhone);
      return this;
    }

    public Builder unit(String unit) {
      this.unit = Input.fromNullable(unit);
      return this;
    }

    public Builder wardCode(String wardCode) {
      this.wardCode = Input.fromNullable(wardCode);
      return this;
    }

  }
}
