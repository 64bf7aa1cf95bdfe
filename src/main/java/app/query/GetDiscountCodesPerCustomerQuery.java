/*
 * Fetches the list returned by the getDiscountCodesPerCustomer field, which takes no arguments,
 * and turns the JSON response into immutable value objects. The client sends QUERY_DOCUMENT with
 * empty variables. parse hands the response to SimpleOperationResponseParser, which uses
 * responseFieldMapper. Data's mapper reads the top-level array and passes each element to
 * DiscountCodeItemMapper, which reads __typename and then lets FragmentsMapper build a
 * DiscountCode model from the same JSON object. The marshallers walk the same tree the other way
 * to write the data back out, and each value class caches its hashCode and toString lazily in
 * transient volatile fields.
 */
package app.query;

import app.model2.DiscountCode;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.internal.QueryDocumentMinifier;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

@SuppressWarnings("all")
public final class GetDiscountCodesPerCustomerQuery implements Query<GetDiscountCodesPerCustomerQuery.Data, GetDiscountCodesPerCustomerQuery.Data, Operation.Variables> {
  /**
   * Each list element selects __typename and spreads the DiscountCodeModel fragment, so the
   * DiscountCode mapper reads code, value, discountType and the nested campaign from the element
   * object itself, not from a nested key. The text is minified once, when the class loads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query GetDiscountCodesPerCustomer {\n" +
      "  getDiscountCodesPerCustomer {\n" +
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
   * Holds the operation name written in QUERY_DOCUMENT, so a change to one must be matched in the
   * other.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetDiscountCodesPerCustomer";
    }
  };

  private final Operation.Variables variables;

  /**
   * The query declares no variables, so the shared empty instance is used and nothing is
   * serialized as input.
   */
  public GetDiscountCodesPerCustomerQuery() {
    variables = Operation.EMPTY_VARIABLES;
  }

  public static GetDiscountCodesPerCustomerBuilder builder() {
    return new GetDiscountCodesPerCustomerBuilder();
  }

  @Override
  public String operationId() {
    // Fixed identifier that the client can send in place of the full query text; it belongs to
    // this exact document.
    return "94ce9e3aab847507f3c15ac07259bdac02652aa7c1542c225bd1e66e456779cd";
  }

