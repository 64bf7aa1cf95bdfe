/*
 * Describes a GraphQL mutation that logs a user in, or signs them up, from a login profile plus a
 * session id, and reads back the user's AuthenInfo. The builder and constructor reject missing
 * variables. The variables class exposes the inputs as a map and writes loginInput as a nested
 * object, and parse feeds the JSON reply to the library parser. Reading runs top-down through
 * three mappers: the Data mapper reads the loginOrSignUpFacebook object; its mapper reads
 * __typename and then the AuthenInfoModel fragment; the fragment mapper hands the fragment fields
 * to AuthenInfo's own mapper. Each result class is immutable and caches toString and hashCode
 * after the first call.
 */
package app.mutation;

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
import com.sylatra.data.type.UserProfileInput;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import app.model2.AuthenInfo;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class SignInUpWithFacebookMutation implements Mutation<SignInUpWithFacebookMutation.SignInUpWithFacebookData, SignInUpWithFacebookMutation.SignInUpWithFacebookData, SignInUpWithFacebookMutation.SignInUpWithFacebookVariables> {
  /**
   * The fragment is sent in the same document and spread into the selection. The customer block
   * aliases customerInfo as customer and referralCode as code, so those aliases, not the schema
   * names, are the keys in the response.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("mutation SignInUpWithFacebook($loginInput: FacebookLoginInput!, $sessionId: String!) {\n"
      + "  loginOrSignUpFacebook(loginInput: $loginInput, sessionId: $sessionId) {\n"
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
      + "}");

  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "SignInUpWithFacebook";
    }
  };

  private final SignInUpWithFacebookVariables variables;

  /**
   * Both variables are non-null in the document, so a null argument throws here before any
   * variables object exists.
   */
  public SignInUpWithFacebookMutation(UserProfileInput loginInput,
      String sessionId) {
    Utils.checkNotNull(loginInput, "loginInput == null");
    Utils.checkNotNull(sessionId, "sessionId == null");
    variables = new SignInUpWithFacebookVariables(loginInput, sessionId);
  }

  @Override
  public String operationId() {
    // A fixed string, identical for every instance whatever the variables hold.
    return "2d4e56bccdc1c0401deda994a226eadd93fe0b3dd733e1deb53b03f56efe2e57";
  }

  @Override
  public String queryDocument() {
    return queryDocument;
  }

  @Override
  public SignInUpWithFacebookVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SignInUpWithFacebookData> responseFieldMapper() {
    // Returns a fresh mapper on each call, which creates its own nested mappers, so no parse
    // shares mapper objects with another.
    return new SignInUpWithFacebookData.SignInUpWithFacebookDataMapper();
  }

  @Override
  public SignInUpWithFacebookData wrapData(SignInUpWithFacebookData data) {
    return data;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<SignInUpWithFacebookMutation.SignInUpWithFacebookData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The library parser drives this operation's mapper over the JSON in source; an IOException
    // from reading propagates.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SignInUpWithFacebookMutation.SignInUpWithFacebookData> parse(BufferedSource source) throws IOException {
    // Equivalent to the two-argument parse with the library's default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static SignInUpWithFacebookBuilder builder() {
    return new SignInUpWithFacebookBuilder();
  }

  /**
   * Both fields start null and the setters accept null. The checks happen only in build(), so a
   * missing value surfaces there.
   */
  public static final class SignInUpWithFacebookBuilder {
    private UserProfileInput loginInput;

    private String sessionId;

    SignInUpWithFacebookBuilder() {
    }

    public SignInUpWithFacebookBuilder loginInput(UserProfileInput loginInput) {
      this.loginInput = loginInput;
      return this;
    }

    public SignInUpWithFacebookBuilder sessionId(String sessionId) {
      this.sessionId = sessionId;
      return this;
    }

    /**
     * Throws with a named message if either value was never set or was set to null; the
     * constructor then repeats the same checks.
     */
    public SignInUpWithFacebookMutation build() {
      Utils.checkNotNull(loginInput, "loginInput == null");
      Utils.checkNotNull(sessionId, "sessionId == null");
      return new SignInUpWithFacebookMutation(loginInput, sessionId);
    }
  }

  public static final class SignInUpWithFacebookVariables extends Operation.Variables {
    private final UserProfileInput loginInput;

    private final String sessionId;

    /**
     * Holds the loginInput object itself, not its marshalled fields, followed by sessionId, in
     * that insertion order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    SignInUpWithFacebookVariables(UserProfileInput loginInput,
        String sessionId) {
      this.loginInput = loginInput;
      this.sessionId = sessionId;
      this.valueMap.put("loginInput", loginInput);
      this.valueMap.put("sessionId", sessionId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // loginInput is written as a nested object through its own marshaller, while sessionId
          // is a plain string. Neither can be null, because the constructor rejected nulls.
          writer.writeObject("loginInput", loginInput.marshaller());
          writer.writeString("sessionId", sessionId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class SignInUpWithFacebookData implements Operation.Data {
    /**
     * Declares one nullable object field, whose two arguments refer to the variables of the same
     * names. The mapper and the marshaller both index it as responseFields[0].
     */
    static final ResponseField[] responseFields = new ResponseField[] {
      ResponseField.forObject("loginOrSignUpFacebook", "loginOrSignUpFacebook", new UnmodifiableMapBuilder<String, Object>(2)
        .put("loginInput", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "loginInput")
          .build())
        .put("sessionId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "sessionId")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns null for this nullable field.
     */
    final LoginOrSignUpFacebook loginOrSignUpFacebook;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SignInUpWithFacebookData(LoginOrSignUpFacebook loginOrSignUpFacebook) {
      this.loginOrSignUpFacebook = loginOrSignUpFacebook;
    }

    public LoginOrSignUpFacebook getLoginOrSignUpFacebook() {
      return this.loginOrSignUpFacebook;
    }

    public LoginOrSignUpFacebook loginOrSignUpFacebook() {
      return this.loginOrSignUpFacebook;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null value rather than skipped, so the field stays
          // present in the written output.
          writer.writeObject(responseFields[0], loginOrSignUpFacebook != null ? loginOrSignUpFacebook.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "loginOrSignUpFacebook=" + loginOrSignUpFacebook
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInUpWithFacebookData) {
        SignInUpWithFacebookData that = (SignInUpWithFacebookData) o;
        // A null-safe comparison: two instances that both hold null are equal.
        return ((this.loginOrSignUpFacebook == null) ? (that.loginOrSignUpFacebook == null) : this.loginOrSignUpFacebook.equals(that.loginOrSignUpFacebook));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null child the hash is 1 * 1000003 = 1000003; otherwise the child's own hash is
      // XORed into 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (loginOrSignUpFacebook == null) ? 0 : loginOrSignUpFacebook.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class SignInUpWithFacebookDataMapper implements ResponseFieldMapper<SignInUpWithFacebookData> {
      /**
       * Created once per data mapper and reused on every call to map.
       */
      final LoginOrSignUpFacebook.LoginOrSignUpFacebookMapper loginOrSignUpFacebookFieldMapper = new LoginOrSignUpFacebook.LoginOrSignUpFacebookMapper();

      @Override
      public SignInUpWithFacebookData map(ResponseReader reader) {
        // The anonymous reader receives a reader for the nested object and forwards it to the
        // shared child mapper.
        final LoginOrSignUpFacebook loginOrSignUpFacebook = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<LoginOrSignUpFacebook>() {
          @Override public LoginOrSignUpFacebook read(ResponseReader reader) {
            return loginOrSignUpFacebookFieldMapper.map(reader);
          }
        });
        return new SignInUpWithFacebookData(loginOrSignUpFacebook);
      }
    }
  }

  public static class LoginOrSignUpFacebook {
    /**
     * __typename is a required string. The inline-fragment entry names AuthenInfo as the type
     * condition under which the fragment fields are read.
     */
    static final ResponseField[] responseFields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("AuthenInfo"))
    };

    final String typename;

    /**
     * Non-null by the constructor check; equals, hashCode and marshaller therefore call it without
     * null tests.
     */
    private final LoginOrSignUpFacebookFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public LoginOrSignUpFacebook(String typename,
        LoginOrSignUpFacebookFragments fragments) {
      // Both checks throw with the given message, so a reply lacking __typename, or one whose
      // fragment result is null, cannot produce an instance.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public LoginOrSignUpFacebookFragments getFragments() {
      return this.fragments;
    }

    public LoginOrSignUpFacebookFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first and then lets the fragments write into the same writer. The
          // fragment's fields therefore sit flat beside __typename rather than in a nested object.
          writer.writeString(responseFields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LoginOrSignUpFacebook{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LoginOrSignUpFacebook) {
        LoginOrSignUpFacebook that = (LoginOrSignUpFacebook) o;
        // Both fields are guaranteed non-null, so they are compared directly.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The two-field form is h = ((1000003 ^ typename.hashCode()) * 1000003) ^
        // fragments.hashCode(), with int overflow wrapping. The multiply between steps makes the
        // field order matter.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class LoginOrSignUpFacebookMapper implements ResponseFieldMapper<LoginOrSignUpFacebook> {
      final LoginOrSignUpFacebookFragments.LoginOrSignUpFacebookFragmentsMapper loginOrSignUpFacebookFragmentsFieldMapper = new LoginOrSignUpFacebookFragments.LoginOrSignUpFacebookFragmentsMapper();

      @Override
      public LoginOrSignUpFacebook map(ResponseReader reader) {
        // Reads __typename first. readConditional then passes the type name to the fragment reader
        // as conditionalType.
        final String typename = reader.readString(responseFields[0]);
        final LoginOrSignUpFacebookFragments fragments = reader.readConditional(responseFields[1], new ResponseReader.ConditionalTypeReader<LoginOrSignUpFacebookFragments>() {
          @Override public LoginOrSignUpFacebookFragments read(String conditionalType,
              ResponseReader reader) {
            // The fragment mapper reads from the same reader as this object, because the
            // fragment's fields are spread into it rather than nested.
            return loginOrSignUpFacebookFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new LoginOrSignUpFacebook(typename, fragments);
      }
    }

    public static class LoginOrSignUpFacebookFragments {
      /**
       * Holds the AuthenInfoModel fragment read from the enclosing object; the constructor check
       * keeps it non-null.
       */
      final AuthenInfo authenInfoModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public LoginOrSignUpFacebookFragments(AuthenInfo authenInfoModel) {
        this.authenInfoModel = Utils.checkNotNull(authenInfoModel, "authenInfoModel == null");
      }

      public AuthenInfo getAuthenInfoModel() {
        return this.authenInfoModel;
      }

      public AuthenInfo authenInfoModel() {
        return this.authenInfoModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (authenInfoModel!= null) {
              authenInfoModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "authenInfoModel=" + authenInfoModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof LoginOrSignUpFacebookFragments) {
          LoginOrSignUpFacebookFragments that = (LoginOrSignUpFacebookFragments) o;
          // Compared directly, since the constructor rejects a null model.
          return this.authenInfoModel.equals(that.authenInfoModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // With one field the hash is 1000003 ^ authenInfoModel.hashCode(), computed once and
          // then cached.
          h ^= authenInfoModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class LoginOrSignUpFacebookFragmentsMapper {
        /**
         * Created once per fragments mapper and reused on every call.
         */
        final AuthenInfo.AuthenInfoMapper authenInfoModelFieldMapper = new AuthenInfo.AuthenInfoMapper();

        public LoginOrSignUpFacebookFragments map(ResponseReader reader, String conditionalType) {
          // AuthenInfo's mapper reads the fragment fields from the current object. A null result
          // fails here with a named message before the constructor's own check.
          AuthenInfo authenInfoModel = authenInfoModelFieldMapper.map(reader);
          return new LoginOrSignUpFacebookFragments(Utils.checkNotNull(authenInfoModel, "authenInfoModel == null"));
        }
      }
    }
  }
}
