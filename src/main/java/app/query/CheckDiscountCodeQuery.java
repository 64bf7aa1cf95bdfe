/*
 * Defines a GraphQL query that sends one string variable, code, and reads back an optional
 * checkingDiscountCode object whose fields come from the DiscountCode fragment model. A caller
 * creates the query through the constructor or through Builder. Either way the code is held in a
 * Variables object, whose marshaller writes it as the single input field. On a response, parse
 * hands the source and this query to SimpleOperationResponseParser, which uses
 * responseFieldMapper. DataMapper reads the nullable top-level object, CheckingDiscountCodeMapper
 * reads __typename and the fragment, and FragmentsMapper passes the reader on to
 * DiscountCode.DiscountCodeMapper. Each model class can also write itself back out through a
 * marshaller that uses the same FIELDS arrays the mappers read with.
 */
package app.query;

import app.model2.DiscountCode;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

public final class CheckDiscountCodeQuery implements Query<CheckDiscountCodeQuery.Data, CheckDiscountCodeQuery.Data, CheckDiscountCodeQuery.Variables> {
  /**
   * The selection names here line up with the FIELDS entries below: checkingDiscountCode with its
   * code argument, then __typename on that object, then the DiscountCodeModel fragment on type
   * DiscountCode.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("query CheckDiscountCode($code: String!) {\n" +
      "  checkingDiscountCode(code: $code) {\n" +
      "    __typename\n" +
      "    ...DiscountCodeModel\n" +
      "  }\n" +
      "}\n" +
      "fragment DiscountCodeModel on DiscountCode {\n" +
      "  __typename\n" +
      "  code\n" +
      "  value\n" +
      "  discountType\n" +
      "  campaign {\n" +
      "    __typename\n" +
      "    discountUnit\n" +
      "    discountInfo\n" +
      "    endTime\n" +
      "  }\n" +
      "}");

  /**
   * One shared anonymous instance, returned by name() for every query object; the string matches
   * the operation name declared in queryDocument.
   */
  public static final OperationName operationName = new OperationName() {
    public String name() {
      return "CheckDiscountCode";
    }
  };

  /**
   * Assigned once in the constructor and never replaced, so variables() returns the same object
   * for the life of the query.
   */
  private final Variables variableValues;

  public CheckDiscountCodeQuery(String code) {
    // The code is passed to Utils.checkNotNull before Variables is built, and the same check runs again in
    // Builder.build.
    Utils.checkNotNull(code, "code == null");
    this.variableValues = new Variables(code);
  }

  // Operation id
  public String operationId() {
    // A constant returned unchanged on every call; nothing here computes it from queryDocument at
    // run time.
    return "a2ecd9ba0193129b2c4f591924f6419398e3c9e968a8988716de8126ec1f0df4";
  }

  // Query document
  public String queryDocument() {
    return queryDocument;
  }

  // Wraps the parsed data
  public Data wrapData(Data data) {
    // Data serves as both the parsed and the wrapped type parameter of Query, so the parsed value
    // is returned with no conversion.
    return data;
  }