  @Override
  public ResponseFieldMapper<GetDiscountCodesPerCustomerQuery.Data> responseFieldMapper(
      ) {
    // A new mapper is built on each call. It holds only its child mappers and keeps no state
    // between parses.
    return new GetDiscountCodesPerCustomerQuery.Data.GetDiscountCodesPerCustomerDataMapper();
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public GetDiscountCodesPerCustomerQuery.Data wrapData(GetDiscountCodesPerCustomerQuery.Data data
      ) {
    // Data serves as both the raw and the wrapped result type, so it is passed through unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetDiscountCodesPerCustomerQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the JSON body from source and maps it through responseFieldMapper, using
    // scalarTypeAdapters for any custom scalar fields.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetDiscountCodesPerCustomerQuery.Data> parse(BufferedSource source) throws IOException {
    // With the default adapters only built-in scalar conversions are available while parsing.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Has no settable inputs, so build gives the same query as the public constructor.
   */
  public static final class GetDiscountCodesPerCustomerBuilder {
    GetDiscountCodesPerCustomerBuilder() {
    }

    public GetDiscountCodesPerCustomerQuery build() {
      return new GetDiscountCodesPerCustomerQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Response and field name are the same. There are no arguments, and the false flag marks the
     * list as non-optional, so a null list ends in the NullPointerException from Data's
     * constructor.
     */
    static final ResponseField[] $responseFields = new ResponseField[] {
      ResponseField.forList("getDiscountCodesPerCustomer", "getDiscountCodesPerCustomer", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Java name differs from the JSON key; toString and the null-check message use the JSON key.
     */
    final @NotNull List<GetDiscountCodesPerCustomerQuery.DiscountCodeItem> discountCodes;

    /**
     * Cached on first toString call. It is transient so it is not serialized, and volatile so
     * other threads see the stored value; a race only recomputes the same string.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull List<GetDiscountCodesPerCustomerQuery.DiscountCodeItem> discountCodes) {
      this.discountCodes = Utils.checkNotNull(discountCodes, "getDiscountCodesPerCustomer == null");
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is written as a nested object through its own marshaller, which keeps the
          // input order.
          writer.writeList($responseFields[0], discountCodes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object $item : items) {
                listItemWriter.writeObject(((DiscountCodeItem) $item).marshaller());
              }
            }
          });
        }
      };
    }

    public @NotNull List<GetDiscountCodesPerCustomerQuery.DiscountCodeItem> getDiscountCodes() {
      return discountCodes;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // List equality compares the items pairwise in order, so the same codes in a different
        // order are not equal.
        return this.discountCodes.equals(that.discountCodes);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: for an empty list, List.hashCode is 1, so h$ = 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= discountCodes.hashCode();
        // The hash is stored before the volatile flag is set, so a thread that sees the flag as
        // true also sees the finished hash.
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "getDiscountCodesPerCustomer=" + discountCodes
          + "}";
      }
      return $toString;
    }

    public static final class GetDiscountCodesPerCustomerDataMapper implements ResponseFieldMapper<Data> {
      final GetDiscountCodesPerCustomerQuery.DiscountCodeItem.DiscountCodeItemMapper discountCodeMapper = new GetDiscountCodesPerCustomerQuery.DiscountCodeItem.DiscountCodeItemMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each array element is read as an object and mapped by the shared discountCodeMapper; an
        // empty JSON array gives an empty list.
        final List<GetDiscountCodesPerCustomerQuery.DiscountCodeItem> discountCodes = reader.readList($responseFields[0], new ResponseReader.ListReader<GetDiscountCodesPerCustomerQuery.DiscountCodeItem>() {
          @Override
          public GetDiscountCodesPerCustomerQuery.DiscountCodeItem read(
              ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GetDiscountCodesPerCustomerQuery.DiscountCodeItem>() {
              @Override
              public GetDiscountCodesPerCustomerQuery.DiscountCodeItem read(
                  ResponseReader reader) {
                return discountCodeMapper.map(reader);
              }
            });
          }
        });
        return new Data(discountCodes);
      }
    }
  }

  public static class DiscountCodeItem {
    /**
     * The second entry ties the fragment to __typename and lists DiscountCode as its type
     * condition. The reader uses it to decide whether the fragment's fields apply to an element.
     */
    static final ResponseField[] $responseFields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forFragment("__typename", "__typename", Arrays.asList("DiscountCode"))
    };

    final @NotNull String typename;

    private final @NotNull DiscountCodeItem.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DiscountCodeItem(@NotNull String typename,
        @NotNull DiscountCodeItem.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull DiscountCodeItem.Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // The fragment's fields are written at the same level as __typename, matching the flat
          // shape in which they were read.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DiscountCodeItem) {
        DiscountCodeItem that = (DiscountCodeItem) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        // Mixes two fields. h$ = (1000003 ^ typename.hashCode()) * 1000003 ^ fragments.hashCode(),
        // and int overflow simply wraps.
        h$ ^= typename.hashCode();
        h$ *= 1000003;
        h$ ^= fragments.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Labels the item with the query name instead of the class name.
        $toString = "GetDiscountCodesPerCustomer{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    public static final class DiscountCodeItemMapper implements ResponseFieldMapper<DiscountCodeItem> {
      final DiscountCodeItem.Fragments.FragmentsMapper fragmentsMapper = new DiscountCodeItem.Fragments.FragmentsMapper();

      @Override
      public DiscountCodeItem map(ResponseReader reader) {
        // __typename is read first; readConditional then passes the same object's reader, with the
        // type name, to FragmentsMapper.
        final String typename = reader.readString($responseFields[0]);
        final DiscountCodeItem.Fragments fragments = reader.readConditional($responseFields[1], new ResponseReader.ConditionalTypeReader<DiscountCodeItem.Fragments>() {
          @Override
          public DiscountCodeItem.Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new DiscountCodeItem(typename, fragments);
      }
    }

    public static class Fragments {
      /**
       * Shared fragment model from app.model2, holding the discount fields that the fragment
       * selects.
       */
      final @NotNull DiscountCode discountCodeModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull DiscountCode discountCodeModel) {
        this.discountCodeModel = Utils.checkNotNull(discountCodeModel, "discountCodeModel == null");
      }

      public @NotNull DiscountCode getDiscountCodeModel() {
        return discountCodeModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (discountCodeModel != null) {
              discountCodeModel.marshaller().marshal(writer);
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
          return this.discountCodeModel.equals(that.discountCodeModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h$ = 1;
          h$ *= 1000003;
          h$ ^= discountCodeModel.hashCode();
          $hashCode = h$;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "discountCodeModel=" + discountCodeModel
            + "}";
        }
        return $toString;
      }

      public static final class FragmentsMapper {
        final DiscountCode.DiscountCodeMapper discountCodeModelFieldMapper = new DiscountCode.DiscountCodeMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // Reads the fragment fields straight from the enclosing object's reader. A null
          // DiscountCode fails here with a NullPointerException before any Fragments is built.
          DiscountCode discountCodeModel = discountCodeModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(discountCodeModel, "discountCodeModel == null"));
        }
      }
    }
  }
}
