package app.mutation;

import app.model2.AuthenInfo;

import e2.QueryDocumentMinifier;
import x1.InputFieldMarshaller;
import x1.InputFieldWriter;
import x1.Mutation;
import x1.Operation;
import x1.OperationName;
import x1.ResponseField;
import x1.ResponseFieldMapper;
import x1.ResponseFieldMarshaller;
import x1.ResponseReader;
import x1.ResponseWriter;
import z1.UnmodifiableMapBuilder;
import z1.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mutation that sets a new password for an email. It returns the caller's auth info through the
 * AuthenInfoModel fragment, which the query document spreads.
 */
public final class UpdateRenleTecMutation implements Mutation<UpdateRenleTecMutation.UpdateRenleTecData,
    UpdateRenleTecMutation.UpdateRenleTecData, UpdateRenleTecMutation.UpdateRenleTecVariables> {
  /**
   * The fragment body is sent with the operation. Its field list must match what
   * AuthenInfo.AuthenInfoMapper reads. customer and code are aliases, so responses use those keys
   * rather than customerInfo and referralCode.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.a(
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

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateRenleTec";
    }
  };

  private final UpdateRenleTecVariables variables;

  /**
   * Both variables are non-null in the document and are checked before any state is built.
   */
  public UpdateRenleTecMutation(String newPassword, String email) {
    Utils.b(newPassword, "newPassword == null");
    Utils.b(email, "email == null");
    variables = new UpdateRenleTecVariables(newPassword, email);
  }

  // Hash identifying this operation
  @Override
  public String a() {
    return "5826abc8ebdfedb1636fe3b97e0b64ba6a2ebd7364e28591cacb4454e042f638";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateRenleTecData d(UpdateRenleTecData data) {
    return data;
  }

  @Override
  public UpdateRenleTecVariables e() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<UpdateRenleTecData> b() {
    return new UpdateRenleTecData.UpdateRenleTecDataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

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

    public UpdateRenleTecMutation build() {
      Utils.b(newPassword, "newPassword == null");
      Utils.b(email, "email == null");
      return new UpdateRenleTecMutation(newPassword, email);
    }
  }

  /**
   * Holds the password in plain fields and in the value map. toString is not overridden here, so
   * the value is not included by any code in this class.
   */
  public static final class UpdateRenleTecVariables extends Operation.Variables {
    private final String newPassword;

    private final String email;

    /**
     * Ordered to match the declaration order: newPassword, then email.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    UpdateRenleTecVariables(String newPassword, String email) {
      this.newPassword = newPassword;
      this.email = email;
      valueMap.put("newPassword", newPassword);
      valueMap.put("email", email);
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller a() {
      return new InputFieldMarshaller() {
        @Override
        public void a(InputFieldWriter writer) throws IOException {
          writer.a("newPassword", newPassword);
          writer.a("email", email);
        }
      };
    }
  }

  public static class ResetPasswordResult {
    /**
     * Index 0 reads __typename as a plain string. Index 1 reuses the same key as a type condition
     * limited to AuthenInfo, which drives the fragment mapping.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.k("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.g("__typename", "__typename", Arrays.asList("AuthenInfo"))
    };

    final String typename;

    private final ResetPasswordFragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public ResetPasswordResult(String typename,
        ResetPasswordFragments fragments) {
      this.typename = Utils.b(typename, "__typename == null");
      // Fragments are required, so every result carries a non-null AuthenInfo.
      this.fragments = Utils.b(fragments, "fragments == null");
    }

    public ResetPasswordFragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void a(ResponseWriter writer) {
          writer.a(RESPONSE_FIELDS[0], typename);
          // The fragment writes its fields straight into the same writer, flat rather than nested,
          // after __typename.
          fragments.marshaller().a(writer);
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
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class ResetPasswordResultMapper implements ResponseFieldMapper<ResetPasswordResult> {
      final ResetPasswordFragments.ResetPasswordFragmentsMapper fragmentsMapper = new ResetPasswordFragments.ResetPasswordFragmentsMapper();

      @Override
      public ResetPasswordResult a(ResponseReader reader) {
        final String typename = reader.b(RESPONSE_FIELDS[0]);
        // The conditional reader hands over the concrete type name. The fragments mapper ignores
        // it and always maps as AuthenInfo.
        final ResetPasswordFragments fragments = reader.c(RESPONSE_FIELDS[1], new ResponseReader.ConditionalTypeReader<ResetPasswordFragments>() {
          @Override
          public ResetPasswordFragments a(String conditionalType, ResponseReader reader) {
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
        this.authenInfoModel = Utils.b(authenInfoModel, "authenInfoModel == null");
      }

      public AuthenInfo getAuthenInfoModel() {
        return authenInfoModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void a(ResponseWriter writer) {
            // The constructor already rejects null, so this check always passes. It only guards
            // against a fragment that was never set.
            if (authenInfoModel != null) {
              authenInfoModel.marshaller().a(writer);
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
          return this.authenInfoModel.equals(that.authenInfoModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= authenInfoModel.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      public static final class ResetPasswordFragmentsMapper {
        final AuthenInfo.AuthenInfoMapper authenInfoMapper = new AuthenInfo.AuthenInfoMapper();

        public ResetPasswordFragments map(ResponseReader reader, String conditionalType) {
          AuthenInfo authenInfoModel = authenInfoMapper.a(reader);
          // A null from the AuthenInfo mapper fails here with a named message, rather than later
          // in the constructor.
          return new ResetPasswordFragments(Utils.b(authenInfoModel, "authenInfoModel == null"));
        }
      }
    }
  }

  public static class UpdateRenleTecData implements Operation.Data {
    /**
     * resetPassword is nullable at this level, even though its fragment content is not once
     * present.
     */
    static final ResponseField[] RESPONSE_FIELDS = {
      ResponseField.j("resetPassword", "resetPassword", new UnmodifiableMapBuilder(2)
        .b("newPassword", new UnmodifiableMapBuilder(2)
        .b("kind", "Variable")
        .b("variableName", "newPassword")
        .a())
        .b("email", new UnmodifiableMapBuilder(2)
        .b("kind", "Variable")
        .b("variableName", "email")
        .a())
        .a(), true, Collections.emptyList())
    };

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

    public ResponseFieldMarshaller a() {
      return new ResponseFieldMarshaller() {
        @Override
        public void a(ResponseWriter writer) {
          writer.f(RESPONSE_FIELDS[0], resetPassword != null ? resetPassword.marshaller() : null);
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
        return ((this.resetPassword == null) ? (that.resetPassword == null) : this.resetPassword.equals(that.resetPassword));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // An absent resetPassword hashes to 1 * 1000003 ^ 0 = 1000003.
        h ^= (resetPassword == null) ? 0 : resetPassword.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class UpdateRenleTecDataMapper implements ResponseFieldMapper<UpdateRenleTecData> {
      final ResetPasswordResult.ResetPasswordResultMapper resultMapper = new ResetPasswordResult.ResetPasswordResultMapper();

      @Override
      public UpdateRenleTecData a(ResponseReader reader) {
        final ResetPasswordResult resetPassword = reader.a(RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ResetPasswordResult>() {
          @Override
          public ResetPasswordResult a(ResponseReader reader) {
            return resultMapper.a(reader);
          }
        });
        return new UpdateRenleTecData(resetPassword);
      }
    }
  }
}
