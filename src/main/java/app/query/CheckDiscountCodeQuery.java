package app.query;

import app.model2.DiscountCode;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CheckDiscountCodeQuery implements x1.j_2<CheckDiscountCodeQuery.Data, CheckDiscountCodeQuery.Data, CheckDiscountCodeQuery.Variables> {
  public static final String queryDocument = e2.d_2.a("query CheckDiscountCode($code: String!) {\n" +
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

  public static final x1.i_2 operationName = new x1.i_2() {
    public String name() {
      return "CheckDiscountCode";
    }
  };

  private final Variables variableValues;

  /**
   * Every instance holds exactly one Variables, created here and never replaced.
   */
  public CheckDiscountCodeQuery(String code) {
    // The code is passed to z1.g_2.b before Variables is built, and the same check runs again in
    // Builder.build.
    z1.g_2.b(code, "code == null");
    this.variableValues = new Variables(code);
  }

  // Operation id
  public String a() {
    return "a2ecd9ba0193129b2c4f591924f6419398e3c9e968a8988716de8126ec1f0df4";
  }

  // Query document
  public String c() {
    return queryDocument;
  }

  // Wraps the parsed data
  public Data d(Data data) {
    return data;
  }

  // Response mapper
  public x1.m_2<Data> b() {
    return new Data.DataMapper();
  }

  public x1.i_2 name() {
    return operationName;
  }

  // Variables of this query
  public Variables e() {
    return this.variableValues;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Variables extends x1.h_2.b_2 {
    /**
     * The map is filled once in the constructor and never changed afterwards. LinkedHashMap keeps
     * the variables in declaration order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap();

    private final String code;

    Variables(String code) {
      this.code = code;
      this.valueMap.put("code", code);
    }

    // Marshaller that writes the variables
    public x1.d_2 a() {
      return new x1.d_2() {
        public void a(x1.e_2 writer) throws IOException {
          // The key written here must stay "code" to match the variable name in queryDocument.
          writer.a("code", CheckDiscountCodeQuery.Variables.this.code);
        }
      };
    }

    // Variable values by name
    public Map<String, Object> b() {
      // Callers get a read-only view, so they cannot alter the variables the query was built with.
      return Collections.unmodifiableMap(this.valueMap);
    }
  }

  public static class CheckingDiscountCode {
    static final x1.l_2[] FIELDS = {
        x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
        x1.l_2.g("__typename", "__typename", Arrays.asList(new String[]{"DiscountCode"}))
    };

    final String typename;

    final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are passed through z1.g_2.b before they are stored. The mapper also passes
     * whatever the reader yields into this constructor.
     */
    public CheckingDiscountCode(String typename, Fragments fragments) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.fragments = z1.g_2.b(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        // The typename is written first and the fragment's own fields follow it, mirroring the
        // order of FIELDS.
        public void a(x1.p_2 writer) {
          writer.a(CheckDiscountCodeQuery.CheckingDiscountCode.FIELDS[0], CheckDiscountCodeQuery.CheckingDiscountCode.this.typename);
          CheckDiscountCodeQuery.CheckingDiscountCode.this.fragments.marshaller().a(writer);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this)
        return true;
      if (o instanceof CheckingDiscountCode) {
        CheckingDiscountCode that = (CheckingDiscountCode)o;
        return (this.typename.equals(that.typename) && this.fragments.equals(that.fragments));
      }
      return false;
    }

    public int hashCode() {
      // The hash is cached without a lock. Two threads may both compute it, but they get the same
      // value. The flag is written after the hash, so a reader that sees the flag as true also
      // sees the hash.
      if (!this.$hashCodeMemoized) {
        // Each field is folded in with a multiply and then an xor, so the order of the steps
        // decides the result.
        int h = 1;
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
      // The string may be built twice under a race. That is harmless because the fields are final
      // and the result is identical.
      if (this.$toString == null)
        this.$toString = "CheckingDiscountCode{__typename=" + this.typename + ", fragments=" + this.fragments + "}";
      return this.$toString;
    }

    public static class Fragments {
      final DiscountCode discountCodeModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(DiscountCode discountCodeModel) {
        this.discountCodeModel = z1.g_2.b(discountCodeModel, "discountCodeModel == null");
      }

      public DiscountCode discountCodeModel() {
        return this.discountCodeModel;
      }

      public x1.n_2 marshaller() {
        return new x1.n_2() {
          public void a(x1.p_2 writer) {
            if (CheckDiscountCodeQuery.CheckingDiscountCode.Fragments.this.discountCodeModel != null) {
              CheckDiscountCodeQuery.CheckingDiscountCode.Fragments.this.discountCodeModel.marshaller().a(writer);
            }
          }
        };
      }

      public boolean equals(Object o) {
        if (o == this)
          return true;
        if (o instanceof Fragments) {
          Fragments that = (Fragments)o;
          return this.discountCodeModel.equals(that.discountCodeModel);
        }
        return false;
      }

      public int hashCode() {
        if (!this.$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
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

        /**
         * The __typename argument is not used; the fragment is built from the reader alone.
         */
        public CheckDiscountCodeQuery.CheckingDiscountCode.Fragments map(x1.o_2 reader, String __typename) {
          DiscountCode discountCodeModel = this.discountCodeModelMapper.a(reader);
          // The mapped model goes through z1.g_2.b before it reaches the constructor.
          return new CheckDiscountCodeQuery.CheckingDiscountCode.Fragments(z1.g_2.b(discountCodeModel, "discountCodeModel == null"));
        }
      }
    }

    public static final class CheckingDiscountCodeMapper implements x1.m_2<CheckingDiscountCode> {
      final CheckDiscountCodeQuery.CheckingDiscountCode.Fragments.FragmentsMapper fragmentsMapper = new CheckDiscountCodeQuery.CheckingDiscountCode.Fragments.FragmentsMapper();

      public CheckDiscountCodeQuery.CheckingDiscountCode a(x1.o_2 reader) {
        String __typename = reader.b(CheckDiscountCodeQuery.CheckingDiscountCode.FIELDS[0]);
        // The fragment is read through the conditional FIELDS[1] entry, and the reader's resolved
        // type is handed on to the fragment mapper.
        CheckDiscountCodeQuery.CheckingDiscountCode.Fragments fragments = reader.c(CheckDiscountCodeQuery.CheckingDiscountCode.FIELDS[1], new x1.o_2.a_2<CheckDiscountCodeQuery.CheckingDiscountCode.Fragments>() {
          public CheckDiscountCodeQuery.CheckingDiscountCode.Fragments a(String conditionalType, x1.o_2 reader) {
            return CheckDiscountCodeQuery.CheckingDiscountCode.CheckingDiscountCodeMapper.this.fragmentsMapper.map(reader, conditionalType);
          }
        });
        return new CheckDiscountCodeQuery.CheckingDiscountCode(__typename, fragments);
      }
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * The single root field takes its "code" argument from the query variable named "code", so
     * that name must match both $code in queryDocument and the key put in Variables.
     */
    static final x1.l_2[] FIELDS = {
        x1.l_2.j("checkingDiscountCode", "checkingDiscountCode",
            new z1.f_2<String, Object>(1).b("code", new z1.f_2<String, Object>(2).b("kind", "Variable").b("variableName", "code").a()).a(),
            true, Collections.emptyList())
    };

    final CheckingDiscountCode checkingDiscountCode;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Unlike the nested types, this constructor accepts null because the server may return no
     * discount for the code.
     */
    public Data(CheckingDiscountCode checkingDiscountCode) {
      this.checkingDiscountCode = checkingDiscountCode;
    }

    // Marshaller that writes the data
    public x1.n_2 a() {
      return new x1.n_2() {
        public void a(x1.p_2 writer) {
          // A null checkingDiscountCode is written with a null marshaller instead of being
          // skipped.
          writer.f(CheckDiscountCodeQuery.Data.FIELDS[0], (CheckDiscountCodeQuery.Data.this.checkingDiscountCode != null) ? CheckDiscountCodeQuery.Data.this.checkingDiscountCode.marshaller() : null);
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
        // A null is only equal to another null here, which matches the hashCode handling of nulls.
        return ((this.checkingDiscountCode == null) ? (that.checkingDiscountCode == null) : this.checkingDiscountCode.equals(that.checkingDiscountCode));
      }
      return false;
    }

    public int hashCode() {
      // With a null checkingDiscountCode the result is 1 * 1000003 ^ 0 = 1000003, so all empty
      // Data objects hash alike.
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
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

    public static final class DataMapper implements x1.m_2<Data> {
      final CheckDiscountCodeQuery.CheckingDiscountCode.CheckingDiscountCodeMapper checkingDiscountCodeMapper = new CheckDiscountCodeQuery.CheckingDiscountCode.CheckingDiscountCodeMapper();

      public CheckDiscountCodeQuery.Data a(x1.o_2 reader) {
        // The nested mapper is invoked through the reader for the nullable root field defined in
        // FIELDS[0].
        CheckDiscountCodeQuery.CheckingDiscountCode checkingDiscountCode = reader.a(CheckDiscountCodeQuery.Data.FIELDS[0], new x1.o_2.d_2<CheckDiscountCodeQuery.CheckingDiscountCode>() {
          public CheckDiscountCodeQuery.CheckingDiscountCode a(x1.o_2 reader) {
            return CheckDiscountCodeQuery.Data.DataMapper.this.checkingDiscountCodeMapper.a(reader);
          }
        });
        return new CheckDiscountCodeQuery.Data(checkingDiscountCode);
      }
    }
  }

  public static final class Builder {
    private String code;

    Builder() {}

    public Builder code(String code) {
      this.code = code;
      return this;
    }

    /**
     * The check happens here, at build time, so code(...) can be called in any order or more than
     * once, and the last value wins.
     */
    public CheckDiscountCodeQuery build() {
      z1.g_2.b(this.code, "code == null");
      return new CheckDiscountCodeQuery(this.code);
    }
  }
}
