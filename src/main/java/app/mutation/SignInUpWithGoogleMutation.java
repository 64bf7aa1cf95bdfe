/*
 * Describes a GraphQL mutation that signs a user in, or up, with a single Google ID token, and
 * reads back the AuthenInfo of the result. The constructor and builder reject a null token. The
 * variables class holds the token both as a map entry and as a marshalled string, and it is sent
 * with queryDocument. On reply, parse hands the JSON to the library parser, which runs a chain of
 * mappers: the Data mapper reads signInWithGoogle; its mapper reads __typename and the fragment;
 * the fragment mapper delegates to AuthenInfo's mapper. Each result object is immutable and
 * memoises its toString and hashCode.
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

public final class SignInUpWithGoogleMutation implements Mutation<SignInUpWithGoogleMutation.SignInUpWithGoogleData, SignInUpWithGoogleMutation.SignInUpWithGoogleData, SignInUpWithGoogleMutation.SignInUpWithGoogleVariables> {
  /**
   * The operation name SignInUpWithGoogle differs from the root field signInWithGoogle, and
   * responseFields and the result class use the root field name. The aliases customer and code
   * become the response keys for customerInfo and referralCode.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("mutation SignInUpWithGoogle($idToken: String!) {\n"
      + "  signInWithGoogle(idToken : $idToken) {\n"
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
      return "SignInUpWithGoogle";
    }
  };

  private final SignInUpWithGoogleVariables variables;

  /**
   * The document declares idToken as String!, so a null token is rejected here rather than sent.
   */
  public SignInUpWithGoogleMutation(String idToken) {
    Utils.checkNotNull(idToken, "idToken == null");
    variables = new SignInUpWithGoogleVariables(idToken);
  }

  @Override
  public String operationId() {
    // A fixed string, the same for every instance regardless of the token.
    return "d0b10bf867b72c65b7ac65df75cc5de87604f8f936674f670ee143f206612675";
  }

  @Override
  public String queryDocument() {
    return queryDocument;
  }

  @Override
  public SignInUpWithGoogleVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<SignInUpWithGoogleData> responseFieldMapper() {
    // A fresh mapper per call; each one builds its own nested mappers.
    return new SignInUpWithGoogleData.SignInUpWithGoogleDataMapper();
  }

  @Override
  public SignInUpWithGoogleData wrapData(SignInUpWithGoogleData data) {
    // The data type and the wrapped type are the same class, so the data is returned unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<SignInUpWithGoogleMutation.SignInUpWithGoogleData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The library parser applies this operation's mapper to the JSON in source; read failures
    // surface as IOException.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<SignInUpWithGoogleMutation.SignInUpWithGoogleData> parse(BufferedSource source) throws IOException {
    // Equivalent to the two-argument parse with the library's default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static SignInUpWithGoogleBuilder builder() {
    return new SignInUpWithGoogleBuilder();
  }

  /**
   * Holds the token until build(). The setter does no validation, so a null token is caught only
   * when building.
   */
  public static final class SignInUpWithGoogleBuilder {
    private String idToken;

    SignInUpWithGoogleBuilder() {
    }

    public SignInUpWithGoogleBuilder idToken(String idToken) {
      this.idToken = idToken;
      return this;
    }

    /**
     * Fails fast on a missing token; the constructor then checks it again.
     */
    public SignInUpWithGoogleMutation build() {
      Utils.checkNotNull(idToken, "idToken == null");
      return new SignInUpWithGoogleMutation(idToken);
    }
  }

  public static final class SignInUpWithGoogleVariables extends Operation.Variables {
    private final String idToken;

    /**
     * Has exactly one entry, idToken, because the token is always required.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    SignInUpWithGoogleVariables(String idToken) {
      this.idToken = idToken;
      this.valueMap.put("idToken", idToken);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Always written, since the constructor guarantees the token is non-null.
          writer.writeString("idToken", idToken);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view; callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class SignInUpWithGoogleData implements Operation.Data {
    /**
     * Declares one nullable object field, whose idToken argument refers to the variable of the
     * same name. It is read and written through responseFields[0].
     */
    static final ResponseField[] responseFields = new ResponseField[] {
      ResponseField.forObject("signInWithGoogle", "signInWithGoogle", new UnmodifiableMapBuilder<String, Object>(1)
        .put("idToken", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "idToken")
          .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns null for this field.
     */
    final SignInWithGoogle signInWithGoogle;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SignInUpWithGoogleData(SignInWithGoogle signInWithGoogle) {
      this.signInWithGoogle = signInWithGoogle;
    }

    public SignInWithGoogle getSignInWithGoogle() {
      return this.signInWithGoogle;
    }

    public SignInWithGoogle signInWithGoogle() {
      return this.signInWithGoogle;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as null rather than omitted.
          writer.writeObject(responseFields[0], signInWithGoogle != null ? signInWithGoogle.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "signInWithGoogle=" + signInWithGoogle
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SignInUpWithGoogleData) {
        SignInUpWithGoogleData that = (SignInUpWithGoogleData) o;
        // A null-safe comparison: two instances both holding null are equal.
        return ((this.signInWithGoogle == null) ? (that.signInWithGoogle == null) : this.signInWithGoogle.equals(that.signInWithGoogle));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked case: a null child hashes to 1000003, and a non-null one to 1000003 XOR the child's
      // hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (signInWithGoogle == null) ? 0 : signInWithGoogle.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class SignInUpWithGoogleDataMapper implements ResponseFieldMapper<SignInUpWithGoogleData> {
      /**
       * Built once per data mapper and reused for every map call.
       */
      final SignInWithGoogle.SignInWithGoogleMapper signInWithGoogleFieldMapper = new SignInWithGoogle.SignInWithGoogleMapper();

      @Override
      public SignInUpWithGoogleData map(ResponseReader reader) {
        // Forwards the nested object's reader to the shared child mapper.
        final SignInWithGoogle signInWithGoogle = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<SignInWithGoogle>() {
          @Override public SignInWithGoogle read(ResponseReader reader) {
            return signInWithGoogleFieldMapper.map(reader);
          }
        });
        return new SignInUpWithGoogleData(signInWithGoogle);
      }
    }
  }

  public static class SignInWithGoogle {
    /**
     * __typename is required. The inline-fragment entry lists AuthenInfo as its type condition for
     * reading the fragment fields.
     */
    static final ResponseField[] responseFields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInlineFragment("__typename", "__typename", Arrays.asList("AuthenInfo"))
    };

    final String typename;

    /**
     * Guaranteed non-null by the constructor, so equals and hashCode use it unguarded.
     */
    private final SignInWithGoogleFragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public SignInWithGoogle(String typename, SignInWithGoogleFragments fragments) {
      // Either check throws with its message, so no instance exists without a type name and
      // fragments.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public SignInWithGoogleFragments getFragments() {
      return this.fragments;
    }

    public SignInWithGoogleFragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The fragment fields go into the same writer right after __typename, flat rather than
          // nested.
          writer.writeString(responseFields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SignInWithGoogle{"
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
      if (o instanceof SignInWithGoogle) {
        SignInWithGoogle that = (SignInWithGoogle) o;
        // Both fields are non-null by construction, so they are compared directly.
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The result equals ((1000003 ^ typename.hashCode()) * 1000003) ^ fragments.hashCode()
        // under int wraparound; swapping the two fields changes the value.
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

    public static final class SignInWithGoogleMapper implements ResponseFieldMapper<SignInWithGoogle> {
      final SignInWithGoogleFragments.SignInWithGoogleFragmentsMapper signInWithGoogleFragmentsFieldMapper = new SignInWithGoogleFragments.SignInWithGoogleFragmentsMapper();

      @Override
      public SignInWithGoogle map(ResponseReader reader) {
        // __typename comes first; readConditional then hands the type name to the fragment reader.
        final String typename = reader.readString(responseFields[0]);
        final SignInWithGoogleFragments fragments = reader.readConditional(responseFields[1], new ResponseReader.ConditionalTypeReader<SignInWithGoogleFragments>() {
          @Override public SignInWithGoogleFragments read(String conditionalType,
              ResponseReader reader) {
            // Uses the same reader as the enclosing object, because the fragment's fields are
            // spread into it.
            return signInWithGoogleFragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new SignInWithGoogle(typename, fragments);
      }
    }

    public static class SignInWithGoogleFragments {
      /**
       * The AuthenInfoModel fragment of the enclosing object; the constructor keeps it non-null.
       */
      final AuthenInfo authenInfoModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public SignInWithGoogleFragments(AuthenInfo authenInfoModel) {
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
        // The nested model's text is captured on the first call and reused afterwards.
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
        if (o instanceof SignInWithGoogleFragments) {
          SignInWithGoogleFragments that = (SignInWithGoogleFragments) o;
          // Compared directly, since a null model cannot reach this object.
          return this.authenInfoModel.equals(that.authenInfoModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= authenInfoModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class SignInWithGoogleFragmentsMapper {
        /**
         * Built once per fragments mapper and reused for every call.
         */
        final AuthenInfo.AuthenInfoMapper authenInfoModelFieldMapper = new AuthenInfo.AuthenInfoMapper();

        public SignInWithGoogleFragments map(ResponseReader reader, String conditionalType) {
          // AuthenInfo's mapper reads the fragment fields from the current object. A null result
          // fails here with a named message.
          AuthenInfo authenInfoModel = authenInfoModelFieldMapper.map(reader);
          return new SignInWithGoogleFragments(Utils.checkNotNull(authenInfoModel, "authenInfoModel == null"));
        }
      }
    }
  }
}
