package app.mutation;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.DiscountType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request model for requestAccessCode; unlike the Boolean-returning mutations, the response is a
 * nested RequestAccessCode object.
 */
public final class RequestAccessCodeMutation implements x1.g_2<RequestAccessCodeMutation.Data, RequestAccessCodeMutation.Data, RequestAccessCodeMutation.Variables> {
  public static final String QUERY_DOCUMENT = e2.d_2.a("mutation requestAccessCode($firstName: String!, $lastName: String!, $phoneNumber: String!) {\n" +
      "  requestAccessCode(firstName: $firstName, lastName: $lastName, phoneNumber: $phoneNumber) {\n" +
      "    __typename\n" +
      "    accessCode\n" +
      "    discountType\n" +
      "    discountValue\n" +
      "  }\n" +
      "}");

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "requestAccessCode";
    }
  };

  private final RequestAccessCodeMutation.Variables variables;

  /**
   * All three arguments are required by the query document, so each is rejected here if null.
   */
  public RequestAccessCodeMutation(String firstName, String lastName,
      String phoneNumber) {
    z1.g_2.b(firstName, "firstName == null");
    z1.g_2.b(lastName, "lastName == null");
    z1.g_2.b(phoneNumber, "phoneNumber == null");
    variables = new RequestAccessCodeMutation.Variables(firstName, lastName, phoneNumber);
  }

  @Override
  public String a() {
    // Fixed hex identifier for this operation; it must be kept in step with QUERY_DOCUMENT.
    return "29675a7dcb8401e93f299b70b07ec7a4e088766a1296cb4e0d2013834cb702d7";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RequestAccessCodeMutation.Variables e() {
    return variables;
  }

  @Override
  public x1.m_2<RequestAccessCodeMutation.Data> b() {
    return new RequestAccessCodeMutation.Data.Mapper();
  }

  @Override
  public RequestAccessCodeMutation.Data d(RequestAccessCodeMutation.Data data) {
    return data;
  }

  public static RequestAccessCodeMutation.Builder builder() {
    return new RequestAccessCodeMutation.Builder();
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private String firstName;

    private String lastName;

    private String phoneNumber;

    Builder() {
    }

    public RequestAccessCodeMutation.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    public RequestAccessCodeMutation.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    public RequestAccessCodeMutation.Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    /**
     * Build the request model.
     */
    public RequestAccessCodeMutation build() {
      // These checks repeat the constructor's so a builder missing a field fails with a message
      // naming it.
      z1.g_2.b(firstName, "firstName == null");
      z1.g_2.b(lastName, "lastName == null");
      z1.g_2.b(phoneNumber, "phoneNumber == null");
      return new RequestAccessCodeMutation(firstName, lastName, phoneNumber);
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    private final String firstName;

    private final String lastName;

    private final String phoneNumber;

    /**
     * Insertion order is kept, so b() lists the variables as firstName, lastName, phoneNumber.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String firstName, String lastName, String phoneNumber) {
      this.firstName = firstName;
      this.lastName = lastName;
      this.phoneNumber = phoneNumber;
      this.valueMap.put("firstName", firstName);
      this.valueMap.put("lastName", lastName);
      this.valueMap.put("phoneNumber", phoneNumber);
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public x1.d_2 a() {
      return new x1.d_2() {
        @Override
        public void a(x1.e_2 writer) throws IOException {
          writer.a("firstName", firstName);
          writer.a("lastName", lastName);
          writer.a("phoneNumber", phoneNumber);
        }
      };
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * The nested object is nullable, so requestAccessCode may be null when the server returns no
     * code.
     */
    static final x1.l_2[] $responseFields = {
      x1.l_2.j("requestAccessCode", "requestAccessCode", new z1.f_2<String, Object>(3)
        .b("firstName", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "firstName")
          .a())
        .b("lastName", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "lastName")
          .a())
        .b("phoneNumber", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "phoneNumber")
          .a())
        .a(), true, Collections.emptyList())
    };

    final RequestAccessCode requestAccessCode;

    public Data(RequestAccessCode requestAccessCode) {
      this.requestAccessCode = requestAccessCode;
    }

    public RequestAccessCode getRequestAccessCode() {
      return requestAccessCode;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // A null nested object is written as null rather than asking it for a marshaller.
          writer.f($responseFields[0], requestAccessCode != null ? requestAccessCode.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RequestAccessCodeMutation.Data) {
        RequestAccessCodeMutation.Data that = (RequestAccessCodeMutation.Data) o;
        return ((this.requestAccessCode == null) ? (that.requestAccessCode == null) : this.requestAccessCode.equals(that.requestAccessCode));
      }
      return false;
    }

    /**
     * Caching uses two volatile fields; a racing thread may compute the value twice, but with
     * final fields it always gets the same result.
     */
    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (requestAccessCode == null) ? 0 : requestAccessCode.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Data{"
          + "requestAccessCode=" + requestAccessCode
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements x1.m_2<RequestAccessCodeMutation.Data> {
      final RequestAccessCode.Mapper requestAccessCodeFieldMapper = new RequestAccessCode.Mapper();

      @Override
      public RequestAccessCodeMutation.Data a(x1.o_2 reader) {
        // The nested reader is invoked only when the field is present; otherwise requestAccessCode
        // ends up null.
        final RequestAccessCode requestAccessCode = reader.a($responseFields[0], new x1.o_2.d_2<RequestAccessCode>() {
          @Override
          public RequestAccessCode a(x1.o_2 reader) {
            return requestAccessCodeFieldMapper.a(reader);
          }
        });
        return new RequestAccessCodeMutation.Data(requestAccessCode);
      }
    }
  }

  public static class RequestAccessCode {
    /**
     * Only __typename is non-nullable; the code, discount type and discount value may each be
     * absent. discountValue is read as the LONG custom type.
     */
    static final x1.l_2[] $responseFields = {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.k("accessCode", "accessCode", null, true, Collections.emptyList()),
      x1.l_2.k("discountType", "discountType", null, true, Collections.emptyList()),
      x1.l_2.e("discountValue", "discountValue", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    final String accessCode;

    final DiscountType discountType;

    final Long discountValue;

    public RequestAccessCode(String typename, String accessCode,
        DiscountType discountType, Long discountValue) {
      // __typename is the only field required to be non-null, which equals and hashCode rely on
      // when they call typename.equals and typename.hashCode.
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.accessCode = accessCode;
      this.discountType = discountType;
      this.discountValue = discountValue;
    }

    public String getAccessCode() {
      return this.accessCode;
    }

    public DiscountType getDiscountType() {
      return this.discountType;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a($responseFields[0], typename);
          writer.a($responseFields[1], accessCode);
          // The enum is written as its raw server value, so a round trip through safeValueOf
          // yields an equal DiscountType.
          writer.a($responseFields[2], discountType != null ? discountType.rawValue() : null);
          // The cast matches the custom-type field built with l_2.e in $responseFields; changing
          // that entry's factory breaks this cast.
          writer.d((x1.l_2.c_2) $responseFields[3], discountValue);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RequestAccessCodeMutation.RequestAccessCode) {
        RequestAccessCodeMutation.RequestAccessCode that = (RequestAccessCodeMutation.RequestAccessCode) o;
        return this.typename.equals(that.typename)
         && ((this.accessCode == null) ? (that.accessCode == null) : this.accessCode.equals(that.accessCode))
         && ((this.discountType == null) ? (that.discountType == null) : this.discountType.equals(that.discountType))
         && ((this.discountValue == null) ? (that.discountValue == null) : this.discountValue.equals(that.discountValue));
      }
      return false;
    }

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * Each field is mixed in with multiply by 1000003 then XOR, and null counts as 0; e.g., a lone
     * null field gives 1 * 1000003 ^ 0 = 1000003.
     */
    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (accessCode == null) ? 0 : accessCode.hashCode();
        h *= 1000003;
        h ^= (discountType == null) ? 0 : discountType.hashCode();
        h *= 1000003;
        h ^= (discountValue == null) ? 0 : discountValue.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "RequestAccessCode{"
          + "__typename=" + typename + ", "
          + "accessCode=" + accessCode + ", "
          + "discountType=" + discountType + ", "
          + "discountValue=" + discountValue
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements x1.m_2<RequestAccessCodeMutation.RequestAccessCode> {
      @Override
      public RequestAccessCodeMutation.RequestAccessCode a(x1.o_2 reader) {
        final String typename = reader.b($responseFields[0]);
        final String accessCode = reader.b($responseFields[1]);
        final String discountTypeString = reader.b($responseFields[2]);
        // Unknown strings are handed to safeValueOf instead of valueOf; only a null string maps to
        // a null DiscountType.
        final DiscountType discountType = discountTypeString != null ? DiscountType.safeValueOf(discountTypeString) : null;
        // Same custom-type cast as in marshaller; reading the LONG scalar goes through the custom
        // type, not a plain string read.
        final Long discountValue = reader.f((x1.l_2.c_2) $responseFields[3]);
        return new RequestAccessCodeMutation.RequestAccessCode(typename, accessCode, discountType, discountValue);
      }
    }
  }
}
