/*
 * Sends a password sign-up GraphQL mutation and maps its reply into immutable value objects. The
 * reply's signUpPassword object is read as a __typename plus the AuthenInfoModel fragment. The
 * fragment's fields are mapped by AuthenInfo.AuthenInfoMapper from the same reader. Parsing flows
 * from parse through SimpleOperationResponseParser into Data.DataMapper, then
 * SignUpPasswordMapper, then FragmentsMapper. Each nested level caches its hashCode and toString
 * and can be marshalled back out in the same shape.
 */
package app.mutation;

import app.model2.AuthenInfo;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Arrays;
import java.util.Collections;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

@SuppressWarnings("ALL")
public final class SignUpPasswordMutation implements Mutation<SignUpPasswordMutation.Data, SignUpPasswordMutation.Data, SignUpPasswordMutation.Variables> {
  /**
   * The fragment definition is sent with the operation. Because of the aliases customer and code,
   * the reply uses those keys rather than customerInfo and referralCode.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation SignUpWithPasswordDeprecated($phoneOrEmail: String, $firstName: String, $lastName: String, $password: String, $sessionId: String!) {\n"
      + "  signUpPassword(phoneOrEmail: $phoneOrEmail, firstName: $firstName, lastName: $lastName, password: $password, sessionId: $sessionId) {\n"
      + "    __typename\n"
      + "    ...AuthenInfoModel\n"
      + "  }\n"
      + "}\n"
      + "fragment AuthenInfoModel on AuthenInfo {\n"
      + "  __typename\n"
      + "  firstName\n"
      + "  lastName\n"
      + "  email\n"
      + "  phone\n"
      + "  token\n"
      + "  refreshToken\n"
      + "  avatarUrl\n"
      + "  coverPhotoUrl\n"
      + "  gender\n"
      + "  birthday\n"
      + "  customer: customerInfo {\n"
      + "    __typename\n"
      + "    id\n"
      + "    code: referralCode\n"
      + "    provider\n"
      + "  }\n"
      + "}"
  );

  /**
   * Returned by name(); it matches the operation name written in OPERATION_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "SignUpWithPasswordDeprecated";
    }
  };

  @Override
  public String operationId() {
    return "5fd65db0489c77ee5c0b2a9e9e6d81b8286e8a28ef682fbd9e62d07e735adf27";
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped result type, so the parsed data passes through
    // unchanged.
    return data;
  }

  @Override
  public Variables variables() {
    return emptyVariables();
  }

  public Variables emptyVariables() {
    return null;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<SignUpPasswordMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Parses the JSON reply into Data through responseFieldMapper(), using the supplied scalar
    // adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SignUpPasswordMutation.Data> parse(BufferedSource source) throws IOException {
    // Uses the library's default scalar adapters when the caller supplies none.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  public static final class Variables extends Operation.Variables {
  }

  public static class Data implements Operation.Data {
    /**
     * The five argument entries bind each argument of signUpPassword to the operation variable of
     * the same name. The true flag marks the result object optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("signUpPassword", "signUpPassword",
        new UnmodifiableMapBuilder<String, Object>(5)
          .put("phoneOrEmail", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "phoneOrEmail")
            .build())
          .put("firstName", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "firstName")
            .build())
          .put("lastName", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "lastName")
            .build())
          .put("password", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "password")
            .build())
          .put("sessionId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "sessionId")
            .build())
          .build(), true, Collections.emptyList())
    };

    /**
     * May be null, because the field is declared optional in FIELDS.
     */
    final SignUpPassword signUpPassword;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    public Data(SignUpPassword signUpPassword) {
      this.signUpPassword = signUpPassword;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null signUpPassword is written as a null object instead of calling marshaller on it.
          writer.writeObject(FIELDS[0], signUpPassword != null ? signUpPassword.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equal when both children are null, or when the children are equal.
        return ((this.signUpPassword == null) ? (that.signUpPassword == null) : this.signUpPassword.equals(that.signUpPassword));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Memoized on first call. With a null child the hash is 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (signUpPassword == null) ? 0 : signUpPassword.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // With a null child the cached text is "Data{signUpPassword=null}".
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "signUpPassword=" + signUpPassword
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final SignUpPassword.SignUpPasswordMapper signUpPasswordFieldMapper = new SignUpPassword.SignUpPasswordMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Delegates the nested object to the shared child mapper; a null object in the reply
        // leaves the field null.
        final SignUpPassword signUpPassword = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SignUpPassword>() {
          @Override
          public SignUpPassword read(ResponseReader reader) {
            return signUpPasswordFieldMapper.map(reader);
          }
        });
        return new Data(signUpPassword);
      }
    }
  }

  public static class SignUpPassword {
    /**
     * The second entry is a fragment pseudo-field keyed on __typename. Its type condition list
     * names AuthenInfo, which gates whether the fragment fields are read.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AuthenInfo"))
    };

    final String typename;

    /**
     * Wraps the fragment data, which lives beside __typename in the same JSON object rather than
     * under its own key.
     */
    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeMemoized;

    /**
     * Both values are required, so a reply without __typename or without fragment data fails here.
     */
    public SignUpPassword(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The fragment writes its fields into the same writer just after __typename, flattening
          // them into one object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignUpPassword) {
        SignUpPassword that = (SignUpPassword) o;
        // No null checks are needed, since the constructor rejects null for both fields.
        return ((this.typename.equals(that.typename)))
          && ((this.fragments.equals(that.fragments)));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ fragments.hashCode(), with
      // int overflow wrapping.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeMemoized = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // Caches the combined text, including the fragment's own toString.
      if (cachedToString == null) {
        cachedToString = "SignUpPassword{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    public static final class SignUpPasswordMapper implements ResponseFieldMapper<SignUpPassword> {
      /**
       * Created once per SignUpPasswordMapper and reused for every object it maps.
       */
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public SignUpPassword map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readConditional hands the reader and the object's type name to this callback, which
        // builds the Fragments wrapper.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new SignUpPassword(typename, fragments);
      }
    }

    /**
     * Holds the fields selected by the AuthenInfoModel fragment as one AuthenInfo value.
     */
    public static class Fragments {
      final AuthenInfo authenInfoModel;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeMemoized;

      public Fragments(AuthenInfo authenInfoModel) {
        // Non-null is enforced here, so equals and hashCode can call authenInfoModel without
        // checks.
        this.authenInfoModel = Utils.checkNotNull(authenInfoModel, "authenInfoModel == null");
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final AuthenInfo $authenInfoModel = authenInfoModel;
            if ($authenInfoModel != null) {
              $authenInfoModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          // Equality depends only on the wrapped AuthenInfo value.
          return ((this.authenInfoModel.equals(that.authenInfoModel)));
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Memoized on first call as 1 * 1000003 ^ authenInfoModel.hashCode().
        if (!hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= authenInfoModel.hashCode();
          cachedHashCode = h;
          hashCodeMemoized = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          // Delegates to AuthenInfo's own text, cached after the first call.
          cachedToString = "Fragments{"
            + "authenInfoModel=" + authenInfoModel
            + "}";
        }
        return cachedToString;
      }

      public static final class FragmentsMapper {
        /**
         * Created once per FragmentsMapper and reused for each fragment it maps.
         */
        final AuthenInfo.AuthenInfoMapper authenInfoModelFieldMapper = new AuthenInfo.AuthenInfoMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // Reads the fragment's fields from the same reader as the outer object, since they sit
          // beside __typename in the reply.
          AuthenInfo authenInfoModel = authenInfoModelFieldMapper.map(reader);
          // A null result from the AuthenInfo mapper fails here with the message "authenInfoModel
          // == null".
          return new Fragments(Utils.checkNotNull(authenInfoModel, "authenInfoModel == null"));
        }
      }
    }
  }
}
