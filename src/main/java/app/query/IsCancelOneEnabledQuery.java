/*
 * Defines a GraphQL query that, for one required variantId, fetches a box schedule object and
 * reads a single Boolean flag from it. The id comes in through the constructor or the builder,
 * both of which reject null, and is stored in IsCancelOneEnabledVariables, which always sends it.
 * Parsing runs IsCancelOneEnabledDataMapper on the nullable getBrivinixBoxSchedule object and
 * BrivinixBoxScheduleMapper on its two fields. The marshallers write the same fields back using
 * the same array indices. A caller can thus see no schedule, a schedule with a null flag, or a
 * true or false flag.
 */
package app.query;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.response.ScalarTypeAdapters;
import okio.BufferedSource;

/**
 * The data and wrapped types match, so wrapData returns its argument unchanged. The variables come
 * from the query's own class, which holds the one id.
 */
public final class IsCancelOneEnabledQuery implements Query<IsCancelOneEnabledQuery.IsCancelOneEnabledData, IsCancelOneEnabledQuery.IsCancelOneEnabledData, IsCancelOneEnabledQuery.IsCancelOneEnabledVariables> {
  /**
   * $variantId is declared with !, so it is required; that is why the Java side takes a plain
   * String rather than an optional Input.
   */
  public static final String queryDocument = QueryDocumentMinifier.minify("query isCancelOneEnabled($variantId: String!) {\n  getBrivinixBoxSchedule(brivinixBoxId: $variantId) {\n    __typename\n    cancelNextDeliveryTime\n  }\n}");
  
  public static final OperationName operationName = new OperationName() {
    @Override
    public String name() {
      return "isCancelOneEnabled";
    }
  };
  
  private final IsCancelOneEnabledQuery.IsCancelOneEnabledVariables variables;
  
  /**
   * A null id fails here, before any variables are built. The variables are then fixed for the
   * life of the query.
   */
  public IsCancelOneEnabledQuery(@NotNull String variantId) {
    Utils.checkNotNull(variantId, "variantId == null");
    this.variables = new IsCancelOneEnabledQuery.IsCancelOneEnabledVariables(variantId);
  }
  
  @NotNull
  public static IsCancelOneEnabledBuilder builder() {
    return new IsCancelOneEnabledBuilder();
  }
  
  @NotNull
  @Override
  public String operationId() {
    // A fixed identifier string, returned unchanged; nothing here derives it from queryDocument.
    return "35521b3664ec3f4f7e8c3b81eb4f71b64a816da81a3385ef982901397a5418a8";
  }
  
  @NotNull
  @Override
  public String queryDocument() {
    return queryDocument;
  }
  
  @Override
  public IsCancelOneEnabledQuery.IsCancelOneEnabledVariables variables() {
    return this.variables;
  }
  
  @NotNull
  @Override
  public ResponseFieldMapper<IsCancelOneEnabledData> responseFieldMapper() {
    // Returns a new mapper on each call, each with its own schedule mapper.
    return new IsCancelOneEnabledData.IsCancelOneEnabledDataMapper();
  }
  
  @NotNull
  @Override
  public IsCancelOneEnabledData wrapData(@NotNull IsCancelOneEnabledData data) {
    return data;
  }
  
  @NotNull
  @Override
  public OperationName name() {
    return operationName;
  }

  @Override
  public Response<IsCancelOneEnabledQuery.IsCancelOneEnabledData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Parses the response body with the given adapters, running responseFieldMapper on the data
    // part.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<IsCancelOneEnabledQuery.IsCancelOneEnabledData> parse(BufferedSource source) throws IOException {
    // The default adapters are enough here because the response holds only a string and a Boolean,
    // with no custom scalars.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }
  
  public static final class IsCancelOneEnabledBuilder {
    /**
     * Starts null with no default, so build() fails unless setVariantId was called with a non-null
     * value.
     */
    private String variantId;
    
    IsCancelOneEnabledBuilder() {}
    
    /**
     * Stores the id without checking it; a null is only caught when build() runs.
     */
    public IsCancelOneEnabledBuilder setVariantId(@NotNull String variantId) {
      this.variantId = variantId;
      return this;
    }
    
    @NotNull
    public IsCancelOneEnabledQuery build() {
      // Checks the id before calling the constructor, which checks it again. Either way a missing
      // id stops the build with the message "variantId == null".
      Utils.checkNotNull(this.variantId, "variantId == null");
      return new IsCancelOneEnabledQuery(this.variantId);
    }
  }
  