  // Response mapper
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call creates a new DataMapper, which in turn creates its own chain of nested mappers.
    return new Data.DataMapper();
  }

  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<CheckDiscountCodeQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Passes this query to the parser so that it can reach responseFieldMapper and the operation's
    // variables.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<CheckDiscountCodeQuery.Data> parse(BufferedSource source) throws IOException {
    // Convenience overload that uses ScalarTypeAdapters.DEFAULT in place of caller-supplied
    // adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  // Variables of this query
  public Variables variables() {
    return this.variableValues;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and keyed by the GraphQL variable name; the constructor puts the only
     * entry, "code", and nothing else writes to it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap();

    private final String code;

    /**
     * Package-private, so outside code reaches it only through CheckDiscountCodeQuery, whose
     * constructor has already rejected a null code.
     */
    Variables(String code) {
      this.code = code;
      this.valueMap.put("code", code);
    }

    // Marshaller that writes the variables
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same name, code, as the $code: String! variable in the document.
          writer.writeString("code", CheckDiscountCodeQuery.Variables.this.code);
        }
      };
    }

    // Variable values by name
    public Map<String, Object> valueMap() {
      // Returns a read-only view of the live map rather than a copy, so callers cannot add or
      // remove entries.
      return Collections.unmodifiableMap(this.valueMap);
    }
  }

  public static class CheckingDiscountCode {
    /**
     * Both entries use the response name __typename: the first reads it as a plain string, and the
     * second is the fragment field whose type-condition list holds only DiscountCode.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"DiscountCode"}))
    };

    final String typename;

    public final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * The cached $hashCode is read only after this flag is true. Because the fields it is built
     * from are final, two threads racing here compute the same value.
     */
    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are passed through Utils.checkNotNull before they are stored. The mapper also passes
     * whatever the reader yields into this constructor.
     */
    public CheckingDiscountCode(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // Writes __typename first and then lets the fragment write its own fields, matching the
          // order in which the mapper reads them.
          writer.writeString(CheckDiscountCodeQuery.CheckingDiscountCode.FIELDS[0], CheckDiscountCodeQuery.CheckingDiscountCode.this.typename);
          CheckDiscountCodeQuery.CheckingDiscountCode.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof CheckingDiscountCode) {
        CheckingDiscountCode that = (CheckingDiscountCode)o;
        // The constructor guarantees that both fields are non-null, so they can be dereferenced
        // without checks.
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        // Starting from h = 1, this step gives 1000003 XOR the typename hash; that result is then
        // multiplied again, with int overflow simply wrapping, and XORed with the fragments hash.
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fragments.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null)
        this.$toString = "CheckingDiscountCode{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    public static class Fragments {
      public final DiscountCode discountCodeModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      /**
       * Rejects null, so every Fragments carries a model that equals, hashCode and toString can
       * use directly.
       */
      public Fragments(DiscountCode discountCodeModel) {
        this.discountCodeModel = Utils.checkNotNull(discountCodeModel, "discountCodeModel == null");
      }

      public DiscountCode discountCodeModel() {
        return this.discountCodeModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            if (CheckDiscountCodeQuery.CheckingDiscountCode.Fragments.this.discountCodeModel != null) {
              CheckDiscountCodeQuery.CheckingDiscountCode.Fragments.this.discountCodeModel.marshaller().marshal(writer);
            }
          }
        };
      }

      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          // Equality rests entirely on DiscountCode.equals for the single model field.
          return this.discountCodeModel.equals(that.discountCodeModel);
        }
        return false;
      }

      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          // Same mixing as the outer class, with only one field: 1000003 XOR the model's hash.
          h ^= this.discountCodeModel.hashCode();
          this.$hashCode = h;
          this.$hashCodeMemoized = true;
        }
        return this.$hashCode;
      }

      public String toString() {
        if (this.$toString == null)
          this.$toString = "Fragments{discountCodeModel=" + this.discountCodeModel + "}";
        return this.$toString;
      }

      public static final class FragmentsMapper {
        final DiscountCode.DiscountCodeMapper discountCodeModelMapper = new DiscountCode.DiscountCodeMapper();

        public CheckDiscountCodeQuery.CheckingDiscountCode.Fragments map(ResponseReader reader, String __typename) {
          // The reader passed in is the one the conditional read supplied for the
          // checkingDiscountCode object, so the fragment's fields are read from that object.
          DiscountCode discountCodeModel = this.discountCodeModelMapper.map(reader);
          // The mapped model goes through Utils.checkNotNull before it reaches the constructor.
          return new CheckDiscountCodeQuery.CheckingDiscountCode.Fragments(Utils.checkNotNull(discountCodeModel, "discountCodeModel == null"));
        }
      }
    }

    public static final class CheckingDiscountCodeMapper implements ResponseFieldMapper<CheckingDiscountCode> {
      final CheckDiscountCodeQuery.CheckingDiscountCode.Fragments.FragmentsMapper fragmentsMapper = new CheckDiscountCodeQuery.CheckingDiscountCode.Fragments.FragmentsMapper();

      public CheckDiscountCodeQuery.CheckingDiscountCode map(ResponseReader reader) {
        String __typename = reader.readString(CheckDiscountCodeQuery.CheckingDiscountCode.FIELDS[0]);
        // The anonymous ConditionalTypeReader receives the type name from the reader and forwards
        // it, with the reader, to FragmentsMapper.
        CheckDiscountCodeQuery.CheckingDiscountCode.Fragments fragments = reader.readConditional(CheckDiscountCodeQuery.CheckingDiscountCode.FIELDS[1], new ResponseReader.ConditionalTypeReader<CheckDiscountCodeQuery.CheckingDiscountCode.Fragments>() {
          public CheckDiscountCodeQuery.CheckingDiscountCode.Fragments read(String conditionalType, ResponseReader reader) {
            return CheckDiscountCodeQuery.CheckingDiscountCode.CheckingDiscountCodeMapper.this.fragmentsMapper.map(reader, conditionalType);
          }
        });
        // If __typename or fragments came back null, the constructor's checks throw instead of
        // building a partial object.
        return new CheckDiscountCodeQuery.CheckingDiscountCode(__typename, fragments);
      }
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map {code: {kind: Variable, variableName: code}} binds the field's code
     * argument to the query variable of the same name, and true marks the object as optional.
     */
    static final ResponseField[] FIELDS = {
        ResponseField.forObject("checkingDiscountCode", "checkingDiscountCode",
            new UnmodifiableMapBuilder<String, Object>(1).put("code", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "code").build()).build(),
            true, Collections.emptyList())
    };

    public final CheckingDiscountCode checkingDiscountCode;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(CheckingDiscountCode checkingDiscountCode) {
      // Unlike the nested types, there is no null check here, because a null checkingDiscountCode
      // is an accepted result.
      this.checkingDiscountCode = checkingDiscountCode;
    }

    // Marshaller that writes the data
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // When the object is null, writeObject receives a null marshaller in place of one built
          // from the missing object.
          writer.writeObject(CheckDiscountCodeQuery.Data.FIELDS[0], (CheckDiscountCodeQuery.Data.this.checkingDiscountCode != null) ? CheckDiscountCodeQuery.Data.this.checkingDiscountCode.marshaller() : null);
        }
      };
    }

    public CheckingDiscountCode checkingDiscountCode() {
      return this.checkingDiscountCode;
    }

    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof Data) {
        Data that = (Data)o;
        // Two Data values with null objects are equal; otherwise comparison goes to
        // CheckingDiscountCode.equals.
        return ((this.checkingDiscountCode == null) ? (that.checkingDiscountCode == null) : this.checkingDiscountCode.equals(that.checkingDiscountCode));
      }
      return false;
    }

    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null object contributes 0, so its hash is 1 * 1000003 XOR 0 = 1000003.
        h ^= ((this.checkingDiscountCode == null) ? 0 : this.checkingDiscountCode.hashCode());
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public String toString() {
      if (this.$toString == null)
        this.$toString = "Data{checkingDiscountCode=" + this.checkingDiscountCode + "}";
      return this.$toString;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final CheckDiscountCodeQuery.CheckingDiscountCode.CheckingDiscountCodeMapper checkingDiscountCodeMapper = new CheckDiscountCodeQuery.CheckingDiscountCode.CheckingDiscountCodeMapper();

      public CheckDiscountCodeQuery.Data map(ResponseReader reader) {
        // The ObjectReader runs the nested mapper for the object; the value stored may be null,
        // which the Data constructor allows.
        CheckDiscountCodeQuery.CheckingDiscountCode checkingDiscountCode = reader.readObject(CheckDiscountCodeQuery.Data.FIELDS[0], new ResponseReader.ObjectReader<CheckDiscountCodeQuery.CheckingDiscountCode>() {
          public CheckDiscountCodeQuery.CheckingDiscountCode read(ResponseReader reader) {
            return CheckDiscountCodeQuery.Data.DataMapper.this.checkingDiscountCodeMapper.map(reader);
          }
        });
        return new CheckDiscountCodeQuery.Data(checkingDiscountCode);
      }
    }
  }

  public static final class Builder {
    /**
     * Stays null until code() is called; build checks it at that point.
     */
    private String code;

    Builder() {}

    /**
     * A later call overwrites an earlier one, and returning this lets calls chain.
     */
    public Builder code(String code) {
      this.code = code;
      return this;
    }

    public CheckDiscountCodeQuery build() {
      // Throws if code was never set or was set to null, before any query object is created.
      Utils.checkNotNull(this.code, "code == null");
      return new CheckDiscountCodeQuery(this.code);
    }
  }
}
