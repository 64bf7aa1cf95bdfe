/*
 * Models the forgotPassword GraphQL mutation as an Apollo operation. The constructor or
 * ForgotPasswordBuilder takes a required phoneOrEmail and a resendCode flag and stores them in
 * ForgotPasswordVariables, which exposes them as an ordered map and through an
 * InputFieldMarshaller. On the response side, parse passes the body to
 * SimpleOperationResponseParser, which uses ForgotPasswordDataMapper and then
 * ForgotPasswordResultMapper to build an immutable ForgotPasswordData tree. Each data class can
 * write itself back out through the same RESPONSE_FIELDS indexes, and computes its toString and
 * hashCode once on first use.
 */
package app.mutation;

import com.sylatra.data.type.AuthenticateChannel;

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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class ForgotPasswordMutation implements Mutation<ForgotPasswordMutation.ForgotPasswordData, ForgotPasswordMutation.ForgotPasswordData, ForgotPasswordMutation.ForgotPasswordVariables> {
   /**
    * The document is minified once, when the class loads. Its $phoneOrEmail and $resendCode names
    * must match the keys that ForgotPasswordVariables writes and the argument map in
    * ForgotPasswordData.RESPONSE_FIELDS, and its selected fields must match
    * ForgotPasswordResult.RESPONSE_FIELDS.
    */
   public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation ForgotPassword($phoneOrEmail: String!, $resendCode: Boolean!) {\n  forgotPassword(phoneOrEmail: $phoneOrEmail, resendCode: $resendCode) {\n    __typename\n    authChannel\n    phoneNumber\n  }\n}");
   /**
    * One shared instance is returned by name(). Its value matches the operation name written
    * inside QUERY_DOCUMENT.
    */
   public static final OperationName OPERATION_NAME = new OperationName() {
      public String name() {
         return "ForgotPassword";
      }
   };
   private final ForgotPasswordMutation.ForgotPasswordVariables variables;

   /**
    * A null phoneOrEmail is rejected before any variables object exists, so every instance carries
    * a non-null value.
    */
   public ForgotPasswordMutation(String phoneOrEmail, boolean resendCode) {
      Utils.checkNotNull(phoneOrEmail, "phoneOrEmail == null");
      this.variables = new ForgotPasswordMutation.ForgotPasswordVariables(phoneOrEmail, resendCode);
   }

   /**
    * An alternative to the constructor. If setResendCode is never called, resendCode stays false,
    * the Java default for a boolean field.
    */
   public static ForgotPasswordMutation.ForgotPasswordBuilder builder() {
      return new ForgotPasswordMutation.ForgotPasswordBuilder();
   }

   // Hash identifying this operation
   public String operationId() {
      return "5d258fe8d6e7e7a6e6a118d774419b10ff912840a5d7227761ecee2654c21d9b";
   }

   /**
    * Returns a fresh mapper on each call; that mapper holds the nested result mapper used to read
    * the forgotPassword object.
    */
   public ResponseFieldMapper<ForgotPasswordMutation.ForgotPasswordData> responseFieldMapper() {
      return new ForgotPasswordMutation.ForgotPasswordData.ForgotPasswordDataMapper();
   }

   public String queryDocument() {
      return QUERY_DOCUMENT;
   }

   public ForgotPasswordMutation.ForgotPasswordVariables variables() {
      return this.variables;
   }

   /**
    * The data type and the wrapped type are the same class, so parsed data passes through
    * unchanged.
    */
   public ForgotPasswordMutation.ForgotPasswordData wrapData(ForgotPasswordMutation.ForgotPasswordData data) {
      return data;
   }

   public OperationName name() {
      return OPERATION_NAME;
   }

   @Override
   public Response<ForgotPasswordMutation.ForgotPasswordData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
     // Whole-response parsing is delegated to the library parser, which builds the data with this
     // operation's responseFieldMapper.
     return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
   }

   @Override
   public Response<ForgotPasswordMutation.ForgotPasswordData> parse(BufferedSource source) throws IOException {
     // This overload uses the library's default scalar adapters. The mappers in this class read
     // only strings and one object, so no custom scalar adapter is involved.
     return parse(source, ScalarTypeAdapters.DEFAULT);
   }

   /**
    * Holds the two values while the caller sets them in any order. phoneOrEmail is checked only
    * when build is called.
    */
   public static final class ForgotPasswordBuilder {
      private String phoneOrEmail;
      private boolean resendCode;

      ForgotPasswordBuilder() {
      }

      public ForgotPasswordMutation.ForgotPasswordBuilder setPhoneOrEmail(String phoneOrEmail) {
         this.phoneOrEmail = phoneOrEmail;
         return this;
      }

      public ForgotPasswordMutation.ForgotPasswordBuilder setResendCode(boolean resendCode) {
         this.resendCode = resendCode;
         return this;
      }

      /**
       * A missing phoneOrEmail fails here at build time. resendCode needs no check because a
       * primitive cannot be null.
       */
      public ForgotPasswordMutation build() {
         Utils.checkNotNull(this.phoneOrEmail, "phoneOrEmail == null");
         return new ForgotPasswordMutation(this.phoneOrEmail, this.resendCode);
      }
   }

   /**
    * An immutable holder. The two fields feed the marshaller, and valueMap feeds valueMap().
    */
   public static final class ForgotPasswordVariables extends Operation.Variables {
      private final String phoneOrEmail;
      private final boolean resendCode;
      /**
       * LinkedHashMap keeps insertion order, so valueMap() lists phoneOrEmail before resendCode.
       * transient keeps the map out of Java serialization.
       */
      private final transient Map<String, Object> valueMap = new LinkedHashMap();

      ForgotPasswordVariables(String phoneOrEmail, boolean resendCode) {
         this.phoneOrEmail = phoneOrEmail;
         this.resendCode = resendCode;
         this.valueMap.put("phoneOrEmail", phoneOrEmail);
         // resendCode is autoboxed to Boolean so it fits the Object-valued map.
         this.valueMap.put("resendCode", resendCode);
      }

      /**
       * Returns a read-only view: callers see the live map but cannot change it.
       */
      public Map<String, Object> valueMap() {
         return Collections.unmodifiableMap(this.valueMap);
      }

      public InputFieldMarshaller marshaller() {
         return new InputFieldMarshaller() {
            // Writes each variable under the name QUERY_DOCUMENT declares; resendCode goes out as
            // a boolean, not a string.
            public void marshal(InputFieldWriter writer) throws IOException {
               writer.writeString("phoneOrEmail", ForgotPasswordVariables.this.phoneOrEmail);
               writer.writeBoolean("resendCode", ForgotPasswordVariables.this.resendCode);
            }
         };
      }
   }

   public static class ForgotPasswordData implements Operation.Data {
      /**
       * Defines one object field. Its argument map sends each argument name to {kind: Variable,
       * variableName}, so the argument values come from the operation's variables. The true flag
       * marks the field as nullable, so forgotPassword may be null.
       */
      static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forObject("forgotPassword", "forgotPassword", (new UnmodifiableMapBuilder(2)).put("phoneOrEmail", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "phoneOrEmail").build()).put("resendCode", (new UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "resendCode").build()).build(), true, Collections.emptyList())};
      final ForgotPasswordMutation.ForgotPasswordResult forgotPassword;
      private transient volatile String toStringCache;
      private transient volatile int hashCodeCache;
      /**
       * A separate flag is needed because 0 is a legal hash value and cannot mean "not yet
       * computed".
       */
      private transient volatile boolean hashCodeComputed;

      public ForgotPasswordData(ForgotPasswordMutation.ForgotPasswordResult forgotPassword) {
         this.forgotPassword = forgotPassword;
      }

      public ForgotPasswordMutation.ForgotPasswordResult getForgotPassword() {
         return this.forgotPassword;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
               // A null result is written as null instead of calling a marshaller on it.
               writer.writeObject(ForgotPasswordData.RESPONSE_FIELDS[0], ForgotPasswordData.this.forgotPassword != null ? ForgotPasswordData.this.forgotPassword.marshaller() : null);
            }
         };
      }

      public String toString() {
         // The string is built on the first call. If two threads race here, both build equal
         // strings and either one may be kept.
         if (this.toStringCache == null) {
            this.toStringCache = "Data{forgotPassword=" + this.forgotPassword + "}";
         }

         return this.toStringCache;
      }

      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else {
            if (o instanceof ForgotPasswordMutation.ForgotPasswordData) {
               ForgotPasswordMutation.ForgotPasswordData that = (ForgotPasswordMutation.ForgotPasswordData)o;
               // Equality depends only on the forgotPassword result; two null results count as
               // equal.
               return this.forgotPassword == null ? that.forgotPassword == null : this.forgotPassword.equals(that.forgotPassword);
            } else {
               return false;
            }
         }
      }

      public int hashCode() {
         if (!this.hashCodeComputed) {
            // Here the hash is the XOR with 1000003, with no multiply step. For a null result the
            // cached value is 0 ^ 1000003 = 1000003.
            this.hashCodeCache = (this.forgotPassword == null ? 0 : this.forgotPassword.hashCode()) ^ 1000003;
            this.hashCodeComputed = true;
         }

         return this.hashCodeCache;
      }

      public static final class ForgotPasswordDataMapper implements ResponseFieldMapper<ForgotPasswordMutation.ForgotPasswordData> {
         /**
          * Created once per data mapper and reused for every nested read it performs.
          */
         final ForgotPasswordMutation.ForgotPasswordResult.ForgotPasswordResultMapper resultMapper = new ForgotPasswordMutation.ForgotPasswordResult.ForgotPasswordResultMapper();

         public ForgotPasswordMutation.ForgotPasswordData map(ResponseReader reader) {
            // The anonymous ObjectReader passes the nested object's reader on to resultMapper.
            ForgotPasswordMutation.ForgotPasswordResult forgotPassword = reader.readObject(ForgotPasswordMutation.ForgotPasswordData.RESPONSE_FIELDS[0], new ResponseReader.ObjectReader<ForgotPasswordMutation.ForgotPasswordResult>() {
               public ForgotPasswordMutation.ForgotPasswordResult read(ResponseReader reader) {
                  return ForgotPasswordDataMapper.this.resultMapper.map(reader);
               }
            });
            return new ForgotPasswordMutation.ForgotPasswordData(forgotPassword);
         }
      }
   }

   public static class ForgotPasswordResult {
      /**
       * Order matters. Index 0, __typename, is non-nullable (false); authChannel at index 1 and
       * phoneNumber at index 2 are nullable. The mapper and the marshaller both look up fields by
       * these indexes.
       */
      static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("authChannel", "authChannel", null, true, Collections.emptyList()), ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList())};
      final String typename;
      /**
       * Held as an enum here, but sent and received as a plain string (see the marshaller and the
       * mapper).
       */
      final AuthenticateChannel authChannel;
      final String phoneNumber;
      private transient volatile String toStringCache;
      private transient volatile int hashCodeCache;
      private transient volatile boolean hashCodeComputed;

      public ForgotPasswordResult(String typename, AuthenticateChannel authChannel, String phoneNumber) {
         // __typename must be present; only authChannel and phoneNumber may be null.
         this.typename = Utils.checkNotNull(typename, "__typename == null");
         this.authChannel = authChannel;
         this.phoneNumber = phoneNumber;
      }

      public AuthenticateChannel getAuthChannel() {
         return this.authChannel;
      }

      public String getPhoneNumber() {
         return this.phoneNumber;
      }

      public ResponseFieldMarshaller marshaller() {
         return new ResponseFieldMarshaller() {
            public void marshal(ResponseWriter writer) {
               writer.writeString(ForgotPasswordResult.RESPONSE_FIELDS[0], ForgotPasswordResult.this.typename);
               ResponseField channelField = ForgotPasswordResult.RESPONSE_FIELDS[1];
               AuthenticateChannel channel = ForgotPasswordResult.this.authChannel;
               // The enum is written as its rawValue string, or as null when absent, which mirrors
               // how the mapper reads it.
               writer.writeString(channelField, channel != null ? channel.rawValue() : null);
               writer.writeString(ForgotPasswordResult.RESPONSE_FIELDS[2], ForgotPasswordResult.this.phoneNumber);
            }
         };
      }

      public String toString() {
         if (this.toStringCache == null) {
            this.toStringCache = "ForgotPassword{__typename=" + this.typename + ", authChannel=" + this.authChannel + ", phoneNumber=" + this.phoneNumber + "}";
         }

         return this.toStringCache;
      }

      public boolean equals(Object o) {
         if (o == this) {
            return true;
         } else {
            if (o instanceof ForgotPasswordMutation.ForgotPasswordResult) {
               ForgotPasswordMutation.ForgotPasswordResult that = (ForgotPasswordMutation.ForgotPasswordResult)o;
               // typename is dereferenced directly because the constructor guarantees it is
               // non-null. The other two fields use null-aware comparison.
               return this.typename.equals(that.typename) && (this.authChannel == null ? that.authChannel == null : this.authChannel.equals(that.authChannel)) && (this.phoneNumber == null ? that.phoneNumber == null : this.phoneNumber.equals(that.phoneNumber));
            } else {
               return false;
            }
         }
      }

      public int hashCode() {
         // Each step multiplies h by 1000003 and XORs in one field's hash, and a null field adds
         // 0. Before the first XOR, h is already 1 * 1000003 = 1000003.
         if (!this.hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= this.typename.hashCode();
            h *= 1000003;
            h ^= this.authChannel == null ? 0 : this.authChannel.hashCode();
            h *= 1000003;
            h ^= this.phoneNumber == null ? 0 : this.phoneNumber.hashCode();
            this.hashCodeCache = h;
            this.hashCodeComputed = true;
         }

         return this.hashCodeCache;
      }

      public static final class ForgotPasswordResultMapper implements ResponseFieldMapper<ForgotPasswordMutation.ForgotPasswordResult> {
         public ForgotPasswordMutation.ForgotPasswordResult map(ResponseReader reader) {
            String __typename = reader.readString(ForgotPasswordMutation.ForgotPasswordResult.RESPONSE_FIELDS[0]);
            String rawChannel = reader.readString(ForgotPasswordMutation.ForgotPasswordResult.RESPONSE_FIELDS[1]);
            // safeValueOf is called only on a non-null raw string, so a missing authChannel stays
            // null.
            AuthenticateChannel authChannel = rawChannel != null ? AuthenticateChannel.safeValueOf(rawChannel) : null;
            String phoneNumber = reader.readString(ForgotPasswordMutation.ForgotPasswordResult.RESPONSE_FIELDS[2]);
            // If the reader returns a null __typename, the constructor's check rejects it.
            return new ForgotPasswordMutation.ForgotPasswordResult(__typename, authChannel, phoneNumber);
         }
      }
   }
}