  /**
   * Root data of the query: one nullable schedule object. A null schedule means the server
   * returned null for getBrivinixBoxSchedule.
   */
  public static class IsCancelOneEnabledData implements Query.Data {
    /**
     * The brivinixBoxId argument is bound to the $variantId variable by name. Renaming the variable
     * in the query text without changing "variableName" here would break the binding. The true
     * flag marks the field as nullable.
     */
    static final ResponseField[] fields = new ResponseField[] { ResponseField.forObject("getBrivinixBoxSchedule", "getBrivinixBoxSchedule", new UnmodifiableMapBuilder<String, Object>(1).put("brivinixBoxId", (new UnmodifiableMapBuilder<String, Object>(2)).put("kind", "Variable").put("variableName", "variantId").build()).build(), true, Collections.<ResponseField.Condition>emptyList()) };
    
    @Nullable
    final IsCancelOneEnabledQuery.BrivinixBoxSchedule brivinixBoxSchedule;
    
    /**
     * Lazily filled by toString; being volatile lets other threads see the cached text.
     */
    private volatile transient String cachedToString;
    
    private volatile transient int cachedHashCode;
    
    /**
     * A separate flag, because 0 is a possible hash. It is set only after cachedHashCode has been
     * written.
     */
    private volatile transient boolean hashCodeComputed;
    
    public IsCancelOneEnabledData(@Nullable IsCancelOneEnabledQuery.BrivinixBoxSchedule brivinixBoxSchedule) {
      this.brivinixBoxSchedule = brivinixBoxSchedule;
    }
    
