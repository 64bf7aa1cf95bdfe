package app.mutation;

import com.sylatra.data.type.PhoneBookInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Operation wrapper for the syncPhoneBook mutation. The field has no selection set, so the
 * response is a single scalar read as Boolean.
 */
public final class SyncPhoneBookMutation implements x1.g_2<SyncPhoneBookMutation.Data, SyncPhoneBookMutation.Data, SyncPhoneBookMutation.Variables> {
  public static final String document = e2.d_2.a(
    "mutation syncPhoneBook($phoneBookInput: [PhoneBookInput!]!) {\n"
      + "  syncPhoneBook(phoneBookInput: $phoneBookInput)\n"
      + "}");

  public static final x1.i_2 operationName = new x1.i_2() {
    public String name() {
      return "syncPhoneBook";
    }
  };

  private final SyncPhoneBookMutation.Variables variables;

  /**
   * phoneBookInput is passed to z1.g_2.b with its "== null" message; the list is stored by
   * reference, so later edits to it show up in what is sent.
   */
  public SyncPhoneBookMutation(List<PhoneBookInput> phoneBookInput) {
    z1.g_2.b(phoneBookInput, "phoneBookInput == null");
    variables = new SyncPhoneBookMutation.Variables(phoneBookInput);
  }

  public String a() {
    return "1e238f261d457eb98dfd276f48959c811ed6381a2a849beaaceb0572fa0ddbcf";
  }

  public String c() {
    return document;
  }

  public SyncPhoneBookMutation.Variables e() {
    return variables;
  }

  public x1.m_2<SyncPhoneBookMutation.Data> b() {
    return new SyncPhoneBookMutation.Data.DataMapper();
  }

  public SyncPhoneBookMutation.Data d(SyncPhoneBookMutation.Data data) {
    return data;
  }

  public x1.i_2 name() {
    return operationName;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private List<PhoneBookInput> phoneBookInput;

    Builder() {
    }

    public Builder setPhoneBookInput(List<PhoneBookInput> phoneBookInput) {
      this.phoneBookInput = phoneBookInput;
      return this;
    }

    public SyncPhoneBookMutation build() {
      z1.g_2.b(phoneBookInput, "phoneBookInput == null");
      return new SyncPhoneBookMutation(phoneBookInput);
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * The top-level field is read with a Boolean reader, not an object mapper, because the
     * document selects no subfields.
     */
    static final x1.l_2[] $responseFields = {
      x1.l_2.d("syncPhoneBook", "syncPhoneBook", new z1.f_2<String, Object>(1)
        .b("phoneBookInput", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "phoneBookInput")
          .a())
        .a(), true, Collections.emptyList())
    };

    /**
     * May be null: nothing here checks the value read from the response.
     */
    final Boolean syncPhoneBook;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(Boolean syncPhoneBook) {
      this.syncPhoneBook = syncPhoneBook;
    }

    public x1.n_2 a() {
      return new x1.n_2() {
        public void a(x1.p_2 writer) {
          writer.b($responseFields[0], syncPhoneBook);
        }
      };
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.syncPhoneBook == null ? that.syncPhoneBook == null : this.syncPhoneBook.equals(that.syncPhoneBook));
      }
      return false;
    }

    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (syncPhoneBook == null) ? 0 : syncPhoneBook.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "syncPhoneBook=" + syncPhoneBook
          + "}";
      }
      return cachedToString;
    }

    public static final class DataMapper implements x1.m_2<SyncPhoneBookMutation.Data> {
      public SyncPhoneBookMutation.Data a(x1.o_2 reader) {
        final Boolean syncPhoneBook = reader.g($responseFields[0]);
        return new SyncPhoneBookMutation.Data(syncPhoneBook);
      }
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final List<PhoneBookInput> phoneBookInput;

    Variables(List<PhoneBookInput> phoneBookInput) {
      this.phoneBookInput = phoneBookInput;
      this.valueMap.put("phoneBookInput", phoneBookInput);
    }

    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }

    public x1.d_2 a() {
      return new x1.d_2() {
        public void a(x1.e_2 writer) throws IOException {
          writer.c("phoneBookInput", new x1.e_2.b_2() {
            public void a(x1.e_2.a_2 listItemWriter) throws IOException {
              // Null items are written as null, keeping their positions; the document declares
              // PhoneBookInput! items, so such a list would not match the schema.
              for (PhoneBookInput $item : phoneBookInput) {
                listItemWriter.c($item != null ? $item.a() : null);
              }
            }
          });
        }
      };
    }
  }
}
