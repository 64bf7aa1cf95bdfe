/*
 * Models a GraphQL mutation that sends newPassword and email to the resetPassword field and
 * selects the AuthenInfoModel fragment on the result. Both arguments are required and are held in
 * UpdateRenleTecVariables for the request. On the response path, parse passes the body to
 * SimpleOperationResponseParser. That runs UpdateRenleTecDataMapper and then
 * ResetPasswordResultMapper, which reads __typename and then the fragment through
 * ResetPasswordFragmentsMapper and AuthenInfo.AuthenInfoMapper. Marshalling walks the same tree
 * back out and hands the fragment's fields to AuthenInfo's own marshaller. Every data class
 * computes its toString and hashCode once on first use.
 */
package app.mutation;

import app.model2.AuthenInfo;

import com.apollographql.apollo.internal.QueryDocumentMinifier;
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

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class UpdateRenleTecMutation implements Mutation<UpdateRenleTecMutation.UpdateRenleTecData,
    UpdateRenleTecMutation.UpdateRenleTecData, UpdateRenleTecMutation.UpdateRenleTecVariables> {
  /**
   * The fragment definition travels in the same string as the mutation that spreads it. Inside it,
   * customer and code are aliases for customerInfo and referralCode.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation UpdateRenleTec($newPassword: String!, $email: String!) {\n"
      + "  resetPassword(newPassword: $newPassword, email: $email) {\n"
      + "    __typename\n"
      + "    ... AuthenInfoModel\n"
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
   * Matches the operation name in QUERY_DOCUMENT; the field the mutation selects is resetPassword.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateRenleTec";
    }
  };

  private final UpdateRenleTecVariables variables;

  /**
   * Both arguments are checked before the variables object is built, so neither is null in any
   * instance.
   */
  public UpdateRenleTecMutation(String newPassword, String email) {
    Utils.checkNotNull(newPassword, "newPassword == null");
    Utils.checkNotNull(email, "email == null");
    variables = new UpdateRenleTecVariables(newPassword, email);
  }

  // Hash identifying this operation
  @Override
  public String operationId() {
    return "5826abc8ebdfedb1636fe3b97e0b64ba6a2ebd7364e28591cacb4454e042f638";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateRenleTecData wrapData(UpdateRenleTecData data) {
    return data;
  }

  @Override
  public UpdateRenleTecVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateRenleTecData> responseFieldMapper() {
    return new UpdateRenleTecData.UpdateRenleTecDataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<UpdateRenleTecMutation.UpdateRenleTecData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpdateRenleTecMutation.UpdateRenleTecData> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * An alternative to the constructor; the two setters can be called in any order.
   */
  public static UpdateRenleTecBuilder builder() {
    return new UpdateRenleTecBuilder();
  }

  public static final class UpdateRenleTecBuilder {
    private String newPassword;

    private String email;

    UpdateRenleTecBuilder() {
    }

    public UpdateRenleTecBuilder setNewPassword(String newPassword) {
      this.newPassword = newPassword;
      return this;
    }

    public UpdateRenleTecBuilder setEmail(String email) {
      this.email = email;
      return this;
    }

    /**
     * Unset fields stay null and fail these checks, so no mutation is built with a missing
     * argument.
     */
    public UpdateRenleTecMutation build() {
      Utils.checkNotNull(newPassword, "newPassword == null");
      Utils.checkNotNull(email, "email == null");
      return new UpdateRenleTecMutation(newPassword, email);
    }
  }

  public static final class UpdateRenleTecVariables extends Operation.Variables {
    private final String newPassword;

    private final String email;

    /**
     * Insertion order (newPassword, then email) is kept for valueMap(). transient keeps the map
     * out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    UpdateRenleTecVariables(String newPassword, String email) {
      this.newPassword = newPassword;
      this.email = email;
      valueMap.put("newPassword", newPassword);
      valueMap.put("email", email);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the ordered map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The names match the $newPassword and $email declarations in QUERY_DOCUMENT.
          writer.writeString("newPassword", newPassword);
          writer.writeString("email", email);
        }
      };
    }
  }

  public static class ResetPasswordResult {
    /**
     * Both entries use the key "__typename". Index 0 reads the type name as a required string.
     * Index 1 is a fragment field whose type-condition list holds only AuthenInfo, and
     * readConditional uses it to read the fragment's fields.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("AuthenInfo"))
    };

    final String typename;

    /**
     * Required: the constructor rejects null, so every result carries fragment data.
     */
    private final ResetPasswordFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public ResetPasswordResult(String typename,
        ResetPasswordFragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public ResetPasswordFragments getFragments() {
      return fragments;
    }

    /**
     * Returns the same field as getFragments.
     */
    public ResetPasswordFragments fragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(RESPONSE_FIELDS[0], typename);
          // The fragment's fields go into the same writer right after __typename, not as a nested
          // object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "ResetPassword{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ResetPasswordResult) {
        ResetPasswordResult that = (ResetPasswordResult) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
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
        // Example: h = ((1000003 ^ typename.hashCode()) * 1000003) ^ fragments.hashCode().
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class ResetPasswordResultMapper implements ResponseFieldMapper<ResetPasswordResult> {
      final ResetPasswordFragments.ResetPasswordFragmentsMapper fragmentsMapper = new ResetPasswordFragments.ResetPasswordFragmentsMapper();

      @Override
      public ResetPasswordResult map(ResponseReader reader) {
        final String typename = reader.readString(RESPONSE_FIELDS[0]);
        // The callback receives the conditional type string from the reader and passes it, with
        // the reader, to fragmentsMapper.
        final ResetPasswordFragments fragments = reader.readConditional(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<ResetPasswordFragments>() {
          @Override
          public ResetPasswordFragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new ResetPasswordResult(typename, fragments);
      }
    }

    public static class ResetPasswordFragments {
      final AuthenInfo authenInfoModel;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public ResetPasswordFragments(AuthenInfo authenInfoModel) {
        // A null model is rejected, which is why equals and hashCode dereference authenInfoModel
        // without a check.
        this.authenInfoModel = Utils.checkNotNull(authenInfoModel, "authenInfoModel == null");
      }

      public AuthenInfo getAuthenInfoModel() {
        return authenInfoModel;
      }

      public AuthenInfo authenInfoModel() {
        return authenInfoModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (authenInfoModel != null) {
              // The fragment model writes its own fields, using the writer it is given.
              authenInfoModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
            + "authenInfoModel=" + authenInfoModel
            + "}";
        }
        return toStringCache;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof ResetPasswordFragments) {
          ResetPasswordFragments that = (ResetPasswordFragments) o;
          // Equality depends only on the AuthenInfo model.
          return this.authenInfoModel.equals(that.authenInfoModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // The cached value is 1000003 ^ authenInfoModel.hashCode().
          h ^= authenInfoModel.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      public static final class ResetPasswordFragmentsMapper {
        final AuthenInfo.AuthenInfoMapper authenInfoMapper = new AuthenInfo.AuthenInfoMapper();

        /**
         * conditionalType is not used here; the reader it was given goes straight to
         * AuthenInfoMapper.
         */
        public ResetPasswordFragments map(ResponseReader reader, String conditionalType) {
          AuthenInfo authenInfoModel = authenInfoMapper.map(reader);
          // A null result from the fragment mapper fails here, and the message names the fragment
          // field.
          return new ResetPasswordFragments(Utils.checkNotNull(authenInfoModel, "authenInfoModel == null"));
        }
      }
    }
  }

  public static class UpdateRenleTecData implements Operation.Data {
    /**
     * Each argument maps to {kind: Variable, variableName}, so its value comes from the
     * operation's variables. The true flag marks resetPassword as nullable.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.forObject("resetPassword", "resetPassword", new UnmodifiableMapBuilder(2)
        .put("newPassword", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "newPassword")
        .build())
        .put("email", new UnmodifiableMapBuilder(2)
        .put("kind", "Variable")
        .put("variableName", "email")
        .build())
        .build(), true, Collections.emptyList())
    };

    /**
     * May be null when the response carries no resetPassword object.
     */
    final ResetPasswordResult resetPassword;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public UpdateRenleTecData(ResetPasswordResult resetPassword) {
      this.resetPassword = resetPassword;
    }

    public ResetPasswordResult getResetPassword() {
      return resetPassword;
    }

    public ResetPasswordResult resetPassword() {
      return resetPassword;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as null rather than marshalled.
          writer.writeObject(RESPONSE_FIELDS[0], resetPassword != null ? resetPassword.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (toStringCache == null) {
        toStringCache = "Data{"
          + "resetPassword=" + resetPassword
          + "}";
      }
      return toStringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateRenleTecData) {
        UpdateRenleTecData that = (UpdateRenleTecData) o;
        // Equality depends only on the resetPassword result; two null results count as equal.
        return ((this.resetPassword == null) ? (that.resetPassword == null) : this.resetPassword.equals(that.resetPassword));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // For a null resetPassword the cached hash is 1 * 1000003 ^ 0 = 1000003.
        h ^= (resetPassword == null) ? 0 : resetPassword.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class UpdateRenleTecDataMapper implements ResponseFieldMapper<UpdateRenleTecData> {
      final ResetPasswordResult.ResetPasswordResultMapper resultMapper = new ResetPasswordResult.ResetPasswordResultMapper();

      @Override
      public UpdateRenleTecData map(ResponseReader reader) {
        final ResetPasswordResult resetPassword = reader.readObject(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ResetPasswordResult>() {
          @Override
          public ResetPasswordResult read(ResponseReader reader) {
            // Hands the nested object's reader to the shared resultMapper, which reads __typename
            // and then the fragment.
            return resultMapper.map(reader);
          }
        });
        return new UpdateRenleTecData(resetPassword);
      }
    }
  }
}
