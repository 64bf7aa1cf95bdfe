package app.mutation;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.LocationType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PrepareCheckoutAddressMutation implements x1.g_2<PrepareCheckoutAddressMutation.Data, PrepareCheckoutAddressMutation.Data, PrepareCheckoutAddressMutation.Variables> {
  public static final String document = e2.d_2.a(
    "mutation prepareCheckoutAddress($checkoutId: String, $placeId: String, $goongPayload: String) {\n" +
    "  prepareCheckoutShippingAddress(checkoutId: $checkoutId, placeId: $placeId, goongPayload: $goongPayload) {\n" +
    "    __typename\n" +
    "    checkout {\n" +
    "      __typename\n" +
    "      id\n" +
    "    }\n" +
    "    mailingAddress {\n" +
    "      __typename\n" +
    "      no\n" +
    "      address\n" +
    "      ward {\n" +
    "        __typename\n" +
    "        code\n" +
    "        name\n" +
    "      }\n" +
    "      district {\n" +
    "        __typename\n" +
    "        code\n" +
    "        name\n" +
    "      }\n" +
    "      province {\n" +
    "        __typename\n" +
    "        code\n" +
    "        name\n" +
    "      }\n" +
    "      locationType\n" +
    "      latitude\n" +
    "      longitude\n" +
    "      unit\n" +
    "    }\n" +
    "    shippingAddressError {\n" +
    "      __typename\n" +
    "      errorCode\n" +
    "    }\n" +
    "    shippingError {\n" +
    "      __typename\n" +
    "      errorCode\n" +
    "    }\n" +
    "  }\n" +
    "}"
  );

  public static final x1.i_2 operationName = new x1.i_2() {
    @Override public String name() {
      return "prepareCheckoutAddress";
    }
  };

  private final PrepareCheckoutAddressMutation.Variables variables;

  /**
   * Each holder is passed to z1.g_2.b with a message naming it before Variables is built from the
   * three holders.
   */
  public PrepareCheckoutAddressMutation(x1.c_2<String> checkoutId,
      x1.c_2<String> placeId, x1.c_2<String> goongPayload) {
    z1.g_2.b(checkoutId, "checkoutId == null");
    z1.g_2.b(placeId, "placeId == null");
    z1.g_2.b(goongPayload, "goongPayload == null");
    variables = new PrepareCheckoutAddressMutation.Variables(checkoutId, placeId, goongPayload);
  }

  @Override
  public String a() {
    return "9644d59aa48d69307ecdf7ec8c67100e8413d1aec5e1b160fb811e6ad8e9ef1b";
  }

  @Override
  public String c() {
    return document;
  }

  @Override
  public PrepareCheckoutAddressMutation.Variables e() {
    return variables;
  }

  @Override
  public x1.m_2<PrepareCheckoutAddressMutation.Data> b() {
    return new PrepareCheckoutAddressMutation.Data.Mapper();
  }

  @Override
  public PrepareCheckoutAddressMutation.Data d(PrepareCheckoutAddressMutation.Data data) {
    return data;
  }

  @Override
  public x1.i_2 name() {
    return operationName;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Each field starts as the value from x1.c_2.a(), and a setter replaces it. A builder whose
     * setters are never called still builds a mutation.
     */
    private x1.c_2<String> checkoutId = x1.c_2.a();

    private x1.c_2<String> placeId = x1.c_2.a();

    private x1.c_2<String> goongPayload = x1.c_2.a();

    Builder() {
    }

    /**
     * The value is wrapped with x1.c_2.b even when it is null, so calling a setter with null is a
     * different state from never calling it.
     */
    public Builder setCheckoutId(String checkoutId) {
      this.checkoutId = x1.c_2.b(checkoutId);
      return this;
    }

    public Builder setPlaceId(String placeId) {
      this.placeId = x1.c_2.b(placeId);
      return this;
    }

    public Builder setGoongPayload(String goongPayload) {
      this.goongPayload = x1.c_2.b(goongPayload);
      return this;
    }

    /**
     * Each build makes a new mutation from the builder's current fields. Later setter calls do not
     * affect mutations that are already built.
     */
    public PrepareCheckoutAddressMutation build() {
      return new PrepareCheckoutAddressMutation(checkoutId, placeId, goongPayload);
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    private final x1.c_2<String> checkoutId;

    private final x1.c_2<String> placeId;

    private final x1.c_2<String> goongPayload;

    /**
     * LinkedHashMap keeps insertion order, so map entries always follow checkoutId, placeId,
     * goongPayload. The field is transient, so Java serialization skips it and it is rebuilt only
     * by the constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The three holders are kept as given and read again in a(). The map is filled once here and
     * never changed afterwards.
     */
    Variables(x1.c_2<String> checkoutId, x1.c_2<String> placeId,
        x1.c_2<String> goongPayload) {
      this.checkoutId = checkoutId;
      this.placeId = placeId;
      this.goongPayload = goongPayload;
      // A variable is put in the map only when its flag b is set, so an unset variable is left out
      // of the map entirely instead of appearing with a null value.
      if (checkoutId.b) {
        this.valueMap.put("checkoutId", checkoutId.a);
      }
      if (placeId.b) {
        this.valueMap.put("placeId", placeId.a);
      }
      if (goongPayload.b) {
        this.valueMap.put("goongPayload", goongPayload.a);
      }
    }

    @Override public Map<String, Object> b() {
      // Callers get a read-only view of the map. A put on the view fails, but the view still
      // reflects the map underneath.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public x1.d_2 a() {
      return new x1.d_2() {
        @Override
        public void a(x1.e_2 writer) throws IOException {
          // These checks repeat the ones in the constructor, so the written variables always name
          // the same keys as the map from b(). If one check changes, change the other to match.
          if (checkoutId.b) {
            writer.a("checkoutId", (String) checkoutId.a);
          }
          if (placeId.b) {
            writer.a("placeId", (String) placeId.a);
          }
          if (goongPayload.b) {
            writer.a("goongPayload", (String) goongPayload.a);
          }
        }
      };
    }
  }

  /**
   * Data's selections
   */
  public static class Data implements x1.h_2.a_2 {
    /**
     * The single entry maps each argument of prepareCheckoutShippingAddress to the variable of the
     * same name. FIELDS[0] is the index used by both the marshaller and the Mapper.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.j("prepareCheckoutShippingAddress", "prepareCheckoutShippingAddress", new z1.f_2<String, Object>(3)
        .b("checkoutId", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "checkoutId")
        .a())
        .b("placeId", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "placeId")
        .a())
        .b("goongPayload", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "goongPayload")
        .a())
      .a(), true, Collections.emptyList())
    };

    final PrepareCheckoutShippingAddress prepareCheckoutShippingAddress;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(PrepareCheckoutShippingAddress prepareCheckoutShippingAddress) {
      this.prepareCheckoutShippingAddress = prepareCheckoutShippingAddress;
    }

    public PrepareCheckoutShippingAddress getPrepareCheckoutShippingAddress() {
      return prepareCheckoutShippingAddress;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // A null result is written as null, and the nested marshaller is called only when a
          // value is present.
          writer.f(FIELDS[0], prepareCheckoutShippingAddress != null ? prepareCheckoutShippingAddress.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built at most once per thread that finds the cache empty. This is harmless
      // because every input is final.
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "prepareCheckoutShippingAddress=" + prepareCheckoutShippingAddress
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.prepareCheckoutShippingAddress == null) ? (that.prepareCheckoutShippingAddress == null) : this.prepareCheckoutShippingAddress.equals(that.prepareCheckoutShippingAddress));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The cached value is stored before the flag. Because both fields are volatile, a thread
      // that sees the flag set also sees the stored hash. Two threads may both compute the hash,
      // but they get the same result because the field is final.
      if (!hashCodeComputed) {
        // Worked example: with a null result, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (prepareCheckoutShippingAddress == null) ? 0 : prepareCheckoutShippingAddress.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements x1.m_2<Data> {
      final PrepareCheckoutShippingAddress.Mapper prepareCheckoutShippingAddressFieldMapper = new PrepareCheckoutShippingAddress.Mapper();

      @Override
      public Data a(x1.o_2 reader) {
        final PrepareCheckoutShippingAddress prepareCheckoutShippingAddress = reader.a(FIELDS[0], new x1.o_2.d_2<PrepareCheckoutShippingAddress>() {
          @Override
          public PrepareCheckoutShippingAddress a(x1.o_2 reader) {
            return prepareCheckoutShippingAddressFieldMapper.a(reader);
          }
        });

        return new Data(prepareCheckoutShippingAddress);
      }
    }
  }

  /**
   * The output of prepareCheckoutShippingAddress
   */
  public static class PrepareCheckoutShippingAddress {
    /**
     * The order of these entries is the contract. The marshaller and the Mapper both address
     * fields by index 0 to 4, so inserting or reordering an entry means updating both sets of
     * indices.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.j("checkout", "checkout", null, true, Collections.emptyList()),
      x1.l_2.j("mailingAddress", "mailingAddress", null, true, Collections.emptyList()),
      x1.l_2.j("shippingAddressError", "shippingAddressError", null, true, Collections.emptyList()),
      x1.l_2.j("shippingError", "shippingError", null, true, Collections.emptyList())
    };

    final String typename;

    final PrepareCheckoutAddressMutation.Checkout checkout;

    final PrepareCheckoutAddressMutation.MailingAddress mailingAddress;

    final PrepareCheckoutAddressMutation.ShippingAddressError shippingAddressError;

    final PrepareCheckoutAddressMutation.ShippingError shippingError;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public PrepareCheckoutShippingAddress(String typename, PrepareCheckoutAddressMutation.Checkout checkout,
        PrepareCheckoutAddressMutation.MailingAddress mailingAddress,
        PrepareCheckoutAddressMutation.ShippingAddressError shippingAddressError,
        PrepareCheckoutAddressMutation.ShippingError shippingError) {
      // __typename is the only field checked here. The other four fields may be null, which
      // matches the true flag on their FIELDS entries.
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.checkout = checkout;
      this.mailingAddress = mailingAddress;
      this.shippingAddressError = shippingAddressError;
      this.shippingError = shippingError;
    }

    public PrepareCheckoutAddressMutation.MailingAddress getMailingAddress() {
      return this.mailingAddress;
    }

    public PrepareCheckoutAddressMutation.ShippingAddressError getShippingAddressError() {
      return this.shippingAddressError;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.f(FIELDS[1], checkout != null ? checkout.marshaller() : null);
          writer.f(FIELDS[2], mailingAddress != null ? mailingAddress.marshaller() : null);
          writer.f(FIELDS[3], shippingAddressError != null ? shippingAddressError.marshaller() : null);
          writer.f(FIELDS[4], shippingError != null ? shippingError.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "PrepareCheckoutShippingAddress{"
          + "__typename=" + typename + ", "
          + "checkout=" + checkout + ", "
          + "mailingAddress=" + mailingAddress + ", "
          + "shippingAddressError=" + shippingAddressError + ", "
          + "shippingError=" + shippingError
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PrepareCheckoutShippingAddress) {
        PrepareCheckoutShippingAddress that = (PrepareCheckoutShippingAddress) o;
        // typename is compared directly without a null guard because the constructor passes it
        // through the check above. Every other field is compared with null equal only to null.
        return this.typename.equals(that.typename)
         && ((this.checkout == null) ? (that.checkout == null) : this.checkout.equals(that.checkout))
         && ((this.mailingAddress == null) ? (that.mailingAddress == null) : this.mailingAddress.equals(that.mailingAddress))
         && ((this.shippingAddressError == null) ? (that.shippingAddressError == null) : this.shippingAddressError.equals(that.shippingAddressError))
         && ((this.shippingError == null) ? (that.shippingError == null) : this.shippingError.equals(that.shippingError));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // This uses the same multiply then xor step for each field, in FIELDS order. The int
        // arithmetic wraps on overflow, and each null field contributes 0.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (checkout == null) ? 0 : checkout.hashCode();
        h *= 1000003;
        h ^= (mailingAddress == null) ? 0 : mailingAddress.hashCode();
        h *= 1000003;
        h ^= (shippingAddressError == null) ? 0 : shippingAddressError.hashCode();
        h *= 1000003;
        h ^= (shippingError == null) ? 0 : shippingError.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements x1.m_2<PrepareCheckoutShippingAddress> {
      final PrepareCheckoutAddressMutation.Checkout.Mapper checkoutFieldMapper = new PrepareCheckoutAddressMutation.Checkout.Mapper();

      final PrepareCheckoutAddressMutation.MailingAddress.Mapper mailingAddressFieldMapper = new PrepareCheckoutAddressMutation.MailingAddress.Mapper();

      final PrepareCheckoutAddressMutation.ShippingAddressError.Mapper shippingAddressErrorFieldMapper = new PrepareCheckoutAddressMutation.ShippingAddressError.Mapper();

      final PrepareCheckoutAddressMutation.ShippingError.Mapper shippingErrorFieldMapper = new PrepareCheckoutAddressMutation.ShippingError.Mapper();

      @Override
      public PrepareCheckoutShippingAddress a(x1.o_2 reader) {
        // Fields are read in the same index order the marshaller writes them.
        final String typename = reader.b(FIELDS[0]);
        final PrepareCheckoutAddressMutation.Checkout checkout = reader.a(FIELDS[1], new x1.o_2.d_2<PrepareCheckoutAddressMutation.Checkout>() {
          @Override
          public PrepareCheckoutAddressMutation.Checkout a(x1.o_2 reader) {
            return checkoutFieldMapper.a(reader);
          }
        });
        final PrepareCheckoutAddressMutation.MailingAddress mailingAddress = reader.a(FIELDS[2], new x1.o_2.d_2<PrepareCheckoutAddressMutation.MailingAddress>() {
          @Override
          public PrepareCheckoutAddressMutation.MailingAddress a(x1.o_2 reader) {
            return mailingAddressFieldMapper.a(reader);
          }
        });
        final PrepareCheckoutAddressMutation.ShippingAddressError shippingAddressError = reader.a(FIELDS[3], new x1.o_2.d_2<PrepareCheckoutAddressMutation.ShippingAddressError>() {
          @Override
          public PrepareCheckoutAddressMutation.ShippingAddressError a(x1.o_2 reader) {
            return shippingAddressErrorFieldMapper.a(reader);
          }
        });
        final PrepareCheckoutAddressMutation.ShippingError shippingError = reader.a(FIELDS[4], new x1.o_2.d_2<PrepareCheckoutAddressMutation.ShippingError>() {
          @Override
          public PrepareCheckoutAddressMutation.ShippingError a(x1.o_2 reader) {
            return shippingErrorFieldMapper.a(reader);
          }
        });

        return new PrepareCheckoutShippingAddress(typename, checkout, mailingAddress, shippingAddressError, shippingError);
      }
    }
  }

  /**
   * Represents a checkout.
   */
  public static class Checkout {
    /**
     * The marshaller and the Mapper both use index 0 for __typename and index 1 for id.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.k("id", "id", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Checkout(String typename, String id) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.id = id;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Checkout{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Checkout) {
        Checkout that = (Checkout) o;
        return this.typename.equals(that.typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements x1.m_2<Checkout> {
      @Override
      public Checkout a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final String id = reader.b(FIELDS[1]);

        return new Checkout(typename, id);
      }
    }
  }

  public static class MailingAddress {
    /**
     * The indices 0 to 9 are shared by the marshaller and the Mapper. locationType at index 6 is
     * carried as a raw string and converted in the Mapper.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.k("no", "no", null, true, Collections.emptyList()),
      x1.l_2.k("address", "address", null, true, Collections.emptyList()),
      x1.l_2.j("ward", "ward", null, true, Collections.emptyList()),
      x1.l_2.j("district", "district", null, true, Collections.emptyList()),
      x1.l_2.j("province", "province", null, true, Collections.emptyList()),
      x1.l_2.k("locationType", "locationType", null, true, Collections.emptyList()),
      x1.l_2.k("latitude", "latitude", null, true, Collections.emptyList()),
      x1.l_2.k("longitude", "longitude", null, true, Collections.emptyList()),
      x1.l_2.k("unit", "unit", null, true, Collections.emptyList())
    };

    final String typename;

    final String no;

    final String address;

    final PrepareCheckoutAddressMutation.Ward ward;

    final PrepareCheckoutAddressMutation.District district;

    final PrepareCheckoutAddressMutation.Province province;

    final LocationType locationType;

    final String latitude;

    final String longitude;

    final String unit;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public MailingAddress(String typename, String no, String address,
        PrepareCheckoutAddressMutation.Ward ward, PrepareCheckoutAddressMutation.District district,
        PrepareCheckoutAddressMutation.Province province, LocationType locationType,
        String latitude, String longitude, String unit) {
      // Only __typename is checked. Every other component may be null, including the ward,
      // district and province objects.
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.no = no;
      this.address = address;
      this.ward = ward;
      this.district = district;
      this.province = province;
      this.locationType = locationType;
      this.latitude = latitude;
      this.longitude = longitude;
      this.unit = unit;
    }

    public String getNo() {
      return this.no;
    }

    /**
     * This getter returns the address field. Its name differs from the field name.
     */
    public String getAddressField() {
      return this.address;
    }

    public PrepareCheckoutAddressMutation.Ward getWard() {
      return this.ward;
    }

    public PrepareCheckoutAddressMutation.District getDistrict() {
      return this.district;
    }

    public PrepareCheckoutAddressMutation.Province getProvince() {
      return this.province;
    }

    public LocationType getLocationType() {
      return this.locationType;
    }

    public String getLatitude() {
      return this.latitude;
    }

    public String getLongitude() {
      return this.longitude;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], no);
          writer.a(FIELDS[2], address);
          writer.f(FIELDS[3], ward != null ? ward.marshaller() : null);
          writer.f(FIELDS[4], district != null ? district.marshaller() : null);
          writer.f(FIELDS[5], province != null ? province.marshaller() : null);
          // The enum is written as its raw value, and null stays null. This is the reverse of the
          // conversion done by the Mapper.
          writer.a(FIELDS[6], locationType != null ? locationType.rawValue() : null);
          writer.a(FIELDS[7], latitude);
          writer.a(FIELDS[8], longitude);
          writer.a(FIELDS[9], unit);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "MailingAddress{"
          + "__typename=" + typename + ", "
          + "no=" + no + ", "
          + "address=" + address + ", "
          + "ward=" + ward + ", "
          + "district=" + district + ", "
          + "province=" + province + ", "
          + "locationType=" + locationType + ", "
          + "latitude=" + latitude + ", "
          + "longitude=" + longitude + ", "
          + "unit=" + unit
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MailingAddress) {
        MailingAddress that = (MailingAddress) o;
        // Equality covers all ten fields, so two addresses that differ only in unit or coordinates
        // are not equal.
        return this.typename.equals(that.typename)
         && ((this.no == null) ? (that.no == null) : this.no.equals(that.no))
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.ward == null) ? (that.ward == null) : this.ward.equals(that.ward))
         && ((this.district == null) ? (that.district == null) : this.district.equals(that.district))
         && ((this.province == null) ? (that.province == null) : this.province.equals(that.province))
         && ((this.locationType == null) ? (that.locationType == null) : this.locationType.equals(that.locationType))
         && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude))
         && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude))
         && ((this.unit == null) ? (that.unit == null) : this.unit.equals(that.unit));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // The hash covers the same ten fields in the same order as equals, so equal addresses
        // always have equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (no == null) ? 0 : no.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (ward == null) ? 0 : ward.hashCode();
        h *= 1000003;
        h ^= (district == null) ? 0 : district.hashCode();
        h *= 1000003;
        h ^= (province == null) ? 0 : province.hashCode();
        h *= 1000003;
        h ^= (locationType == null) ? 0 : locationType.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 1000003;
        h ^= (unit == null) ? 0 : unit.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements x1.m_2<MailingAddress> {
      final PrepareCheckoutAddressMutation.Ward.Mapper wardFieldMapper = new PrepareCheckoutAddressMutation.Ward.Mapper();

      final PrepareCheckoutAddressMutation.District.Mapper districtFieldMapper = new PrepareCheckoutAddressMutation.District.Mapper();

      final PrepareCheckoutAddressMutation.Province.Mapper provinceFieldMapper = new PrepareCheckoutAddressMutation.Province.Mapper();

      @Override
      public MailingAddress a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final String no = reader.b(FIELDS[1]);
        final String address = reader.b(FIELDS[2]);
        final PrepareCheckoutAddressMutation.Ward ward = reader.a(FIELDS[3], new x1.o_2.d_2<PrepareCheckoutAddressMutation.Ward>() {
          @Override
          public PrepareCheckoutAddressMutation.Ward a(x1.o_2 reader) {
            return wardFieldMapper.a(reader);
          }
        });
        final PrepareCheckoutAddressMutation.District district = reader.a(FIELDS[4], new x1.o_2.d_2<PrepareCheckoutAddressMutation.District>() {
          @Override
          public PrepareCheckoutAddressMutation.District a(x1.o_2 reader) {
            return districtFieldMapper.a(reader);
          }
        });
        final PrepareCheckoutAddressMutation.Province province = reader.a(FIELDS[5], new x1.o_2.d_2<PrepareCheckoutAddressMutation.Province>() {
          @Override
          public PrepareCheckoutAddressMutation.Province a(x1.o_2 reader) {
            return provinceFieldMapper.a(reader);
          }
        });
        // locationType is read as a plain string here. It becomes a LocationType only when the
        // MailingAddress is built below.
        final String locationType = reader.b(FIELDS[6]);
        final String latitude = reader.b(FIELDS[7]);
        final String longitude = reader.b(FIELDS[8]);
        final String unit = reader.b(FIELDS[9]);

        // A missing locationType stays null. Any other string goes through
        // LocationType.safeValueOf instead of a plain valueOf.
        return new MailingAddress(typename, no, address, ward, district, province, locationType != null ? LocationType.safeValueOf(locationType) : null, latitude, longitude, unit);
      }
    }
  }

  public static class Ward {
    /**
     * name is declared with CustomType.I18NSTRING, so it is written and read through the
     * custom-type calls rather than as a plain string.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.k("code", "code", null, true, Collections.emptyList()),
      x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String typename;

    final String code;

    final String name;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Ward(String typename, String code, String name) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.code = code;
      this.name = name;
    }

    public String getCode() {
      return this.code;
    }

    public String getName() {
      return this.name;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], code);
          // FIELDS[2] is cast to x1.l_2.c_2 because it was created with x1.l_2.e and carries a
          // custom type.
          writer.d((x1.l_2.c_2) FIELDS[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Ward{"
          + "__typename=" + typename + ", "
          + "code=" + code + ", "
          + "name=" + name
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Ward) {
        Ward that = (Ward) o;
        return this.typename.equals(that.typename)
         && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements x1.m_2<Ward> {
      @Override
      public Ward a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final String code = reader.b(FIELDS[1]);
        // The custom value is cast to String. A value of any other type would raise a
        // ClassCastException here.
        final String name = (String) reader.f((x1.l_2.c_2) FIELDS[2]);

        return new Ward(typename, code, name);
      }
    }
  }

  public static class District {
    /**
     * This has the same layout as Ward: code is a plain string at index 1 and name is an
     * I18NSTRING at index 2.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.k("code", "code", null, true, Collections.emptyList()),
      x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String typename;

    final String code;

    final String name;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public District(String typename, String code, String name) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.code = code;
      this.name = name;
    }

    public String getCode() {
      return this.code;
    }

    public String getName() {
      return this.name;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], code);
          writer.d((x1.l_2.c_2) FIELDS[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "District{"
          + "__typename=" + typename + ", "
          + "code=" + code + ", "
          + "name=" + name
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof District) {
        District that = (District) o;
        return this.typename.equals(that.typename)
         && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements x1.m_2<District> {
      @Override
      public District a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final String code = reader.b(FIELDS[1]);
        // The I18NSTRING value is cast to String, the same as in Ward.
        final String name = (String) reader.f((x1.l_2.c_2) FIELDS[2]);

        return new District(typename, code, name);
      }
    }
  }

  public static class Province {
    /**
     * This has the same layout as Ward and District, with the same indices and types.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.k("code", "code", null, true, Collections.emptyList()),
      x1.l_2.e("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String typename;

    final String code;

    final String name;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Province(String typename, String code, String name) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.code = code;
      this.name = name;
    }

    public String getCode() {
      return this.code;
    }

    public String getName() {
      return this.name;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], code);
          writer.d((x1.l_2.c_2) FIELDS[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Province{"
          + "__typename=" + typename + ", "
          + "code=" + code + ", "
          + "name=" + name
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Province) {
        Province that = (Province) o;
        return this.typename.equals(that.typename)
         && ((this.code == null) ? (that.code == null) : this.code.equals(that.code))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (code == null) ? 0 : code.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements x1.m_2<Province> {
      @Override
      public Province a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final String code = reader.b(FIELDS[1]);
        // The I18NSTRING value is cast to String, the same as in Ward and District.
        final String name = (String) reader.f((x1.l_2.c_2) FIELDS[2]);

        return new Province(typename, code, name);
      }
    }
  }

  /**
   * Contains information about errors that occurred during
   * prepareCheckoutShippingAddress.
   */
  public static class ShippingAddressError {
    /**
     * errorCode is declared with CustomType.LONG, so it moves through the custom-type calls and is
     * held as a Long.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.e("errorCode", "errorCode", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    final Long errorCode;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ShippingAddressError(String typename, Long errorCode) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.errorCode = errorCode;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.d((x1.l_2.c_2) FIELDS[1], errorCode);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ShippingAddressError{"
          + "__typename=" + typename + ", "
          + "errorCode=" + errorCode
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShippingAddressError) {
        ShippingAddressError that = (ShippingAddressError) o;
        return this.typename.equals(that.typename)
         && ((this.errorCode == null) ? (that.errorCode == null) : this.errorCode.equals(that.errorCode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Long.hashCode folds the high and low 32 bits together. A null errorCode contributes 0.
        h ^= (errorCode == null) ? 0 : errorCode.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements x1.m_2<ShippingAddressError> {
      @Override
      public ShippingAddressError a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        // A missing errorCode stays null. The cast expects the reader to hand back a Long for
        // CustomType.LONG.
        final Long errorCode = (Long) reader.f((x1.l_2.c_2) FIELDS[1]);

        return new ShippingAddressError(typename, errorCode);
      }
    }
  }

  /**
   * Shipping error reported by prepareCheckoutShippingAddress.
   */
  public static class ShippingError {
    /**
     * This has the same shape as ShippingAddressError: __typename at index 0 and a LONG errorCode
     * at index 1.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.e("errorCode", "errorCode", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    final Long errorCode;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ShippingError(String typename, Long errorCode) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.errorCode = errorCode;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.d((x1.l_2.c_2) FIELDS[1], errorCode);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "ShippingError{"
          + "__typename=" + typename + ", "
          + "errorCode=" + errorCode
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ShippingError) {
        ShippingError that = (ShippingError) o;
        return this.typename.equals(that.typename)
         && ((this.errorCode == null) ? (that.errorCode == null) : this.errorCode.equals(that.errorCode));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked example: typename "A" has hash 65, so with a null errorCode, h = (1 * 1000003 ^
        // 65) * 1000003, wrapped to int.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (errorCode == null) ? 0 : errorCode.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements x1.m_2<ShippingError> {
      @Override
      public ShippingError a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        // This is read the same way as ShippingAddressError.errorCode, so a null value stays null.
        final Long errorCode = (Long) reader.f((x1.l_2.c_2) FIELDS[1]);

        return new ShippingError(typename, errorCode);
      }
    }
  }
}
