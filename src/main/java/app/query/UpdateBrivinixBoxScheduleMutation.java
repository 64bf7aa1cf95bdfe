/*
 * Defines a GraphQL mutation that sends one schedule input and reads back the updated schedule as
 * a tree of immutable value objects. A caller builds the operation with builder() or the
 * constructor, either of which wraps the input in Variables, whose marshaller writes it under the
 * variable name that QUERY_DOCUMENT declares. On reply, parse hands the body to
 * SimpleOperationResponseParser, and Data.DataMapper then descends through the
 * UpdateBrivinixBoxSchedule, ProductVariant, DeliveryTimeSetting and TimeBlock mappers. Each
 * mapper reads its own FIELDS array by position. Every value class can write itself back out
 * through marshaller() using those same FIELDS entries, and caches its toString and hashCode after
 * the first call.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.DayOfWeek;
import com.sylatra.data.type.BrivinixBoxScheduleStatus;
import com.sylatra.data.type.BrivinixBoxScheduleType;
import com.sylatra.data.type.BrivinixBoxSubscriptionInput;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

/**
 * Uses Data as both the raw and the wrapped type in the Mutation generics, which is why wrapData
 * can return its argument unchanged.
 */
public final class UpdateBrivinixBoxScheduleMutation implements Mutation<UpdateBrivinixBoxScheduleMutation.Data, UpdateBrivinixBoxScheduleMutation.Data, UpdateBrivinixBoxScheduleMutation.Variables> {
  /**
   * Minified once when the class loads. Each name selected here has one FIELDS entry in the
   * matching nested class; for example, the nine names under updateBrivinixBoxSchedule line up
   * with the nine entries of UpdateBrivinixBoxSchedule.FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation updateBrivinixBoxSchedule($brivinixBoxSchedule: BrivinixBoxScheduleInput!) {\n"
      + "  updateBrivinixBoxSchedule(brivinixBoxSchedule: $brivinixBoxSchedule) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    quantity\n"
      + "    scheduleType\n"
      + "    scheduleStatus\n"
      + "    nextDeliveryTime\n"
      + "    cancelNextDeliveryTime\n"
      + "    productVariant {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "    deliveryTimeSettings {\n"
      + "      __typename\n"
      + "      dayOfWeek\n"
      + "      timeBlocks {\n"
      + "        __typename\n"
      + "        start\n"
      + "        end\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * One anonymous instance is shared by all mutations; name() returns the same string that follows
   * the mutation keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "updateBrivinixBoxSchedule";
    }
  };

  /**
   * Built once in the constructor; variables() returns this same instance on every call.
   */
  private final UpdateBrivinixBoxScheduleMutation.Variables variables;

  public UpdateBrivinixBoxScheduleMutation(BrivinixBoxSubscriptionInput brivinixBoxSchedule) {
    // The null check happens eagerly so that Variables, whose marshaller calls
    // brivinixBoxSchedule.marshaller() without a check, never holds a null input.
    Utils.checkNotNull(brivinixBoxSchedule, "brivinixBoxSchedule == null");
    variables = new UpdateBrivinixBoxScheduleMutation.Variables(brivinixBoxSchedule);
  }

