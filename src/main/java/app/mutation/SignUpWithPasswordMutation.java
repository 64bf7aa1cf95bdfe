/*
 * Sends a password sign-up request and reads back the account result as a nested object. Five
 * inputs are optional Input wrappers and sessionId is required; Variables records which optional
 * inputs were set, and both valueMap and the marshaller leave out the rest. On the response side,
 * parse drives Data.DataMapper, which reads the signUpWithPassword object through the nested
 * SignUpResult mapper. That mapper passes the same reader on to app.model2.SignUpResult's mapper
 * by way of Fragments. Inside this class the nested SignUpResult shadows the imported
 * app.model2.SignUpResult, which is why the model type is always written with its full name.
 */
package app.mutation;

import app.model2.SignUpResult;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class SignUpWithPasswordMutation implements Mutation<SignUpWithPasswordMutation.Data, SignUpWithPasswordMutation.Data, SignUpWithPasswordMutation.Variables> {
  /**
   * The mutation field selects only __typename plus a fragment spread. The fragment definition has
   * to sit in the same document, because the spread refers to it by name.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation SignUpWithPassword($phoneNumber: String, $firstName: String, $lastName: String, $password: String, $accessCode: String, $sessionId: String!) {\n"
    + "  signUpWithPassword(phoneNumber: $phoneNumber, firstName: $firstName, lastName: $lastName, password: $password, accessCode: $accessCode, sessionId: $sessionId) {\n"
    + "    __typename\n"
    + "    ...SignUpResultModel\n"
    + "  }\n"
    + "}\n"
    + "fragment SignUpResultModel on SignUpResult {\n"
    + "  __typename\n"
    + "  accessToken\n"
    + "  refreshToken\n"
    + "  customerInfo {\n"
    + "    __typename\n"
    + "    id\n"
    + "    referralCode\n"
    + "    firstName\n"
    + "    lastName\n"
    + "    email\n"
    + "    phoneNumber\n"
    + "    avatarUrl\n"
    + "    coverPhotoUrl\n"
    + "    gender\n"
    + "    birthday\n"
    + "    provider\n"
    + "  }\n"
    + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SignUpWithPassword";
    }
  };

  private final Variables variables;

  /**
   * Only the wrappers are null-checked. A wrapper that is defined may still carry a null value,
   * and that value reaches both valueMap and the marshaller.
   */
  public SignUpWithPasswordMutation(
      Input<String> phoneNumber,
      Input<String> firstName,
      Input<String> lastName,
      Input<String> password,
      Input<String> accessCode,
      String sessionId) {
    Utils.checkNotNull(phoneNumber, "phoneNumber == null");
    Utils.checkNotNull(firstName, "firstName == null");
    Utils.checkNotNull(lastName, "lastName == null");
    Utils.checkNotNull(password, "password == null");
    Utils.checkNotNull(accessCode, "accessCode == null");
    Utils.checkNotNull(sessionId, "sessionId == null");
    this.variables = new Variables(phoneNumber, firstName, lastName, password, accessCode, sessionId);
  }

  @Override
  public String operationId() {
    return "698ab94a1c40e32af30a88013b85be3cd41f848d1c01d1c0d9217c8101241efd";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SignUpWithPasswordMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SignUpWithPasswordMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, because every variable here is a String.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Each optional field starts absent, so an input whose setter is never called is left out of
     * both valueMap and the marshalled variables.
     */
    private Input<String> phoneNumber = Input.absent();
    private Input<String> firstName = Input.absent();
    private Input<String> lastName = Input.absent();
    private Input<String> password = Input.absent();
    private Input<String> accessCode = Input.absent();
    private String sessionId;

    Builder() {
    }

    public Builder setPhoneNumber(String phoneNumber) {
      // Input.fromNullable marks the input as set even when the argument is null, so calling a
      // setter with null sends that key rather than omitting it.
      this.phoneNumber = Input.fromNullable(phoneNumber);
      return this;
    }

    public Builder setFirstName(String firstName) {
      this.firstName = Input.fromNullable(firstName);
      return this;
    }

    public Builder setLastName(String lastName) {
      this.lastName = Input.fromNullable(lastName);
      return this;
    }

    public Builder setPassword(String password) {
      this.password = Input.fromNullable(password);
      return this;
    }

    public Builder setAccessCode(String accessCode) {
      this.accessCode = Input.fromNullable(accessCode);
      return this;
    }

    /**
     * Kept as a plain String because sessionId is the one non-null variable in the operation
     * signature.
     */
    public Builder setSessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    public SignUpWithPasswordMutation build() {
      // Only sessionId needs checking here; each optional field always holds a wrapper, at worst
      // an absent one.
      Utils.checkNotNull(sessionId, "sessionId == null");
      return new SignUpWithPasswordMutation(phoneNumber, firstName, lastName, password, accessCode, sessionId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> phoneNumber;
    private final Input<String> firstName;
    private final Input<String> lastName;
    private final Input<String> password;
    private final Input<String> accessCode;
    private final String sessionId;
    /**
     * Key order follows the order of the puts below, which matches the order in which the
     * marshaller writes fields.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap();

    Variables(
        Input<String> phoneNumber,
        Input<String> firstName,
        Input<String> lastName,
        Input<String> password,
        Input<String> accessCode,
        String sessionId) {
      this.phoneNumber = phoneNumber;
      this.firstName = firstName;
      this.lastName = lastName;
      this.password = password;
      this.accessCode = accessCode;
      this.sessionId = sessionId;
      // Optional inputs are only included when they were explicitly set
      if (phoneNumber.defined) {
        this.valueMap.put("phoneNumber", phoneNumber.value);
      }
      if (firstName.defined) {
        this.valueMap.put("firstName", firstName.value);
      }
      if (lastName.defined) {
        this.valueMap.put("lastName", lastName.value);
      }
      if (password.defined) {
        this.valueMap.put("password", password.value);
      }
      if (accessCode.defined) {
        this.valueMap.put("accessCode", accessCode.value);
      }
      // sessionId is added unconditionally, unlike the optional keys above it.
      this.valueMap.put("sessionId", sessionId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These defined checks mirror the ones in the constructor. If one side changes without
          // the other, valueMap and the serialized variables disagree.
          if (Variables.this.phoneNumber.defined) {
            writer.writeString("phoneNumber", (String) Variables.this.phoneNumber.value);
          }
          if (Variables.this.firstName.defined) {
            writer.writeString("firstName", (String) Variables.this.firstName.value);
          }
          if (Variables.this.lastName.defined) {
            writer.writeString("lastName", (String) Variables.this.lastName.value);
          }
          if (Variables.this.password.defined) {
            writer.writeString("password", (String) Variables.this.password.value);
          }
          if (Variables.this.accessCode.defined) {
            writer.writeString("accessCode", (String) Variables.this.accessCode.value);
          }
          // Always written last, matching its place in valueMap.
          writer.writeString("sessionId", Variables.this.sessionId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Each of the six arguments is bound to the variable of the same name, and the true flag marks
     * the returned object as nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("signUpWithPassword", "signUpWithPassword", new UnmodifiableMapBuilder<String, Object>(6)
        .put("phoneNumber", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
        .put("variableName", "phoneNumber").build())
      .put("firstName", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "firstName").build())
      .put("lastName", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "lastName").build())
      .put("password", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "password").build())
      .put("accessCode", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "accessCode").build())
      .put("sessionId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "sessionId").build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Declared with the nested SignUpResult type, not the imported model, because of the
     * shadowing.
     */
    final SignUpResult signUpWithPassword;

    private volatile transient String toString;

    private volatile transient int hashCode;

    private volatile transient boolean hashCodeMemoized;

    public Data(SignUpResult signUpWithPassword) {
      this.signUpWithPassword = signUpWithPassword;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object rather than calling marshaller on null.
          writer.writeObject(FIELDS[0], signUpWithPassword != null ? signUpWithPassword.marshaller() : null);
        }
      };
    }

    public SignUpResult getSignUpWithPassword() {
      return signUpWithPassword;
    }

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Data{"
          + "signUpWithPassword=" + signUpWithPassword
          + "}";
      }
      return toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.signUpWithPassword == null) ? (that.signUpWithPassword == null) : this.signUpWithPassword.equals(that.signUpWithPassword));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example: with a null result the hash is 1000003; otherwise it is 1000003 XOR the
        // nested object's hash.
        h ^= (signUpWithPassword == null) ? 0 : signUpWithPassword.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for every read.
       */
      final SignUpResult.SignUpResultMapper signUpResultMapper = new SignUpResult.SignUpResultMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Hands the object's contents to signUpResultMapper, which builds the nested SignUpResult
        // from them.
        final SignUpResult signUpWithPassword = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SignUpResult>() {
          @Override
          public SignUpResult read(ResponseReader reader) {
            return signUpResultMapper.map(reader);
          }
        });
        return new Data(signUpWithPassword);
      }
    }
  }

  /**
   * Holds the result object's __typename together with its fragment data.
   */
  public static class SignUpResult {
    /**
     * FIELDS[0] reads __typename as a required string. FIELDS[1] uses that same response name to
     * pick fragments, and SignUpResult is its only type condition.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("SignUpResult"))
    };

    final String typename;

    final Fragments fragments;

    private volatile transient String toString;

    private volatile transient int hashCode;

    private volatile transient boolean hashCodeMemoized;

    /**
     * Both parts are required here, so equals and hashCode below can dereference them without null
     * checks.
     */
    public SignUpResult(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The typename and the fragment's fields go to the same writer, which flattens the
          // fragment into this object the way it appears in the response.
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public Fragments getFragments() {
      return fragments;
    }

    @Override
    public String toString() {
      if (toString == null) {
        // Labelled with the operation's field name rather than the class name.
        toString = "SignUpWithPassword{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignUpResult) {
        SignUpResult that = (SignUpResult) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Fields are mixed in order: h = ((1000003 ^ typename.hashCode()) * 1000003) ^
        // fragments.hashCode(). Int overflow wraps silently, so swapping the two steps changes the
        // value.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class SignUpResultMapper implements ResponseFieldMapper<SignUpResult> {
      final Fragments.FragmentsMapper fragmentsMapper = new Fragments.FragmentsMapper();

      @Override
      public SignUpResult map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The fragments are read from this same reader, not a nested one, because a fragment
        // spread contributes its fields to this very object.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.read(reader, conditionalType);
          }
        });
        return new SignUpResult(__typename, fragments);
      }
    }

    public static class Fragments {
      /**
       * Written with its full name because the unqualified name resolves to the enclosing nested
       * class.
       */
      final app.model2.SignUpResult signUpResultModel;

      private volatile transient String toString;

      private volatile transient int hashCode;

      private volatile transient boolean hashCodeMemoized;

      public Fragments(app.model2.SignUpResult signUpResultModel) {
        // Enforces non-null, so every Fragments carries a model.
        this.signUpResultModel = Utils.checkNotNull(signUpResultModel, "signUpResultModel == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (signUpResultModel != null) {
              signUpResultModel.marshaller().marshal(writer);
            }
          }
        };
      }

      public app.model2.SignUpResult getSignUpResultModel() {
        return signUpResultModel;
      }

      @Override
      public String toString() {
        if (toString == null) {
          toString = "Fragments{"
            + "signUpResultModel=" + signUpResultModel
            + "}";
        }
        return toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // No null check is needed, since the constructor forbids a null model.
          return this.signUpResultModel.equals(that.signUpResultModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= signUpResultModel.hashCode();
          hashCode = h;
          hashCodeMemoized = true;
        }
        return hashCode;
      }

      public static final class FragmentsMapper {
        /**
         * Created once per FragmentsMapper and reused across reads.
         */
        final app.model2.SignUpResult.SignUpResultMapper signUpResultModelMapper = new app.model2.SignUpResult.SignUpResultMapper();

        /**
         * conditionalType is not consulted; the model mapper reads the fragment fields straight
         * from the reader it is given.
         */
        public Fragments read(ResponseReader reader, String conditionalType) {
          app.model2.SignUpResult signUpResultModel = signUpResultModelMapper.map(reader);
          return new Fragments(Utils.checkNotNull(signUpResultModel, "signUpResultModel == null"));
        }
      }
    }
  }
}
