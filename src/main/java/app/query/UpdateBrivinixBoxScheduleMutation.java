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

public final class UpdateBrivinixBoxScheduleMutation implements x1.g_2<UpdateBrivinixBoxScheduleMutation.Data, UpdateBrivinixBoxScheduleMutation.Data, UpdateBrivinixBoxScheduleMutation.Variables> {
  /**
   * The document text must stay in step with the FIELDS arrays of the nested classes. Every
   * selected field here, including each __typename, has a matching FIELDS entry that the mappers
   * read and the marshallers write.
   */
  public static final String QUERY_DOCUMENT = e2.d_2.a("mutation updateBrivinixBoxSchedule($brivinixBoxSchedule: BrivinixBoxScheduleInput!) {\n"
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

  public static final x1.i_2 OPERATION_NAME = new x1.i_2() {
    @Override
    public String name() {
      return "updateBrivinixBoxSchedule";
    }
  };

  private final UpdateBrivinixBoxScheduleMutation.Variables variables;

  public UpdateBrivinixBoxScheduleMutation(BrivinixBoxSubscriptionInput brivinixBoxSchedule) {
    // The null check happens eagerly so that Variables, whose marshaller calls
    // brivinixBoxSchedule.marshaller() without a check, never holds a null input.
    z1.g_2.b(brivinixBoxSchedule, "brivinixBoxSchedule == null");
    variables = new UpdateBrivinixBoxScheduleMutation.Variables(brivinixBoxSchedule);
  }

  @Override
  public String a() {
    // This hash identifies the operation text to the server. It has to be regenerated whenever
    // QUERY_DOCUMENT changes, or the two will no longer describe the same operation.
    return "7786553b9d4a4e2c5aeed4ad7903c42e04f7486e694549f4d4f31ceba62f4fce";
  }

  @Override
  public String c() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data d(Data data) {
    return data;
  }

  @Override
  public UpdateBrivinixBoxScheduleMutation.Variables e() {
    return variables;
  }

  @Override
  public x1.m_2<Data> b() {
    return new Data.DataMapper();
  }

  @Override
  public x1.i_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BrivinixBoxSubscriptionInput brivinixBoxSchedule;

    Builder() {
    }

    public Builder brivinixBoxSchedule(BrivinixBoxSubscriptionInput brivinixBoxSchedule) {
      this.brivinixBoxSchedule = brivinixBoxSchedule;
      return this;
    }

    public UpdateBrivinixBoxScheduleMutation build() {
      // Builder setters accept null, so this check is the point where a missing input is reported,
      // before the constructor repeats the same check.
      z1.g_2.b(brivinixBoxSchedule, "brivinixBoxSchedule == null");
      return new UpdateBrivinixBoxScheduleMutation(brivinixBoxSchedule);
    }
  }

