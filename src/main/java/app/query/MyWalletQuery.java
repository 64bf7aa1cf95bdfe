/*
 * Defines the GraphQL query for myWallet, which takes no variables, and maps its answer into Data.
 * Data holds an optional Wallet with totalCoin, nextExpireCoin and nextExpireDate. A query
 * instance comes from the Builder or the implicit constructor and always sends EMPTY_VARIABLES.
 * parse passes the response to SimpleOperationResponseParser, which maps it through DataMapper and
 * then WalletMapper. Each data class can write itself back through marshaller() and caches its
 * toString and hashCode on first use.
 */
package app.query;

import com.sylatra.data.type.CustomType;

import java.util.Collections;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import java.io.IOException;
import okio.BufferedSource;

public final class MyWalletQuery implements Query<MyWalletQuery.Data, MyWalletQuery.Data, Operation.Variables> {
  /**
   * The query text is passed through QueryDocumentMinifier.minify once at class load, so every call to queryDocument() returns the
   * same string.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query myWallet {\n"
      + "  myWallet {\n"
      + "    __typename\n"
      + "    totalCoin\n"
      + "    nextExpireCoin\n"
      + "    nextExpireDate\n"
      + "  }\n"
      + "}");

  /**
   * Matches the operation name that follows the query keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "myWallet";
    }
  };

  /**
   * The query declares no variables, so the shared empty set is used and variables() always
   * returns it.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    // A fixed identifier string for this operation.
    return "cbf8d33cbf2a20f0b706325c397060c6c0c35414b44a945d9b3742f91eab5c1f";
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
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A fresh DataMapper on each call, which creates its own WalletMapper.
    return new Data.DataMapper();
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<MyWalletQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // SimpleOperationResponseParser gets the mapper from responseFieldMapper(). The adapters
    // decide how the LONG and DATETIME scalars are decoded.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<MyWalletQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * There is nothing to set, so build() only returns a new query.
   */
  public static final class Builder {
    Builder() {
    }

    public MyWalletQuery build() {
      return new MyWalletQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * myWallet is optional (true), so a response with a null wallet maps to Data whose wallet is
     * null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("myWallet", "myWallet", null, true, Collections.emptyList())
    };

    final Wallet wallet;

    public Data(Wallet wallet) {
      this.wallet = wallet;
    }

    public Wallet getWallet() {
      return wallet;
    }

    /**
     * Returns the same field as getWallet().
     */
    public Wallet wallet() {
      return wallet;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The wallet's marshaller is requested only when a wallet is present.
          writer.writeObject(FIELDS[0], wallet != null ? wallet.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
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
        // Two Data objects that both hold a null wallet are equal.
        return ((this.wallet == null) ? (that.wallet == null) : this.wallet.equals(that.wallet));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // For example, with no wallet h = (1 * 1000003) ^ 0 = 1000003.
        h ^= (wallet == null) ? 0 : wallet.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String stringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Wallet.WalletMapper walletFieldMapper = new Wallet.WalletMapper();

      @Override
      public Data map(ResponseReader reader) {
        final Wallet wallet = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Wallet>() {
          @Override
          public Wallet read(ResponseReader reader) {
            return walletFieldMapper.map(reader);
          }
        });
        return new Data(wallet);
      }
    }
  }

  public static class Wallet {
    /**
     * The Long values use CustomType.LONG and the date uses CustomType.DATETIME. Only __typename
     * is non-optional, so each of the other three may be null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("totalCoin", "totalCoin", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("nextExpireCoin", "nextExpireCoin", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("nextExpireDate", "nextExpireDate", null, true, CustomType.DATETIME, Collections.emptyList())
    };

    final String typename;

    final Long totalCoin;

    final Long nextExpireCoin;

    /**
     * Kept as a String. WalletMapper assigns the DATETIME scalar straight to this type, so the
     * adapter in use must yield a String or the assignment throws ClassCastException.
     */
    final String nextExpireDate;

    public Wallet(String typename, Long totalCoin, Long nextExpireCoin, String nextExpireDate) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The casts hold because forCustomType builds CustomTypeField entries. The indexes must
          // stay in step with the order of FIELDS.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], totalCoin);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], nextExpireCoin);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], nextExpireDate);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // The label is the response field name myWallet, not the class name.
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
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (totalCoin == null) ? 0 : totalCoin.hashCode();
        h *= 1000003;
        h ^= (nextExpireCoin == null) ? 0 : nextExpireCoin.hashCode();
        h *= 1000003;
        // Each nullable field adds 0 when null, so a wallet with only __typename set hashes to
        // ((1000003 ^ typename hash) * 1000003 * 1000003) * 1000003, wrapped on overflow.
        h ^= (nextExpireDate == null) ? 0 : nextExpireDate.hashCode();
        hashCode = h;
        hashCodeComputed = true;
      }
      return hashCode;
    }

    private transient volatile String stringCache;

    private transient volatile int hashCode;

    private transient volatile boolean hashCodeComputed;

    public static final class WalletMapper implements ResponseFieldMapper<Wallet> {
      @Override
      public Wallet map(ResponseReader reader) {
        // Reads in FIELDS order. readCustomType is generic, so the type of each variable fixes
        // what the decoded scalar is cast to.
        final String __typename = reader.readString(FIELDS[0]);
        final Long totalCoin = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Long nextExpireCoin = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String nextExpireDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        return new Wallet(__typename, totalCoin, nextExpireCoin, nextExpireDate);
      }
    }
  }
}