  @Override
  public String operationId() {
    // Returns a fixed string, the same for every instance whatever input the variables hold.
    return "7786553b9d4a4e2c5aeed4ad7903c42e04f7486e694549f4d4f31ceba62f4fce";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity mapping: because the wrapped type is Data itself, there is nothing to convert.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public UpdateBrivinixBoxScheduleMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Each call builds a new DataMapper, and with it a fresh chain of nested mappers.
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<UpdateBrivinixBoxScheduleMutation.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Passes this operation to the library parser so it can reach responseFieldMapper(), together
    // with the given adapters for the ID, LONG and DATETIME custom scalars read below.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UpdateBrivinixBoxScheduleMutation.Data> parse(BufferedSource source) throws IOException {
    // Convenience overload that fixes the adapters to ScalarTypeAdapters.DEFAULT.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Each call returns an independent Builder that has no input set yet.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder. build() may be called more than once, and each call wraps whatever input is
   * set at that moment, so successive mutations share that same input object.
   */
  public static final class Builder {
    private BrivinixBoxSubscriptionInput brivinixBoxSchedule;

    /**
     * Package-private, so code outside this package obtains a Builder through builder().
     */
    Builder() {
    }

    /**
     * Accepts null here without complaint; the check is deferred until build().
     */
    public Builder brivinixBoxSchedule(BrivinixBoxSubscriptionInput brivinixBoxSchedule) {
      this.brivinixBoxSchedule = brivinixBoxSchedule;
      return this;
    }

    public UpdateBrivinixBoxScheduleMutation build() {
      // Fails fast if brivinixBoxSchedule was never set or was set to null, before any mutation
      // object exists.
      Utils.checkNotNull(brivinixBoxSchedule, "brivinixBoxSchedule == null");
      return new UpdateBrivinixBoxScheduleMutation(brivinixBoxSchedule);
    }
  }

  /**
   * Root of the parsed response, holding the single top-level result object, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The single root field takes its argument as a variable reference ("kind" Variable, named
     * brivinixBoxSchedule), so the key must equal the name used in Variables and in QUERY_DOCUMENT.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("updateBrivinixBoxSchedule", "updateBrivinixBoxSchedule", new UnmodifiableMapBuilder<String, Object>(1)
        .put("brivinixBoxSchedule", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "brivinixBoxSchedule")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the response carries null for this field.
     */
    final UpdateBrivinixBoxScheduleMutation.UpdateBrivinixBoxSchedule updateBrivinixBoxSchedule;

    /**
     * Lazily built cache for toString(). Being transient keeps it out of any serialized form, and
     * being volatile lets a string built by one thread be seen by others.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been written. Because both fields are volatile, a thread that
     * reads true here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(UpdateBrivinixBoxScheduleMutation.UpdateBrivinixBoxSchedule updateBrivinixBoxSchedule) {
      this.updateBrivinixBoxSchedule = updateBrivinixBoxSchedule;
    }

    public UpdateBrivinixBoxScheduleMutation.UpdateBrivinixBoxSchedule updateBrivinixBoxSchedule() {
      return this.updateBrivinixBoxSchedule;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The nested marshaller is requested only when the object exists; otherwise null is
          // written for the field.
          writer.writeObject(FIELDS[0], updateBrivinixBoxSchedule != null ? updateBrivinixBoxSchedule.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use and then reused. Two threads may race and both build it, but they
      // produce equal strings because the field is final.
      if ($toString == null) {
        $toString = "Data{"
          + "updateBrivinixBoxSchedule=" + updateBrivinixBoxSchedule
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Null-aware comparison, so two Data objects whose results are both null are equal.
        return ((this.updateBrivinixBoxSchedule == null) ? (that.updateBrivinixBoxSchedule == null) : this.updateBrivinixBoxSchedule.equals(that.updateBrivinixBoxSchedule));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts at 1, multiplies by 1000003 and XORs in the field hash; with a null result, h = 1 *
      // 1000003 ^ 0 = 1000003. Racing threads compute the same number, so a repeated computation
      // changes nothing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (updateBrivinixBoxSchedule == null) ? 0 : updateBrivinixBoxSchedule.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final UpdateBrivinixBoxSchedule.UpdateBrivinixBoxScheduleMapper updateBrivinixBoxScheduleMapper = new UpdateBrivinixBoxSchedule.UpdateBrivinixBoxScheduleMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each of the three mapper layers reuses one nested mapper instance held as a field rather
        // than creating a new one per read. The response field is nullable in FIELDS (the true
        // flag), so the reader may yield null here and Data then holds a null
        // updateBrivinixBoxSchedule.
        final UpdateBrivinixBoxSchedule updateBrivinixBoxSchedule = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateBrivinixBoxSchedule>() {
          @Override
          public UpdateBrivinixBoxSchedule read(ResponseReader reader) {
            // Hands the nested reader for the result object to the shared schedule mapper.
            return updateBrivinixBoxScheduleMapper.map(reader);
          }
        });
        return new Data(updateBrivinixBoxSchedule);
      }
    }
  }

  /**
   * One schedule as returned by the server. __typename, id and deliveryTimeSettings are required,
   * and every other field may be null.
   */
  public static class UpdateBrivinixBoxSchedule {
    /**
     * Position is a contract: the mapper reads and the marshaller writes by index 0 to 8, so
     * inserting or reordering an entry shifts every later read. The boolean after null is the
     * nullable flag, false only for __typename, id and deliveryTimeSettings.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("quantity", "quantity", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forString("scheduleType", "scheduleType", null, true, Collections.emptyList()),
      ResponseField.forString("scheduleStatus", "scheduleStatus", null, true, Collections.emptyList()),
      ResponseField.forCustomType("nextDeliveryTime", "nextDeliveryTime", null, true, CustomType.DATETIME, Collections.emptyList()),
      ResponseField.forBoolean("cancelNextDeliveryTime", "cancelNextDeliveryTime", null, true, Collections.emptyList()),
      ResponseField.forObject("productVariant", "productVariant", null, true, Collections.emptyList()),
      ResponseField.forList("deliveryTimeSettings", "deliveryTimeSettings", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final Long quantity;

    /**
     * scheduleType and scheduleStatus arrive as strings. The mapper converts them to enums, and
     * the marshaller turns them back into strings with rawValue().
     */
    final BrivinixBoxScheduleType scheduleType;

    final BrivinixBoxScheduleStatus scheduleStatus;

    /**
     * Kept as a String, exactly as the DATETIME custom-type read yields it; no date parsing
     * happens in this class.
     */
    final String nextDeliveryTime;

    final Boolean cancelNextDeliveryTime;

    final ProductVariant productVariant;

    /**
     * Never null, since the constructor checks it, but it may be empty; the list's elements are
     * not checked.
     */
    final List<DeliveryTimeSetting> deliveryTimeSettings;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateBrivinixBoxSchedule(String typename, String id,
        Long quantity, BrivinixBoxScheduleType scheduleType,
        BrivinixBoxScheduleStatus scheduleStatus, String nextDeliveryTime,
        Boolean cancelNextDeliveryTime, ProductVariant productVariant,
        List<DeliveryTimeSetting> deliveryTimeSettings) {
      // Required fields fail at construction with these messages, which lets equals and hashCode
      // dereference them without null guards.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.quantity = quantity;
      this.scheduleType = scheduleType;
      this.scheduleStatus = scheduleStatus;
      this.nextDeliveryTime = nextDeliveryTime;
      this.cancelNextDeliveryTime = cancelNextDeliveryTime;
      this.productVariant = productVariant;
      this.deliveryTimeSettings = Utils.checkNotNull(deliveryTimeSettings, "deliveryTimeSettings == null");
    }

    public String id() {
      return this.id;
    }

    public BrivinixBoxScheduleType scheduleType() {
      return this.scheduleType;
    }

    public BrivinixBoxScheduleStatus scheduleStatus() {
      return this.scheduleStatus;
    }

    /**
     * Alias that returns the same enum as scheduleType().
     */
    public BrivinixBoxScheduleType type() {
      return scheduleType();
    }

    /**
     * Alias that returns the same enum as scheduleStatus().
     */
    public BrivinixBoxScheduleStatus status() {
      return scheduleStatus();
    }

    /** Whether cancelling one delivery is on: the next delivery is cancelled (brivinix_box's canceled_one). */
    public Boolean active() {
      // Returns exactly the value of cancelNextDeliveryTime(), including null when the server sent
      // none.
      return cancelNextDeliveryTime();
    }

    public Boolean cancelNextDeliveryTime() {
      return this.cancelNextDeliveryTime;
    }

    public ProductVariant productVariant() {
      return this.productVariant;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Custom scalars go through writeCustom so the writer's scalar adapters encode them. The
          // cast holds because FIELDS[1] was built with forCustomType, as FIELDS[2] and FIELDS[5]
          // were.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], quantity);
          // Enums are written as rawValue(), which reverses the mapper's safeValueOf step; a null
          // enum writes null.
          writer.writeString(FIELDS[3], scheduleType != null ? scheduleType.rawValue() : null);
          writer.writeString(FIELDS[4], scheduleStatus != null ? scheduleStatus.rawValue() : null);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], nextDeliveryTime);
          writer.writeBoolean(FIELDS[6], cancelNextDeliveryTime);
          writer.writeObject(FIELDS[7], productVariant != null ? productVariant.marshaller() : null);
          // Each setting is written as a nested object through its own marshaller, in list order.
          writer.writeList(FIELDS[8], deliveryTimeSettings, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (DeliveryTimeSetting item : (List<DeliveryTimeSetting>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Nested objects and lists appear through their own toString, so the nested caches are
        // filled as a side effect.
        $toString = "UpdateBrivinixBoxSchedule{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "quantity=" + quantity + ", "
          + "scheduleType=" + scheduleType + ", "
          + "scheduleStatus=" + scheduleStatus + ", "
          + "nextDeliveryTime=" + nextDeliveryTime + ", "
          + "cancelNextDeliveryTime=" + cancelNextDeliveryTime + ", "
          + "productVariant=" + productVariant + ", "
          + "deliveryTimeSettings=" + deliveryTimeSettings
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateBrivinixBoxSchedule) {
        UpdateBrivinixBoxSchedule that = (UpdateBrivinixBoxSchedule) o;
        // typename, id and deliveryTimeSettings are compared directly because the constructor
        // rejects null for them, while the other fields use null-aware checks. The list comparison
        // uses List.equals, so element order matters.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.quantity == null) ? (that.quantity == null) : this.quantity.equals(that.quantity))
         && ((this.scheduleType == null) ? (that.scheduleType == null) : this.scheduleType.equals(that.scheduleType))
         && ((this.scheduleStatus == null) ? (that.scheduleStatus == null) : this.scheduleStatus.equals(that.scheduleStatus))
         && ((this.nextDeliveryTime == null) ? (that.nextDeliveryTime == null) : this.nextDeliveryTime.equals(that.nextDeliveryTime))
         && ((this.cancelNextDeliveryTime == null) ? (that.cancelNextDeliveryTime == null) : this.cancelNextDeliveryTime.equals(that.cancelNextDeliveryTime))
         && ((this.productVariant == null) ? (that.productVariant == null) : this.productVariant.equals(that.productVariant))
         && this.deliveryTimeSettings.equals(that.deliveryTimeSettings);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as Data across all nine fields in FIELDS order. After two steps, h =
      // 1000003 ^ typename.hashCode(), which is then multiplied again; int overflow wraps and is
      // part of the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (quantity == null) ? 0 : quantity.hashCode();
        h *= 1000003;
        h ^= (scheduleType == null) ? 0 : scheduleType.hashCode();
        h *= 1000003;
        h ^= (scheduleStatus == null) ? 0 : scheduleStatus.hashCode();
        h *= 1000003;
        h ^= (nextDeliveryTime == null) ? 0 : nextDeliveryTime.hashCode();
        h *= 1000003;
        h ^= (cancelNextDeliveryTime == null) ? 0 : cancelNextDeliveryTime.hashCode();
        h *= 1000003;
        h ^= (productVariant == null) ? 0 : productVariant.hashCode();
        h *= 1000003;
        h ^= deliveryTimeSettings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class UpdateBrivinixBoxScheduleMapper implements ResponseFieldMapper<UpdateBrivinixBoxSchedule> {
      /**
       * Created once per schedule mapper and reused for every productVariant read;
       * ProductVariantMapper has no fields, so no state carries over between reads.
       */
      final ProductVariant.ProductVariantMapper productVariantMapper = new ProductVariant.ProductVariantMapper();

      final DeliveryTimeSetting.DeliveryTimeSettingMapper deliveryTimeSettingMapper = new DeliveryTimeSetting.DeliveryTimeSettingMapper();

      @Override
      public UpdateBrivinixBoxSchedule map(ResponseReader reader) {
        // Reads proceed in FIELDS order, 0 through 8, which also matches the selection order in
        // QUERY_DOCUMENT.
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Long quantity = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final BrivinixBoxScheduleType scheduleType;
        String scheduleTypeStr = reader.readString(FIELDS[3]);
        // A null string stays null, and only non-null text is passed to safeValueOf; the status
        // below follows the same rule.
        scheduleType = scheduleTypeStr != null ? BrivinixBoxScheduleType.safeValueOf(scheduleTypeStr) : null;
        final BrivinixBoxScheduleStatus scheduleStatus;
        String scheduleStatusStr = reader.readString(FIELDS[4]);
        scheduleStatus = scheduleStatusStr != null ? BrivinixBoxScheduleStatus.safeValueOf(scheduleStatusStr) : null;
        final String nextDeliveryTime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final Boolean cancelNextDeliveryTime = reader.readBoolean(FIELDS[6]);
        // productVariant is nullable in FIELDS, so this value may be null.
        final ProductVariant productVariant = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<ProductVariant>() {
          @Override
          public ProductVariant read(ResponseReader reader) {
            return productVariantMapper.map(reader);
          }
        });
        // Each list element is read as a nested object and mapped by the shared
        // DeliveryTimeSettingMapper. The resulting list goes to the constructor, which rejects
        // null.
        final List<DeliveryTimeSetting> deliveryTimeSettings = reader.readList(FIELDS[8], new ResponseReader.ListReader<DeliveryTimeSetting>() {
          @Override
          public DeliveryTimeSetting read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<DeliveryTimeSetting>() {
              @Override
              public DeliveryTimeSetting read(ResponseReader reader) {
                return deliveryTimeSettingMapper.map(reader);
              }
            });
          }
        });
        // The constructor's checks run here, so a response lacking __typename, id or
        // deliveryTimeSettings fails at this step rather than later.
        return new UpdateBrivinixBoxSchedule(typename, id, quantity, scheduleType, scheduleStatus, nextDeliveryTime, cancelNextDeliveryTime, productVariant, deliveryTimeSettings);
      }
    }
  }

