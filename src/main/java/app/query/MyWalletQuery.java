package app.query;

import com.sylatra.data.type.CustomType;

import java.util.Collections;

/**
 * Data and variables type parameters are this query's own Data, and the variables are the shared
 * empty instance because the operation declares no arguments.
 */
public final class MyWalletQuery implements x1.j_2<MyWalletQuery.Data, MyWalletQuery.Data, x1.h_2.b_2> {
  /**
   * The query text is passed through e2.d_2.a once at class load, so every call to c() returns the
   * same string.
   */
  public static final String QUERY_DOCUMENT = e2.d_2.a("query myWallet {\n"
      + "  myWallet {\n"
      + "    __typename\n"
      + "    totalCoin\n"
      + "    nextExpireCoin\n"
      + "    nextExpireDate\n"
      + "  }\n"
      + "}");

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "myWallet";
    }
  };

  /**
   * One shared empty variables object serves every instance, since myWallet takes no arguments.
   */
  private final x1.h_2.b_2 variables = x1.h_2.a;

  @Override
  public String a() {
    // Fixed 64-character hex identifier returned for this operation. It is a constant and does not
    // change with the instance.
    return "cbf8d33cbf2a20f0b706325c397060c6c0c35414b44a945d9b3742f91eab5c1f";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public x1.h_2.b_2 e() {
    return variables;
  }

  @Override
  public x1.m_2<Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public Data d(Data data) {
    return data;
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * There are no variables to set, so the builder only exists to match the builder() style of
   * other queries.
   */
  public static final class Builder {
    Builder() {
    }

    public MyWalletQuery build() {
      return new MyWalletQuery();
    }
  }

  /**
   * Root response holder; the single myWallet field may be absent, so wallet can be null.
   */
  public static class Data implements x1.h_2.a_2 {
    /**
     * The true flag marks myWallet as nullable, which is why the wallet is written and compared
     * with null checks.
     */
    static final x1.l_2[] FIELDS = {
      x1.l_2.j("myWallet", "myWallet", null, true, Collections.emptyList())
    };

    final Wallet wallet;

    public Data(Wallet wallet) {
      this.wallet = wallet;
    }

    public Wallet getWallet() {
      return wallet;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // A null wallet is written as a null object rather than calling marshaller() on it.
          writer.f(FIELDS[0], wallet != null ? wallet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The text is built once and reused. The fields are final, so the cached value cannot go
      // stale.
      if (stringCache == null) {
        stringCache = "Data{"
          + "myWallet=" + wallet
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.wallet == null) ? (that.wallet == null) : this.wallet.equals(that.wallet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed on first use and cached. Two threads may both compute it, but they
      // get the same value from the same final fields.
      if (!hashCodeComputed) {
        int h = 1;
        // Seed 1 times 1000003, then XOR with the field hash. Example: a null wallet gives
        // 1000003.
        h *= 1000003;
        h ^= (wallet == null) ? 0 : wallet.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String stringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class DataMapper implements x1.m_2<Data> {
      final Wallet.WalletMapper walletFieldMapper = new Wallet.WalletMapper();

      @Override
      public Data a(x1.o_2 reader) {
        // The wallet is read through its own mapper only when the field is present. Otherwise the
        // nested reader is not used and wallet stays null.
        final Wallet wallet = reader.a(FIELDS[0], new x1.o_2.d_2<Wallet>() {
          @Override
          public Wallet a(x1.o_2 reader) {
            return walletFieldMapper.a(reader);
          }
        });
        return new Data(wallet);
      }
    }
  }

  /**
   * One wallet record. Only __typename is required; the coin counts and expiry date may all be
   * null.
   */
  public static class Wallet {
    /**
     * Field order here is relied on by index in marshaller() and WalletMapper, so entries must not
     * be reordered.
     */
    static final x1.l_2[] FIELDS = {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.e("totalCoin", "totalCoin", null, true, CustomType.LONG, Collections.emptyList()),
      x1.l_2.e("nextExpireCoin", "nextExpireCoin", null, true, CustomType.LONG, Collections.emptyList()),
      x1.l_2.e("nextExpireDate", "nextExpireDate", null, true, CustomType.DATETIME, Collections.emptyList())
    };

    final String typename;

    final Long totalCoin;

    final Long nextExpireCoin;

    /**
     * Kept as the raw DATETIME scalar string; no date parsing happens here.
     */
    final String nextExpireDate;

    public Wallet(String typename, Long totalCoin, Long nextExpireCoin, String nextExpireDate) {
      // __typename is the one non-null field; passing null here is rejected with the given
      // message.
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.totalCoin = totalCoin;
      this.nextExpireCoin = nextExpireCoin;
      this.nextExpireDate = nextExpireDate;
    }

    public Long getTotalCoin() {
      return totalCoin;
    }

    public Long getNextExpireCoin() {
      return nextExpireCoin;
    }

    public String getNextExpireDate() {
      return nextExpireDate;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          // The custom scalar fields need the c_2 cast so the writer can apply their LONG or
          // DATETIME adapter.
          writer.d((x1.l_2.c_2) FIELDS[1], totalCoin);
          writer.d((x1.l_2.c_2) FIELDS[2], nextExpireCoin);
          writer.d((x1.l_2.c_2) FIELDS[3], nextExpireDate);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "MyWallet{"
          + "__typename=" + typename + ", "
          + "totalCoin=" + totalCoin + ", "
          + "nextExpireCoin=" + nextExpireCoin + ", "
          + "nextExpireDate=" + nextExpireDate
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Wallet) {
        Wallet that = (Wallet) o;
        // typename is compared without a null check because the constructor already refuses null.
        return this.typename.equals(that.typename)
         && ((this.totalCoin == null) ? (that.totalCoin == null) : this.totalCoin.equals(that.totalCoin))
         && ((this.nextExpireCoin == null) ? (that.nextExpireCoin == null) : this.nextExpireCoin.equals(that.nextExpireCoin))
         && ((this.nextExpireDate == null) ? (that.nextExpireDate == null) : this.nextExpireDate.equals(that.nextExpireDate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Each field is folded in turn as h = (h * 1000003) ^ fieldHash, so field order affects
        // the result. Null fields contribute 0.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (totalCoin == null) ? 0 : totalCoin.hashCode();
        h *= 1000003;
        h ^= (nextExpireCoin == null) ? 0 : nextExpireCoin.hashCode();
        h *= 1000003;
        h ^= (nextExpireDate == null) ? 0 : nextExpireDate.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String stringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class WalletMapper implements x1.m_2<Wallet> {
      @Override
      public Wallet a(x1.o_2 reader) {
        // Reads must use the same FIELDS indexes as the marshaller, so both sides stay in step
        // with the field list.
        final String __typename = reader.b(FIELDS[0]);
        final Long totalCoin = reader.f((x1.l_2.c_2) FIELDS[1]);
        final Long nextExpireCoin = reader.f((x1.l_2.c_2) FIELDS[2]);
        // The DATETIME scalar is read straight into a String, matching the nextExpireDate field
        // type.
        final String nextExpireDate = reader.f((x1.l_2.c_2) FIELDS[3]);
        return new Wallet(__typename, totalCoin, nextExpireCoin, nextExpireDate);
      }
    }
  }
}