    @NotNull
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // Writes the nested schedule through its own marshaller under fields[0], or null when
            // there is no schedule.
            writer.writeObject(IsCancelOneEnabledQuery.IsCancelOneEnabledData.fields[0], (IsCancelOneEnabledQuery.IsCancelOneEnabledData.this.brivinixBoxSchedule != null) ? IsCancelOneEnabledQuery.IsCancelOneEnabledData.this.brivinixBoxSchedule.marshaller() : null);
          }
        };
    }
    
    @Nullable
    public IsCancelOneEnabledQuery.BrivinixBoxSchedule getBrivinixBoxSchedule() {
      return this.brivinixBoxSchedule;
    }
    
    @Override
    public String toString() {
      if (this.cachedToString == null)
        this
          
          .cachedToString = "Data{getBrivinixBoxSchedule=" + this.brivinixBoxSchedule + "}"; 
      return this.cachedToString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof IsCancelOneEnabledData) {
        IsCancelOneEnabledData that = (IsCancelOneEnabledData)o;
        // Null-safe: two instances are equal when both have no schedule, or when their schedules
        // are equal field by field.
        return (this.brivinixBoxSchedule == null) ? ((that.brivinixBoxSchedule == null)) : this.brivinixBoxSchedule.equals(that.brivinixBoxSchedule);
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // With no schedule, h = 1 * 1000003 ^ 0 = 1000003; otherwise the schedule's own cached
        // hash is XORed in.
        h ^= ((this.brivinixBoxSchedule == null) ? 0 : this.brivinixBoxSchedule.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    public static final class IsCancelOneEnabledDataMapper implements ResponseFieldMapper<IsCancelOneEnabledData> {
      /**
       * Created once per data mapper and reused for each nested schedule it reads.
       */
      final IsCancelOneEnabledQuery.BrivinixBoxSchedule.BrivinixBoxScheduleMapper brivinixBoxScheduleMapper = new IsCancelOneEnabledQuery.BrivinixBoxSchedule.BrivinixBoxScheduleMapper();
      
      @NotNull
      @Override
      public IsCancelOneEnabledQuery.IsCancelOneEnabledData map(@NotNull ResponseReader reader) {
        // readObject hands a reader for the nested object to this callback, which passes the field
        // parsing to brivinixBoxScheduleMapper. A null field gives a null schedule.
        IsCancelOneEnabledQuery.BrivinixBoxSchedule brivinixBoxSchedule = reader.readObject(IsCancelOneEnabledQuery.IsCancelOneEnabledData.fields[0], new ResponseReader.ObjectReader<IsCancelOneEnabledQuery.BrivinixBoxSchedule>() {
                @Override
                public IsCancelOneEnabledQuery.BrivinixBoxSchedule read(@NotNull ResponseReader reader) {
                  return IsCancelOneEnabledQuery.IsCancelOneEnabledData.IsCancelOneEnabledDataMapper.this.brivinixBoxScheduleMapper.map(reader);
                }
              });
        return new IsCancelOneEnabledQuery.IsCancelOneEnabledData(brivinixBoxSchedule);
      }
    }
  }
  
  public static class BrivinixBoxSchedule {
    /**
     * __typename is non-nullable (false) and cancelNextDeliveryTime is a nullable Boolean (true),
     * so the mapper may receive null for the flag.
     */
    static final ResponseField[] fields = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forBoolean("cancelNextDeliveryTime", "cancelNextDeliveryTime", null, true, Collections.<ResponseField.Condition>emptyList()) };
    
    @NotNull
    final String typename;
    
    /**
     * Has three states: null when the server sends no value, otherwise true or false. Unboxing a
     * null value into a boolean throws NullPointerException, so callers check for null first.
     */
    @Nullable
    final Boolean cancelNextDeliveryTime;
    
    private volatile transient String cachedToString;
    
    private volatile transient int cachedHashCode;
    
    private volatile transient boolean hashCodeComputed;
    
    public BrivinixBoxSchedule(@NotNull String typename, @Nullable Boolean cancelNextDeliveryTime) {
      // A null typename fails with "__typename == null"; the flag may be null.
      this.typename = (String)Utils.checkNotNull(typename, "__typename == null");
      this.cancelNextDeliveryTime = cancelNextDeliveryTime;
    }
    
    @Nullable
    public Boolean getCancelNextDeliveryTime() {
      return this.cancelNextDeliveryTime;
    }
    
    @NotNull
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            writer.writeString(IsCancelOneEnabledQuery.BrivinixBoxSchedule.fields[0], IsCancelOneEnabledQuery.BrivinixBoxSchedule.this.typename);
            // writeBoolean takes the boxed value, so a null flag is written as null rather than
            // false.
            writer.writeBoolean(IsCancelOneEnabledQuery.BrivinixBoxSchedule.fields[1], IsCancelOneEnabledQuery.BrivinixBoxSchedule.this.cancelNextDeliveryTime);
          }
        };
    }
    
    @Override
    public String toString() {
      // Cached once; both fields are final, so the text never changes.
      if (this.cachedToString == null)
        this
          
          .cachedToString = "GetBrivinixBoxSchedule{__typename=" + this.typename + ", cancelNextDeliveryTime=" + this.cancelNextDeliveryTime + "}"; 
      return this.cachedToString;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this)
        return true; 
      if (o instanceof BrivinixBoxSchedule) {
        BrivinixBoxSchedule that = (BrivinixBoxSchedule)o;
        // typename is compared directly because the constructor rejects null; the flag uses a
        // null-safe comparison.
        return (this.typename.equals(that.typename) && ((this.cancelNextDeliveryTime == null) ? (that.cancelNextDeliveryTime == null) : this.cancelNextDeliveryTime.equals(that.cancelNextDeliveryTime)));
      } 
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        // Two steps: h = 1000003 ^ typename.hashCode(), then h * 1000003 XOR the flag's hash, with
        // 0 standing in for a null flag.
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= ((this.cancelNextDeliveryTime == null) ? 0 : this.cancelNextDeliveryTime.hashCode());
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      } 
      return this.cachedHashCode;
    }
    
    public static final class BrivinixBoxScheduleMapper implements ResponseFieldMapper<BrivinixBoxSchedule> {
      @NotNull
      @Override
      public IsCancelOneEnabledQuery.BrivinixBoxSchedule map(@NotNull ResponseReader reader) {
        // Reads by the fields[] entries in array order, the same indices the marshaller writes.
        String __typename = reader.readString(IsCancelOneEnabledQuery.BrivinixBoxSchedule.fields[0]);
        Boolean cancelNextDeliveryTime = reader.readBoolean(IsCancelOneEnabledQuery.BrivinixBoxSchedule.fields[1]);
        // The constructor enforces the non-null __typename on the value just read.
        return new IsCancelOneEnabledQuery.BrivinixBoxSchedule(__typename, cancelNextDeliveryTime);
      }
    }
  }
  
  public static final class IsCancelOneEnabledVariables extends Query.Variables {
    /**
     * An insertion-ordered map holding the single variantId entry. It is transient, like the other
     * cached state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    private final String variantId;
    
    IsCancelOneEnabledVariables(@NotNull String variantId) {
      this.variantId = variantId;
      // The id is required, so it is put into the map unconditionally; the constructor's caller
      // has already rejected null.
      this.valueMap.put("variantId", variantId);
    }
    
    @NotNull
    @Override
    public Map<String, Object> valueMap() {
      // A read-only view, so callers cannot change the variables that will be sent.
      return Collections.unmodifiableMap(this.valueMap);
    }
    
    @NotNull
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
          @Override
          public void marshal(InputFieldWriter writer) throws IOException {
            // Always writes the id as a string under the name the query text declares, with no
            // defined check.
            writer.writeString("variantId", IsCancelOneEnabledQuery.IsCancelOneEnabledVariables.this.variantId);
          }
        };
    }
  }
}