  /**
   * Minimal reference to a product variant: only its type name and id are selected.
   */
  public static class ProductVariant {
    /**
     * Both entries are non-nullable, matching the two checks in the constructor.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ProductVariant(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String id() {
      return this.id;
    }

    /**
     * Writes the two fields in FIELDS order; id goes through writeCustom because it is the ID
     * custom scalar.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ProductVariant{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ProductVariant) {
        ProductVariant that = (ProductVariant) o;
        // No null guards are needed, because both fields are checked non-null on construction.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes h = (1000003 ^ typename.hashCode()) * 1000003 ^ id.hashCode() once, then returns
      // the cached value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ProductVariantMapper implements ResponseFieldMapper<ProductVariant> {
      @Override
      public ProductVariant map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // The constructor rejects a null typename or id, so a response missing either fails here.
        return new ProductVariant(typename, id);
      }
    }
  }

  /**
   * One day's delivery settings: an optional day and a required, possibly empty, list of time
   * blocks.
   */
  public static class DeliveryTimeSetting {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("dayOfWeek", "dayOfWeek", null, true, Collections.emptyList()),
      ResponseField.forList("timeBlocks", "timeBlocks", null, false, Collections.emptyList())
    };

    final String typename;

    /**
     * Null when the response string for the day is null.
     */
    final DayOfWeek dayOfWeek;

