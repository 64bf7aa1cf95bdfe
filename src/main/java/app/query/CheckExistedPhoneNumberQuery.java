/*
 * Describes one GraphQL query that sends a phone number to the server and turns the JSON reply
 * into typed objects: the number echoed back plus a nullable isExisted flag. A caller builds the
 * query through the constructor or the Builder, and both store the number in a
 * CheckExistedPhoneNumberVariables. Apollo then reads queryDocument(), variables() and name() to
 * send the request. On reply, parse() hands the stream to SimpleOperationResponseParser, which
 * runs responseFieldMapper(): CheckExistedPhoneNumberDataMapper reads the top-level object and
 * passes its fields to CheckExistedPhoneNumberMapper. Each result object can write itself back
 * through marshaller() using the same FIELDS tables the mappers read from.
 */
package app.query;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class CheckExistedPhoneNumberQuery implements Query<CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData, CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData, CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberVariables> {
  /**
   * Minified once at class load. The selection names exactly the three fields that
   * CheckExistedPhoneNumber.FIELDS reads, so a field added here must also be added there and in
   * its mapper, or its value is never read.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query checkExistedPhoneNumber($phoneNumber: String!) {\n" +
      "  checkExistedPhoneNumber(phoneNumber: $phoneNumber) {\n" +
      "    __typename\n" +
      "    phoneNumber\n" +
      "    isExisted\n" +
      "  }\n" +
      "}");

  /**
   * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "checkExistedPhoneNumber";
    }
  };

  private final CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberVariables variables;

  /**
   * phoneNumber is the only variable and the query declares it String!, so null is refused here
   * before any variables object exists.
   */
  public CheckExistedPhoneNumberQuery(String phoneNumber) {
    Utils.checkNotNull(phoneNumber, "phoneNumber == null");
    variables = new CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberVariables(phoneNumber);
  }

  @Override
  public String operationId() {
    // A fixed string returned as is; it is not computed from QUERY_DOCUMENT at runtime, so editing
    // the document leaves it unchanged.
    return "25c7a33dc4383c91be2654678a9d126f8046f1a4594a31d87cb9e2bc5ef5082d";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberVariables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData> responseFieldMapper() {
    // A new mapper is built on each call; it holds only a nested mapper and keeps no state between
    // responses.
    return new CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData.CheckExistedPhoneNumberDataMapper();
  }

  @Override
  public CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData wrapData(
      CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData data) {
    // Data and the wrapped result are the same type here, so the data passes through unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads a whole JSON response from source and builds the typed data through
    // responseFieldMapper(); scalarTypeAdapters convert any custom scalars met on the way.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so no caller-supplied scalar adapters take part in this
    // parse.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static CheckExistedPhoneNumberQuery.Builder builder() {
    return new CheckExistedPhoneNumberQuery.Builder();
  }

  /**
   * Fluent alternative to the constructor. phoneNumber is checked only in build(), so the setter
   * may be called repeatedly and the last value wins.
   */
  public static final class Builder {
    private String phoneNumber;

    Builder() {
    }

    public Builder phoneNumber(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      return this;
    }

    public CheckExistedPhoneNumberQuery build() {
      Utils.checkNotNull(phoneNumber, "phoneNumber == null");
      return new CheckExistedPhoneNumberQuery(phoneNumber);
    }
  }

  public static class CheckExistedPhoneNumberData implements Operation.Data {
    /**
     * The single top-level field. Optional flag false makes it non-null, and the argument map
     * binds its phoneNumber argument to the phoneNumber variable, so the value comes from the
     * variables rather than from a literal.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("checkExistedPhoneNumber", "checkExistedPhoneNumber", new UnmodifiableMapBuilder<String, Object>(1)
          .put("phoneNumber",
            new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "phoneNumber")
            .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber checkExistedPhoneNumber;

    public CheckExistedPhoneNumberData(
        CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber checkExistedPhoneNumber) {
      // Required because FIELDS[0] is non-optional, so a reply carrying null here cannot build
      // this object.
      this.checkExistedPhoneNumber = Utils.checkNotNull(checkExistedPhoneNumber, "checkExistedPhoneNumber == null");
    }

    public CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber checkExistedPhoneNumber2() {
      return this.checkExistedPhoneNumber;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Index 0 must stay in step with FIELDS, so the field is written under the same name and
          // arguments the mapper read it with.
          writer.writeObject(FIELDS[0], checkExistedPhoneNumber.marshaller());
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData) {
        CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData that = (CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData) o;
        return this.checkExistedPhoneNumber.equals(that.checkExistedPhoneNumber);
      }
      return false;
    }

    /**
     * Both fields are filled on the first hashCode() call and reused afterwards, which holds
     * because every hashed field is final; transient keeps them out of Java serialization.
     */
    private transient volatile int hashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // Seed 1000003 XORed with the child's hash; for example, a child hash of 0 leaves the
        // result at 1000003.
        hashCode = 1000003;
        hashCode ^= checkExistedPhoneNumber.hashCode();
        hashCodeCalculated = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "Data{"
          + "checkExistedPhoneNumber=" + checkExistedPhoneNumber
          + "}";
      }
      return toString;
    }

    public static final class CheckExistedPhoneNumberDataMapper implements ResponseFieldMapper<CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData> {
      /**
       * Built once per data mapper and reused for the nested object.
       */
      final CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber.CheckExistedPhoneNumberMapper checkExistedPhoneNumberMapper = new CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber.CheckExistedPhoneNumberMapper();

      @Override
      public CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData map(ResponseReader reader) {
        // readObject calls the ObjectReader with a reader scoped to the nested JSON object, so the
        // nested mapper sees only that object's fields.
        final CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber checkExistedPhoneNumber = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber>() {
          @Override
          public CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber read(ResponseReader reader) {
            return checkExistedPhoneNumberMapper.map(reader);
          }
        });
        return new CheckExistedPhoneNumberQuery.CheckExistedPhoneNumberData(checkExistedPhoneNumber);
      }
    }
  }

  public static class CheckExistedPhoneNumber {
    /**
     * The mapper and the marshaller both address these fields by index, so the order matters. Only
     * isExisted is optional (true), so it may be null while __typename and phoneNumber may not.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("phoneNumber", "phoneNumber", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forBoolean("isExisted", "isExisted", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String phoneNumber;

    final Boolean isExisted;

    public CheckExistedPhoneNumber(String typename, String phoneNumber,
        Boolean isExisted) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.phoneNumber = Utils.checkNotNull(phoneNumber, "phoneNumber == null");
      // Left unchecked because isExisted is optional in FIELDS and can legitimately be null.
      this.isExisted = isExisted;
    }

    public Boolean isExisted() {
      return this.isExisted;
    }

    public String phoneNumber() {
      return this.phoneNumber;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], phoneNumber);
          writer.writeBoolean(FIELDS[2], isExisted);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) return true;
      if (o instanceof CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber) {
        CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber that = (CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber) o;
        // isExisted is compared null-safely because it may be null; the other two fields are
        // guaranteed non-null by the constructor.
        return this.typename.equals(that.typename)
         && this.phoneNumber.equals(that.phoneNumber)
         && (this.isExisted == null ? that.isExisted == null : this.isExisted.equals(that.isExisted));
      }
      return false;
    }

    private transient volatile int hashCode;
    private transient volatile boolean hashCodeCalculated;

    @Override
    public int hashCode() {
      if (!hashCodeCalculated) {
        // Folds the fields in order: h = 1000003, h ^= typename, h *= 1000003, h ^= phoneNumber, h
        // *= 1000003, h ^= isExisted or 0. Int overflow in the multiplications simply wraps.
        hashCode = 1000003;
        hashCode ^= typename.hashCode();
        hashCode *= 1000003;
        hashCode ^= phoneNumber.hashCode();
        hashCode *= 1000003;
        hashCode ^= (isExisted == null) ? 0 : isExisted.hashCode();
        hashCodeCalculated = true;
      }
      return hashCode;
    }

    private transient volatile String toString;

    @Override
    public String toString() {
      if (toString == null) {
        toString = "CheckExistedPhoneNumber{"
          + "__typename=" + typename + ", "
          + "phoneNumber=" + phoneNumber + ", "
          + "isExisted=" + isExisted
          + "}";
      }
      return toString;
    }

    public static final class CheckExistedPhoneNumberMapper implements ResponseFieldMapper<CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber> {
      @Override
      public CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber map(ResponseReader reader) {
        // Reads in FIELDS order. The constructor then enforces that __typename and phoneNumber are
        // non-null.
        final String __typename = reader.readString(FIELDS[0]);
        final String phoneNumber = reader.readString(FIELDS[1]);
        final Boolean isExisted = reader.readBoolean(FIELDS[2]);
        return new CheckExistedPhoneNumberQuery.CheckExistedPhoneNumber(__typename, phoneNumber, isExisted);
      }
    }
  }

  /**
   * Carries the query's variables in two forms: valueMap for resolving field arguments bound to
   * variables, and marshaller() for the JSON variables object sent with the request.
   */
  public static final class CheckExistedPhoneNumberVariables extends Operation.Variables {
    private final String phoneNumber;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private, so instances come only from the query constructor, after its null check.
     */
    CheckExistedPhoneNumberVariables(String phoneNumber) {
      this.phoneNumber = phoneNumber;
      this.valueMap.put("phoneNumber", phoneNumber);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view; the backing map is filled once in the constructor and never changed.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as a plain string, matching the String! type declared in QUERY_DOCUMENT.
          writer.writeString("phoneNumber", phoneNumber);
        }
      };
    }
  }
}
