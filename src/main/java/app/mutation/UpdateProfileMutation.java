/*
 * Builds and decodes the updateProfile GraphQL mutation, which sends up to seven optional profile
 * values and reads back the profile through the AuthenInfoModel fragment. Builder setters fill
 * Input wrappers, the constructor null-checks them into Variables, and Variables.marshaller writes
 * only the defined ones. parse passes the response through SimpleOperationResponseParser to
 * Data.Mapper. That mapper reads the updateProfile object with UpdateProfile.Mapper, which reads
 * __typename and then hands the fragment's fields to AuthenInfo.AuthenInfoMapper via
 * Fragments.Mapper. Result objects are immutable and cache their hash and string form, and each
 * FIELDS array is addressed by index for both reading and writing.
 */
package app.mutation;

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
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.sylatra.data.type.Gender;
import app.model2.AuthenInfo;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class UpdateProfileMutation implements Mutation<UpdateProfileMutation.Data, UpdateProfileMutation.Data, UpdateProfileMutation.Variables> {
  /**
   * The fragment definition travels in the same document because the selection spreads
   * ...AuthenInfoModel. Because of its aliases, the response carries the keys customer and code
   * instead of customerInfo and referralCode.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
          "mutation updateProfile($firstName: String, $lastName: String, $phone: String, $email: String, $gender: Gender, $avatarUrl: String, $birthday: String) {\n"
                  + "  updateProfile(firstName: $firstName, lastName: $lastName, phone: $phone, email: $email, gender: $gender, avatarUrl: $avatarUrl, birthday: $birthday) {\n"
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
   * Single shared instance returned by name(), carrying the operation name declared in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "updateProfile";
    }
  };

  private final Variables variables;

  /**
   * All seven wrappers must be non-null, or Utils.checkNotNull throws NullPointerException. An
   * unused value is passed as Input.absent(), which is what the Builder does by default.
   */
  public UpdateProfileMutation(Input<String> firstName, Input<String> lastName, Input<String> phone, Input<String> email,
                               Input<Gender> gender, Input<String> avatarUrl, Input<String> birthday) {
    Utils.checkNotNull(firstName, "firstName == null");
    Utils.checkNotNull(lastName, "lastName == null");
    Utils.checkNotNull(phone, "phone == null");
    Utils.checkNotNull(email, "email == null");
    Utils.checkNotNull(gender, "gender == null");
    Utils.checkNotNull(avatarUrl, "avatarUrl == null");
    Utils.checkNotNull(birthday, "birthday == null");
    variables = new Variables(firstName, lastName, phone, email, gender, avatarUrl, birthday);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    return "3f2f8d35bb91cffc30996ce9a2426817d632bd26433978b0c651eda897864bcb";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  /**
   * Data serves as both the raw and the wrapped type, so wrapData returns its argument unchanged.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<UpdateProfileMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Decodes with ScalarTypeAdapters.DEFAULT; use the two-argument overload when custom scalar
   * adapters are configured.
   */
  @Override
  public Response<UpdateProfileMutation.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Every field starts absent, so only values whose setter was called are sent, and build() cannot
   * fail the constructor's null checks.
   */
  public static final class Builder {
    private Input<String> firstName = Input.absent();

    private Input<String> lastName = Input.absent();

    private Input<String> phone = Input.absent();

    private Input<String> email = Input.absent();

    private Input<Gender> gender = Input.absent();

    private Input<String> avatarUrl = Input.absent();

    private Input<String> birthday = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable makes even a null argument defined, so firstName(null) sends an explicit
     * null. That differs from never calling the setter, which leaves firstName out of the request;
     * the other String setters follow the same rule.
     */
    public Builder firstName(String firstName) {
      this.firstName =  Input.fromNullable(firstName);
      return this;
    }

    public Builder lastName(String lastName) {
      this.lastName =  Input.fromNullable(lastName);
      return this;
    }

    public Builder phone(String phone) {
      this.phone =  Input.fromNullable(phone);
      return this;
    }

    public Builder email(String email) {
      this.email =  Input.fromNullable(email);
      return this;
    }

    /**
     * gender(null) likewise sends an explicit null; a non-null value travels as its raw string.
     */
    public Builder gender(Gender gender) {
      this.gender =  Input.fromNullable(gender);
      return this;
    }

    public Builder avatarUrl(String avatarUrl) {
      this.avatarUrl =  Input.fromNullable(avatarUrl);
      return this;
    }

    public Builder birthday(String birthday) {
      this.birthday =  Input.fromNullable(birthday);
      return this;
    }

    /**
     * Each call builds a fresh mutation from the current values, so one Builder can produce
     * several mutations.
     */
    public UpdateProfileMutation build() {
      return new UpdateProfileMutation(this.firstName, this.lastName, this.phone, this.email, this.gender, this.avatarUrl, this.birthday);
    }
  }

  /**
   * Keeps the variables both as Input wrappers, used by marshaller, and as plain values in
   * valueMap. The two apply the same defined checks in the same order.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> firstName;
    private final Input<String> lastName;
    private final Input<String> phone;
    private final Input<String> email;
    private final Input<Gender> gender;
    private final Input<String> avatarUrl;
    private final Input<String> birthday;

    /**
     * Insertion-ordered, so valueMap lists variables in declaration order; transient, so Java
     * serialisation skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> firstName, Input<String> lastName, Input<String> phone, Input<String> email,
              Input<Gender> gender, Input<String> avatarUrl, Input<String> birthday) {
      this.firstName = firstName;
      this.lastName = lastName;
      this.phone = phone;
      this.email = email;
      this.gender = gender;
      this.avatarUrl = avatarUrl;
      this.birthday = birthday;
      // Example: a builder that only called firstName("x") and email(null) yields {firstName=x,
      // email=null}, with the other five keys absent.
      if (firstName.defined) {
        this.valueMap.put("firstName", firstName.value);
      }
      if (lastName.defined) {
        this.valueMap.put("lastName", lastName.value);
      }
      if (phone.defined) {
        this.valueMap.put("phone", phone.value);
      }
      if (email.defined) {
        this.valueMap.put("email", email.value);
      }
      if (gender.defined) {
        // valueMap keeps the Gender constant itself, unlike marshaller, which writes its rawValue
        // string.
        this.valueMap.put("gender", gender.value);
      }
      if (avatarUrl.defined) {
        this.valueMap.put("avatarUrl", avatarUrl.value);
      }
      if (birthday.defined) {
        this.valueMap.put("birthday", birthday.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Undefined values are skipped entirely rather than written as null, so the server
          // receives only the variables the caller set.
          if (firstName.defined) {
            writer.writeString("firstName", firstName.value);
          }
          if (lastName.defined) {
            writer.writeString("lastName", lastName.value);
          }
          if (phone.defined) {
            writer.writeString("phone", phone.value);
          }
          if (email.defined) {
            writer.writeString("email", email.value);
          }
          if (gender.defined) {
            // A defined null gender is written as an explicit null instead of calling rawValue on
            // it.
            writer.writeString("gender", gender.value != null ? gender.value.rawValue() : null);
          }
          if (avatarUrl.defined) {
            writer.writeString("avatarUrl", avatarUrl.value);
          }
          if (birthday.defined) {
            writer.writeString("birthday", birthday.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Unmodifiable view, so callers cannot change the variables after the mutation is built.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Result object for the updateProfile field: the plain __typename plus the fragment data.
   * marshaller and Mapper both index FIELDS, so its order must stay aligned with them.
   */
  public static class UpdateProfile {
    /**
     * FIELDS[1] is a fragment entry limited to the AuthenInfo type. It is read with
     * readConditional, which passes the object's type name to the fragment mapper.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forFragment("__typename", "__typename", Arrays.asList("AuthenInfo"))
    };

    final String typename;

    private final Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both values are required; if no Fragments comes back from the reader, construction fails
     * with NullPointerException.
     */
    public UpdateProfile(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    /**
     * Alias of getFragments, returning the same instance.
     */
    public Fragments fragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          // The fragment's fields go into the same writer right after __typename, so they sit flat
          // on the updateProfile object, as the spread returns them.
          writer.writeString(FIELDS[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateProfile) {
        UpdateProfile that = (UpdateProfile) o;
        return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    /**
     * Same multiply-by-1000003-then-XOR scheme as the other result classes, folding typename and
     * then fragments, with int overflow allowed to wrap.
     */
    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // typename and fragments are final, so the cached string never changes.
      if (cachedToString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("UpdateProfile{")
                .append("__typename=").append(typename).append(", ")
                .append("fragments=").append(fragments)
                .append("}");
        cachedToString = builder.toString();
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateProfile> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public UpdateProfile map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The callback gets the type name and a reader on the same object, so the fragment reads
        // its fields at the same level as __typename.
        final Fragments fragments = reader.readConditional(FIELDS[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new UpdateProfile(typename, fragments);
      }
    }

    /**
     * Wraps the single AuthenInfo fragment model; equality, hash and string form all delegate to
     * it.
     */
    public static class Fragments {
      final AuthenInfo authenInfoModel;
      private transient volatile String cachedToString;
      private transient volatile int cachedHashCode;
      private transient volatile boolean hashCodeComputed;

      public Fragments(AuthenInfo authenInfoModel) {
        // Null is rejected, so every Fragments holds a fragment model.
        this.authenInfoModel = Utils.checkNotNull(authenInfoModel, "authenInfoModel == null");
      }

      public AuthenInfo getAuthenInfoModel() {
        return authenInfoModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(final ResponseWriter writer) {
            if (authenInfoModel != null) {
              authenInfoModel.marshaller().marshal(writer);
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
          return this.authenInfoModel.equals(that.authenInfoModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          // authenInfoModel is non-null by construction, so the hash is simply 1000003 ^
          // authenInfoModel.hashCode().
          h ^= authenInfoModel.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          StringBuilder builder = new StringBuilder();
          builder.append("Fragments{")
                  .append("authenInfoModel=").append(authenInfoModel)
                  .append("}");
          cachedToString = builder.toString();
        }
        return cachedToString;
      }

      public static final class Mapper {
        final AuthenInfo.AuthenInfoMapper authenInfoModelFieldMapper = new AuthenInfo.AuthenInfoMapper();

        /**
         * The __typename parameter is not consulted: the AuthenInfo mapper runs for whatever type
         * is passed in, and a null result throws NullPointerException.
         */
        public Fragments map(ResponseReader reader, final String __typename) {
          AuthenInfo authenInfoModel = authenInfoModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(authenInfoModel, "authenInfoModel == null"));
        }
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Each of the seven argument entries binds a server argument to the variable of the same name.
     * The map builder is sized for seven, and the field is marked optional, so updateProfile
     * itself may be null.
     */
    static final ResponseField[] FIELDS = {
            ResponseField.forObject("updateProfile", "updateProfile", new UnmodifiableMapBuilder<String,Object>(7)
                    .put("firstName", new UnmodifiableMapBuilder<String,Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "firstName")
                            .build())
                    .put("lastName", new UnmodifiableMapBuilder<String,Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "lastName")
                            .build())
                    .put("phone", new UnmodifiableMapBuilder<String,Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "phone")
                            .build())
                    .put("email", new UnmodifiableMapBuilder<String,Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "email")
                            .build())
                    .put("gender", new UnmodifiableMapBuilder<String,Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "gender")
                            .build())
                    .put("avatarUrl", new UnmodifiableMapBuilder<String,Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "avatarUrl")
                            .build())
                    .put("birthday", new UnmodifiableMapBuilder<String,Object>(2)
                            .put("kind", "Variable")
                            .put("variableName", "birthday")
                            .build())
                    .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns null for updateProfile; the Mapper passes it through, and
     * marshaller writes null.
     */
    final UpdateProfile updateProfile;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(UpdateProfile updateProfile) {
      this.updateProfile = updateProfile;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(final ResponseWriter writer) {
          writer.writeObject(FIELDS[0], updateProfile != null ? updateProfile.marshaller() : null);
        }
      };
    }

    public UpdateProfile getUpdateProfile() {
      return this.updateProfile;
    }

    /**
     * Alias of getUpdateProfile, returning the same instance.
     */
    public UpdateProfile updateProfile() {
      return this.updateProfile;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.updateProfile == null ? that.updateProfile == null : this.updateProfile.equals(that.updateProfile));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with updateProfile null, the hash is 1 * 1000003 ^ 0 = 1000003. The volatile flag
      // is set after cachedHashCode, so a thread that sees the flag also sees the value.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (updateProfile == null) ? 0 : updateProfile.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    @Override
    public String toString() {
      // updateProfile is final, so the string is built once and never changes.
      if (cachedToString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Data{")
                .append("updateProfile=").append(updateProfile)
                .append("}");
        cachedToString = builder.toString();
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One UpdateProfile.Mapper is built per Data.Mapper and reused for every read.
       */
      final UpdateProfile.Mapper updateProfileFieldMapper = new UpdateProfile.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader gets a reader scoped to the updateProfile object's fields, which
        // UpdateProfile.Mapper then reads as __typename plus fragment.
        final UpdateProfile updateProfile = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateProfile>() {
          @Override
          public UpdateProfile read(final ResponseReader reader) {
            return updateProfileFieldMapper.map(reader);
          }
        });
        return new Data(updateProfile);
      }
    }
  }
}