    final List<TimeBlock> timeBlocks;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeliveryTimeSetting(String typename, DayOfWeek dayOfWeek,
        List<TimeBlock> timeBlocks) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.dayOfWeek = dayOfWeek;
      // timeBlocks must be non-null, while dayOfWeek may be null.
      this.timeBlocks = Utils.checkNotNull(timeBlocks, "timeBlocks == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], dayOfWeek != null ? dayOfWeek.rawValue() : null);
          // Time blocks are written as one nested object per element, in list order.
          writer.writeList(FIELDS[2], timeBlocks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (TimeBlock item : (List<TimeBlock>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DeliveryTimeSetting{"
          + "__typename=" + typename + ", "
          + "dayOfWeek=" + dayOfWeek + ", "
          + "timeBlocks=" + timeBlocks
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeliveryTimeSetting) {
        DeliveryTimeSetting that = (DeliveryTimeSetting) o;
        // The list comparison is element by element and in order, so the same blocks in a
        // different order are not equal.
        return this.typename.equals(that.typename)
         && ((this.dayOfWeek == null) ? (that.dayOfWeek == null) : this.dayOfWeek.equals(that.dayOfWeek))
         && this.timeBlocks.equals(that.timeBlocks);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (dayOfWeek == null) ? 0 : dayOfWeek.hashCode();
        h *= 1000003;
        h ^= timeBlocks.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DeliveryTimeSettingMapper implements ResponseFieldMapper<DeliveryTimeSetting> {
      /**
       * Shared across all list elements and every read through this mapper; TimeBlockMapper has no
       * fields, so reusing it carries nothing between elements.
       */
      final TimeBlock.TimeBlockMapper timeBlockMapper = new TimeBlock.TimeBlockMapper();

      @Override
      public DeliveryTimeSetting map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final DayOfWeek dayOfWeek;
        String dayOfWeekStr = reader.readString(FIELDS[1]);
        // Follows the same null pass-through as the schedule enums: only non-null text is
        // converted.
        dayOfWeek = dayOfWeekStr != null ? DayOfWeek.safeValueOf(dayOfWeekStr) : null;
        // The list is read before construction, so a null list fails in the constructor's check.
        final List<TimeBlock> timeBlocks = reader.readList(FIELDS[2], new ResponseReader.ListReader<TimeBlock>() {
          @Override
          public TimeBlock read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<TimeBlock>() {
              @Override
              public TimeBlock read(ResponseReader reader) {
                return timeBlockMapper.map(reader);
              }
            });
          }
        });
        return new DeliveryTimeSetting(typename, dayOfWeek, timeBlocks);
      }
    }
  }

  /**
   * A start and end pair read as LONG custom scalars. Either bound may be null; only __typename is
   * required.
   */
  public static class TimeBlock {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("start", "start", null, true, CustomType.LONG, Collections.emptyList()),
      ResponseField.forCustomType("end", "end", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    final Long start;

    final Long end;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public TimeBlock(String typename, Long start, Long end) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.start = start;
      this.end = end;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Both bounds use writeCustom, matching how the mapper reads them through the LONG
          // custom type.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], start);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], end);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TimeBlock{"
          + "__typename=" + typename + ", "
          + "start=" + start + ", "
          + "end=" + end
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TimeBlock) {
        TimeBlock that = (TimeBlock) o;
        return this.typename.equals(that.typename)
         && ((this.start == null) ? (that.start == null) : this.start.equals(that.start))
         && ((this.end == null) ? (that.end == null) : this.end.equals(that.end));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With both bounds null, h = ((1000003 ^ t) * 1000003 ^ 0) * 1000003 ^ 0, where t is
      // typename.hashCode().
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (start == null) ? 0 : start.hashCode();
        h *= 1000003;
        h ^= (end == null) ? 0 : end.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class TimeBlockMapper implements ResponseFieldMapper<TimeBlock> {
      @Override
      public TimeBlock map(ResponseReader reader) {
        // Reads in FIELDS order; the null check on typename happens in the constructor.
        final String typename = reader.readString(FIELDS[0]);
        final Long start = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Long end = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new TimeBlock(typename, start, end);
      }
    }
  }

  /**
   * Holds the single input argument twice: as a field for marshalling, and in valueMap keyed by
   * the variable name.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order. The map is transient, so only brivinixBoxSchedule
     * survives serialisation, and valueMap() then hands out a read-only view that reflects the map
     * without copying it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final BrivinixBoxSubscriptionInput brivinixBoxSchedule;

    /**
     * Package-private; callers reach it through the mutation's constructor, which has already
     * rejected a null input.
     */
    Variables(BrivinixBoxSubscriptionInput brivinixBoxSchedule) {
      this.brivinixBoxSchedule = brivinixBoxSchedule;
      // The key must equal the variable name in QUERY_DOCUMENT, which is the same name used in
      // Data.FIELDS and in the marshaller below.
      this.valueMap.put("brivinixBoxSchedule", brivinixBoxSchedule);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Each call creates a new marshaller, and each one reads the same final field, so every call
      // writes the same input.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The variable is written under the same name the document declares ($brivinixBoxSchedule).
          // Renaming either side alone would send an unbound variable.
          writer.writeObject("brivinixBoxSchedule", brivinixBoxSchedule.marshaller());
        }
      };
    }
  }
}