  public static class Data implements x1.h_2.a_2 {
    /**
     * The single root field takes its argument as a variable reference ("kind" Variable, named
     * brivinixBoxSchedule), so the key must equal the name used in Variables and in QUERY_DOCUMENT.
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.j("updateBrivinixBoxSchedule", "updateBrivinixBoxSchedule", new z1.f_2<String, Object>(1)
        .b("brivinixBoxSchedule", new z1.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "brivinixBoxSchedule")
        .a())
      .a(), true, Collections.emptyList())
    };

    final UpdateBrivinixBoxScheduleMutation.UpdateBrivinixBoxSchedule updateBrivinixBoxSchedule;

    /**
     * The string and hash caches are transient volatile and filled lazily. This is only sound
     * because every field they cover is final; adding a mutable field would let them go stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(UpdateBrivinixBoxScheduleMutation.UpdateBrivinixBoxSchedule updateBrivinixBoxSchedule) {
      this.updateBrivinixBoxSchedule = updateBrivinixBoxSchedule;
    }

    public UpdateBrivinixBoxScheduleMutation.UpdateBrivinixBoxSchedule updateBrivinixBoxSchedule() {
      return this.updateBrivinixBoxSchedule;
    }

    @Override
    public x1.n_2 a() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          // A null payload is written as null instead of calling marshaller(), mirroring the
          // nullable root field.
          writer.f(FIELDS[0], updateBrivinixBoxSchedule != null ? updateBrivinixBoxSchedule.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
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
        return ((this.updateBrivinixBoxSchedule == null) ? (that.updateBrivinixBoxSchedule == null) : this.updateBrivinixBoxSchedule.equals(that.updateBrivinixBoxSchedule));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A race between two threads can at worst compute the same value twice, since the inputs
      // never change. The value is written before the flag so a reader that sees the flag set also
      // sees the value.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is folded in as h = (h * 1000003) ^ fieldHash. For example, a single field
        // whose hash is 5 gives 1 * 1000003 ^ 5 = 1000006. The int arithmetic may overflow, and
        // that is harmless for a hash.
        h *= 1000003;
        h ^= (updateBrivinixBoxSchedule == null) ? 0 : updateBrivinixBoxSchedule.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements x1.m_2<Data> {
      final UpdateBrivinixBoxSchedule.UpdateBrivinixBoxScheduleMapper updateBrivinixBoxScheduleMapper = new UpdateBrivinixBoxSchedule.UpdateBrivinixBoxScheduleMapper();

      @Override
      public Data a(x1.o_2 reader) {
        // Each of the three mapper layers reuses one nested mapper instance held as a field rather
        // than creating a new one per read. The response field is nullable in FIELDS (the true
        // flag), so the reader may yield null here and Data then holds a null
        // updateBrivinixBoxSchedule.
        final UpdateBrivinixBoxSchedule updateBrivinixBoxSchedule = reader.a(FIELDS[0], new x1.o_2.d_2<UpdateBrivinixBoxSchedule>() {
          @Override
          public UpdateBrivinixBoxSchedule a(x1.o_2 reader) {
            return updateBrivinixBoxScheduleMapper.a(reader);
          }
        });
        return new Data(updateBrivinixBoxSchedule);
      }
    }
  }

  public static class UpdateBrivinixBoxSchedule {
    /**
     * Index positions matter: the marshaller and mapper address entries by number (0 to 8), so
     * inserting or reordering entries here requires updating both. Only __typename, id and
     * deliveryTimeSettings are declared non-null (false).
     */
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      x1.l_2.e("quantity", "quantity", null, true, CustomType.LONG, Collections.emptyList()),
      x1.l_2.k("scheduleType", "scheduleType", null, true, Collections.emptyList()),
      x1.l_2.k("scheduleStatus", "scheduleStatus", null, true, Collections.emptyList()),
      x1.l_2.e("nextDeliveryTime", "nextDeliveryTime", null, true, CustomType.DATETIME, Collections.emptyList()),
      x1.l_2.d("cancelNextDeliveryTime", "cancelNextDeliveryTime", null, true, Collections.emptyList()),
      x1.l_2.j("productVariant", "productVariant", null, true, Collections.emptyList()),
      x1.l_2.i("deliveryTimeSettings", "deliveryTimeSettings", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final Long quantity;

    final BrivinixBoxScheduleType scheduleType;

    final BrivinixBoxScheduleStatus scheduleStatus;

    final String nextDeliveryTime;

    final Boolean cancelNextDeliveryTime;

    final ProductVariant productVariant;

    final List<DeliveryTimeSetting> deliveryTimeSettings;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only the three non-null schema fields are checked. Every other argument may be null, and
     * equals, hashCode and the marshaller all handle null for those.
     */
    public UpdateBrivinixBoxSchedule(String typename, String id,
        Long quantity, BrivinixBoxScheduleType scheduleType,
        BrivinixBoxScheduleStatus scheduleStatus, String nextDeliveryTime,
        Boolean cancelNextDeliveryTime, ProductVariant productVariant,
        List<DeliveryTimeSetting> deliveryTimeSettings) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.id = z1.g_2.b(id, "id == null");
      this.quantity = quantity;
      this.scheduleType = scheduleType;
      this.scheduleStatus = scheduleStatus;
      this.nextDeliveryTime = nextDeliveryTime;
      this.cancelNextDeliveryTime = cancelNextDeliveryTime;
      this.productVariant = productVariant;
      this.deliveryTimeSettings = z1.g_2.b(deliveryTimeSettings, "deliveryTimeSettings == null");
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

    public Boolean cancelNextDeliveryTime() {
      return this.cancelNextDeliveryTime;
    }

    public ProductVariant productVariant() {
      return this.productVariant;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          // The casts to the custom-scalar field type are needed for id, quantity and
          // nextDeliveryTime because they carry a CustomType (ID, LONG, DATETIME) that the writer
          // uses to encode them.
          writer.d((x1.l_2.c_2) FIELDS[1], id);
          writer.d((x1.l_2.c_2) FIELDS[2], quantity);
          // Enums are written as their raw server strings, not as Java names. A null enum writes
          // null.
          writer.a(FIELDS[3], scheduleType != null ? scheduleType.rawValue() : null);
          writer.a(FIELDS[4], scheduleStatus != null ? scheduleStatus.rawValue() : null);
          writer.d((x1.l_2.c_2) FIELDS[5], nextDeliveryTime);
          writer.b(FIELDS[6], cancelNextDeliveryTime);
          writer.f(FIELDS[7], productVariant != null ? productVariant.marshaller() : null);
          writer.e(FIELDS[8], deliveryTimeSettings, new x1.p_2.b_2() {
            @Override
            public void a(List items, x1.p_2.a_2 listItemWriter) {
              // The list is rebuilt element by element so that each nested object writes its own
              // __typename and fields.
              for (DeliveryTimeSetting item : (List<DeliveryTimeSetting>) items) {
                listItemWriter.c(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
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
        // guarantees they are non-null. The nullable fields treat two nulls as equal.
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
        // List hashing depends on element order and on each DeliveryTimeSetting hash, so two
        // schedules whose settings differ only in order hash and compare as different.
        h ^= deliveryTimeSettings.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class UpdateBrivinixBoxScheduleMapper implements x1.m_2<UpdateBrivinixBoxSchedule> {
      final ProductVariant.ProductVariantMapper productVariantMapper = new ProductVariant.ProductVariantMapper();

      final DeliveryTimeSetting.DeliveryTimeSettingMapper deliveryTimeSettingMapper = new DeliveryTimeSetting.DeliveryTimeSettingMapper();

      @Override
      public UpdateBrivinixBoxSchedule a(x1.o_2 reader) {
        // Values are read in FIELDS order. The constructor below rejects a null typename, id or
        // deliveryTimeSettings with an exception, so a response missing any of these fails the
        // whole mapping rather than yielding a partial object.
        final String typename = reader.b(FIELDS[0]);
        final String id = reader.f((x1.l_2.c_2) FIELDS[1]);
        final Long quantity = reader.f((x1.l_2.c_2) FIELDS[2]);
        final BrivinixBoxScheduleType scheduleType;
        String scheduleTypeStr = reader.b(FIELDS[3]);
        // Enum strings go through safeValueOf instead of valueOf, so an unrecognised server value
        // does not throw an IllegalArgumentException the way Enum.valueOf would. A JSON null stays
        // a Java null and is never mapped to an enum constant.
        scheduleType = scheduleTypeStr != null ? BrivinixBoxScheduleType.safeValueOf(scheduleTypeStr) : null;
        final BrivinixBoxScheduleStatus scheduleStatus;
        String scheduleStatusStr = reader.b(FIELDS[4]);
        scheduleStatus = scheduleStatusStr != null ? BrivinixBoxScheduleStatus.safeValueOf(scheduleStatusStr) : null;
        final String nextDeliveryTime = reader.f((x1.l_2.c_2) FIELDS[5]);
        final Boolean cancelNextDeliveryTime = reader.g(FIELDS[6]);
        final ProductVariant productVariant = reader.a(FIELDS[7], new x1.o_2.d_2<ProductVariant>() {
          @Override
          public ProductVariant a(x1.o_2 reader) {
            return productVariantMapper.a(reader);
          }
        });
        // Each list element is read through its own item reader and handed to the shared
        // DeliveryTimeSetting mapper, so element order matches the response order. An empty list
        // is kept as empty and is not turned into null.
        final List<DeliveryTimeSetting> deliveryTimeSettings = reader.e(FIELDS[8], new x1.o_2.c_2<DeliveryTimeSetting>() {
          @Override
          public DeliveryTimeSetting a(x1.o_2.b_2 listItemReader) {
            return listItemReader.c(new x1.o_2.d_2<DeliveryTimeSetting>() {
              @Override
              public DeliveryTimeSetting a(x1.o_2 reader) {
                return deliveryTimeSettingMapper.a(reader);
              }
            });
          }
        });
        return new UpdateBrivinixBoxSchedule(typename, id, quantity, scheduleType, scheduleStatus, nextDeliveryTime, cancelNextDeliveryTime, productVariant, deliveryTimeSettings);
      }
    }
  }

  /**
   * Only the variant id is selected in QUERY_DOCUMENT, so this type carries nothing beyond
   * __typename and id.
   */
  public static class ProductVariant {
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ProductVariant(String typename, String id) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.id = z1.g_2.b(id, "id == null");
    }

    public String id() {
      return this.id;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.d((x1.l_2.c_2) FIELDS[1], id);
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
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ProductVariantMapper implements x1.m_2<ProductVariant> {
      @Override
      public ProductVariant a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final String id = reader.f((x1.l_2.c_2) FIELDS[1]);
        return new ProductVariant(typename, id);
      }
    }
  }

  public static class DeliveryTimeSetting {
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.k("dayOfWeek", "dayOfWeek", null, true, Collections.emptyList()),
      x1.l_2.i("timeBlocks", "timeBlocks", null, false, Collections.emptyList())
    };

    final String typename;

    final DayOfWeek dayOfWeek;

    final List<TimeBlock> timeBlocks;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeliveryTimeSetting(String typename, DayOfWeek dayOfWeek,
        List<TimeBlock> timeBlocks) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.dayOfWeek = dayOfWeek;
      this.timeBlocks = z1.g_2.b(timeBlocks, "timeBlocks == null");
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.a(FIELDS[1], dayOfWeek != null ? dayOfWeek.rawValue() : null);
          writer.e(FIELDS[2], timeBlocks, new x1.p_2.b_2() {
            @Override
            public void a(List items, x1.p_2.a_2 listItemWriter) {
              for (TimeBlock item : (List<TimeBlock>) items) {
                listItemWriter.c(item.marshaller());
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

    public static final class DeliveryTimeSettingMapper implements x1.m_2<DeliveryTimeSetting> {
      final TimeBlock.TimeBlockMapper timeBlockMapper = new TimeBlock.TimeBlockMapper();

      @Override
      public DeliveryTimeSetting a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final DayOfWeek dayOfWeek;
        String dayOfWeekStr = reader.b(FIELDS[1]);
        // An absent day is kept as null, and an unrecognised one is handled by safeValueOf, so
        // reading never fails on the day value alone. Only a null timeBlocks list makes the
        // constructor throw.
        dayOfWeek = dayOfWeekStr != null ? DayOfWeek.safeValueOf(dayOfWeekStr) : null;
        final List<TimeBlock> timeBlocks = reader.e(FIELDS[2], new x1.o_2.c_2<TimeBlock>() {
          @Override
          public TimeBlock a(x1.o_2.b_2 listItemReader) {
            return listItemReader.c(new x1.o_2.d_2<TimeBlock>() {
              @Override
              public TimeBlock a(x1.o_2 reader) {
                return timeBlockMapper.a(reader);
              }
            });
          }
        });
        return new DeliveryTimeSetting(typename, dayOfWeek, timeBlocks);
      }
    }
  }

  public static class TimeBlock {
    static final x1.l_2[] FIELDS = new x1.l_2[] {
      x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()),
      x1.l_2.e("start", "start", null, true, CustomType.LONG, Collections.emptyList()),
      x1.l_2.e("end", "end", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String typename;

    final Long start;

    final Long end;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * start and end are nullable LONG scalars and no ordering between them is checked here, so a
     * block with end before start is accepted as given.
     */
    public TimeBlock(String typename, Long start, Long end) {
      this.typename = z1.g_2.b(typename, "__typename == null");
      this.start = start;
      this.end = end;
    }

    public x1.n_2 marshaller() {
      return new x1.n_2() {
        @Override
        public void a(x1.p_2 writer) {
          writer.a(FIELDS[0], typename);
          writer.d((x1.l_2.c_2) FIELDS[1], start);
          writer.d((x1.l_2.c_2) FIELDS[2], end);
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

    public static final class TimeBlockMapper implements x1.m_2<TimeBlock> {
      @Override
      public TimeBlock a(x1.o_2 reader) {
        final String typename = reader.b(FIELDS[0]);
        final Long start = reader.f((x1.l_2.c_2) FIELDS[1]);
        final Long end = reader.f((x1.l_2.c_2) FIELDS[2]);
        return new TimeBlock(typename, start, end);
      }
    }
  }

  public static final class Variables extends x1.h_2.b_2 {
    /**
     * A LinkedHashMap keeps insertion order. The map is transient, so only brivinixBoxSchedule
     * survives serialisation, and b() then hands out a read-only view that reflects the map
     * without copying it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    private final BrivinixBoxSubscriptionInput brivinixBoxSchedule;

    Variables(BrivinixBoxSubscriptionInput brivinixBoxSchedule) {
      this.brivinixBoxSchedule = brivinixBoxSchedule;
      this.valueMap.put("brivinixBoxSchedule", brivinixBoxSchedule);
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public x1.d_2 a() {
      return new x1.d_2() {
        @Override
        public void a(x1.e_2 writer) throws IOException {
          // The variable is written under the same name the document declares ($brivinixBoxSchedule).
          // Renaming either side alone would send an unbound variable.
          writer.d("brivinixBoxSchedule", brivinixBoxSchedule.marshaller());
        }
      };
    }
  }
}
