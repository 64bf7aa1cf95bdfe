package app.mutation;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request model for requestInvitationCode; five required string arguments, and the response is a
 * nullable Boolean.
 */
public final class RequestInvitationCodeMutation implements x1.g_2<RequestInvitationCodeMutation.Data, RequestInvitationCodeMutation.Data, RequestInvitationCodeMutation.Variables> {
  public static final String QUERY_DOCUMENT = e2.d_2.a("mutation requestInvitationCode($firstName: String!, $lastName: String!, $email: String!, $districtCode: String!, $phoneNumber: String!) {\n" +
      "  requestInvitationCode(firstName: $firstName, lastName: $lastName, email: $email, districtCode: $districtCode, phoneNumber: $phoneNumber)\n" +
      "}");

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "requestInvitationCode";
    }
  };

  private final RequestInvitationCodeMutation.Variables variables;

  /**
   * Every argument is declared non-null in the query document, so each is checked here before
   * Variables is built.
   */
  public RequestInvitationCodeMutation(String firstName, String lastName,
      String email, String districtCode, String phoneNumber) {
    z1.g_2.b(firstName, "firstName == null");
    z1.g_2.b(lastName, "lastName == null");
    z1.g_2.b(email, "email == null");
    z1.g_2.b(districtCode, "districtCode == null");
    z1.g_2.b(phoneNumber, "phoneNumber == null");
    variables = new RequestInvitationCodeMutation.Variables(firstName, lastName, email, districtCode, phoneNumber);
  }

  @Override
  public String a() {
    // Fixed hex identifier for this operation; it must be kept in step with QUERY_DOCUMENT.
    return "354cbf3eac4f98bf60a0095961f4cd5365982a9b8e94ae4e6aabefdf6318ebb2";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RequestInvitationCodeMutation.Variables e() {
    return variables;
  }

  @Override
  public x1.m_2<RequestInvitationCodeMutation.Data> b() {
    return new RequestInvitationCodeMutation.Data.Mapper();
  }

  @Override
  public RequestInvitationCodeMutation.Data d(RequestInvitationCodeMutation.Data data) {
    return data;
  }

  public static RequestInvitationCodeMutation.Builder builder() {
    return new RequestInvitationCodeMutation.Builder();
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  public static final class Builder {
    private String firstName;

    private String lastName;

    private String email;

    private String districtCode;

    private String phoneNumber;

    Builder() {
    }

    public RequestInvitationCodeMutation.Builder firstName(String firstName) {
      this.firstName = firstName;
      return this;
    }

    public RequestInvitationCodeMutation.Builder lastName(String lastName) {
      this.lastName = lastName;
      return this;
    }

    public RequestInvitationCodeMutation.Builder email(String email) {
      this.email = email;
      return this;
    }

    public RequestInvitationCodeMutation.Builder districtCode(String districtCode) {
      this.districtCode = districtCode;
      return this;
    }

    public RequestInvitationCodeMutation.Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    /**
     * Build the request model.
     */
    public RequestInvitationCodeMutation build() {
      // The builder checks every field again so a missing setter call fails with the field's name
      // instead of a later error.
      z1.g_2.b(firstName, "firstName == null");
      z1.g_2.b(lastName, "lastName == null");
      z1.g_2.b(email, "email == null");
      z1.g_2.b(districtCode, "districtCode == null");
      z1.g_2.b(phoneNumber, "phoneNumber == null");
      return new RequestInvitationCodeMutation(firstName, lastName, email, districtCode, phoneNumber);
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    private final String firstName;

    private final String lastName;

    private final String email;

    private final String districtCode;

    private final String phoneNumber;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Parameter order here is firstName, lastName, email, districtCode, phoneNumber; the
     * constructor passes them in the same order, and swapping two adjacent Strings would still
     * compile.
     */
    Variables(String firstName, String lastName, String email,
        String districtCode, String phoneNumber) {
      this.firstName = firstName;
      this.lastName = lastName;
      this.email = email;
      this.districtCode = districtCode;
      this.phoneNumber = phoneNumber;
      // Map order follows these puts; b() returns a read-only view of the same map.
      this.valueMap.put("firstName", firstName);
      this.valueMap.put("lastName", lastName);
      this.valueMap.put("email", email);
      this.valueMap.put("districtCode", districtCode);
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
          // The write order matches the map order; reordering only changes the JSON key order, not
          // the meaning.
          writer.a("firstName", firstName);
          writer.a("lastName", lastName);
          writer.a("email", email);
          writer.a("districtCode", districtCode);
          writer.a("phoneNumber", phoneNumber);
        }
      };
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * Each of the five arguments refers to the variable of the same name; the Boolean result is
     * nullable.
     */
    static final x1.l_2[] $responseFields = {
      x1.l_2.d("requestInvitationCode", "requestInvitationCode", new z1.f_2<String, Object>(5)
        .b("firstName", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "firstName")
          .a())
        .b("lastName", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "lastName")
          .a())
        .b("email", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "email")
          .a())
        .b("districtCode", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "districtCode")
          .a())
        .b("phoneNumber", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "phoneNumber")
          .a())
        .a(), true, Collections.emptyList())
    };

    final Boolean requestInvitationCode;

    public Data(Boolean requestInvitationCode) {
      this.requestInvitationCode = requestInvitationCode;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.b($responseFields[0], requestInvitationCode);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RequestInvitationCodeMutation.Data) {
        RequestInvitationCodeMutation.Data that = (RequestInvitationCodeMutation.Data) o;
        return ((this.requestInvitationCode == null) ? (that.requestInvitationCode == null) : this.requestInvitationCode.equals(that.requestInvitationCode));
      }
      return false;
    }

    /**
     * hashCode is cached after the first call; this holds because requestInvitationCode is final.
     */
    private transient volatile int hashCode;

    private transient volatile boolean hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (requestInvitationCode == null) ? 0 : requestInvitationCode.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    /**
     * toString is built once and cached; a null result prints as "null".
     */
    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Data{"
          + "requestInvitationCode=" + requestInvitationCode
          + "}";
      }
      return toString;
    }

    public static final class Mapper implements x1.m_2<RequestInvitationCodeMutation.Data> {
      @Override
      public RequestInvitationCodeMutation.Data a(x1.o_2 reader) {
        // A null or missing field gives Data holding null rather than throwing.
        final Boolean requestInvitationCode = reader.g($responseFields[0]);
        return new RequestInvitationCodeMutation.Data(requestInvitationCode);
      }
    }
  }
}
