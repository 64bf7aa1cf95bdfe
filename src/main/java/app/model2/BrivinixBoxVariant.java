/*
 * Holds one GraphQL response object with a type name, three optional Long prices and a required
 * list of delivery time settings, and converts it to and from Apollo's ResponseReader and
 * ResponseWriter. The static fields array is the shared schema: the mapper reads and the
 * marshaller writes by index into it, so both walk the same order. Each DeliveryTimeSetting wraps
 * its data in a Fragments holder, whose DeliveryTimeSettingModel is read and written by that
 * model's own mapper and marshaller. Equality, hashing and text form are value based, and hash and
 * text are cached on first use.
 */
package app.model2;

import com.sylatra.data.type.CustomType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

public class BrivinixBoxVariant {
  /**
   * Order matters: index 0 is __typename, 1 to 3 the prices, 4 the list, and both marshaller() and
   * the mapper address entries by these positions. The first argument is the key in the response
   * and the second the schema field, so index 1 reads the response key serverActualPrice for the
   * schema field actualPrice. The boolean marks a field optional; the two marked false are the
   * ones the constructor rejects as null.
   */
  static final ResponseField[] fields =
      new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("serverActualPrice", "actualPrice",
          null, true, CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("scheduleActualPrice", "scheduleActualPrice", null, true,
          CustomType.LONG, Collections.emptyList()), ResponseField.forCustomType("brivinixBoxPrice", "brivinixBoxPrice", null, true, CustomType.LONG,
          Collections.emptyList()), ResponseField.forList("deliveryTimeSettings", "deliveryTimeSettings", null, false,
          Collections.emptyList())};


  public static final List<String> possibleTypes =
      Collections.unmodifiableList(Arrays.asList("ProductVariant"));
  final String typename;
  final Long serverActualPrice;

  final Long scheduleActualPrice;

  final Long brivinixBoxPrice;

  final List<DeliveryTimeSetting> deliveryTimeSettings;

  /**
   * Caches for toString and hashCode; transient keeps them out of Java serialization and volatile
   * makes a value written by one thread visible to others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode is written; because both are volatile, a thread that sees true also
   * sees the finished hash, and two threads racing on first use just compute the same value twice.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * Utils.checkNotNull throws a NullPointerException with the given message when the type name or
   * list is null; the three prices may be null, matching their optional flags in fields.
   */
  public BrivinixBoxVariant(String typename, Long serverActualPrice, Long scheduleActualPrice,
      Long brivinixBoxPrice, List<DeliveryTimeSetting> deliveryTimeSettings) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.serverActualPrice = serverActualPrice;
    this.scheduleActualPrice = scheduleActualPrice;
    this.brivinixBoxPrice = brivinixBoxPrice;
    this.deliveryTimeSettings = Utils.checkNotNull(deliveryTimeSettings, "deliveryTimeSettings == null");
  }

  public List<DeliveryTimeSetting> getDeliveryTimeSettings() {
    return deliveryTimeSettings;
  }

  public Long getBrivinixBoxPrice() {
    return brivinixBoxPrice;
  }

  public Long getScheduleActualPrice() {
    return scheduleActualPrice;
  }

  public Long getServerActualPrice() {
    return serverActualPrice;
  }

  /**
   * Each call builds a new callback; nothing is written until marshal runs, and then the fields go
   * out in the order of the fields array.
   */
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override public void marshal(ResponseWriter writer) {
        writer.writeString(fields[0], BrivinixBoxVariant.this.typename);
        writer.writeCustom((ResponseField.CustomTypeField) fields[1], serverActualPrice);
        writer.writeCustom((ResponseField.CustomTypeField) fields[2], scheduleActualPrice);
        writer.writeCustom((ResponseField.CustomTypeField) fields[3], brivinixBoxPrice);
        // Each element is written as a nested object through its own marshaller, so writing walks
        // DeliveryTimeSetting, then its Fragments, then the model.
        writer.writeList(fields[4], deliveryTimeSettings, new ResponseWriter.ListWriter() {
          @Override
          public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
            for (Object item : items) {
              listItemWriter.writeObject(((DeliveryTimeSetting) item).marshaller());
            }
          }
        });
      }
    };
  }

  /**
   * A null price equals only a null price; the list is compared with List.equals, element by
   * element in order.
   */
  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BrivinixBoxVariant) {
      BrivinixBoxVariant that = (BrivinixBoxVariant) o;
      return this.typename.equals(that.typename)
          && (this.serverActualPrice == null ? that.serverActualPrice == null : this.serverActualPrice.equals(that.serverActualPrice))
          && (this.scheduleActualPrice == null ? that.scheduleActualPrice == null : this.scheduleActualPrice.equals(that.scheduleActualPrice))
          && (this.brivinixBoxPrice == null ? that.brivinixBoxPrice == null : this.brivinixBoxPrice.equals(that.brivinixBoxPrice))
          && this.deliveryTimeSettings.equals(that.deliveryTimeSettings);
    }
    return false;
  }

  /**
   * Folds each field into h by multiplying by 1000003 and XOR-ing its hash, with 0 for a null
   * price; the cached value stays right only while the referenced values don't change.
   */
  @Override public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= (serverActualPrice == null) ? 0 : serverActualPrice.hashCode();
      h *= 1000003;
      h ^= (scheduleActualPrice == null) ? 0 : scheduleActualPrice.hashCode();
      h *= 1000003;
      h ^= (brivinixBoxPrice == null) ? 0 : brivinixBoxPrice.hashCode();
      h *= 1000003;
      h ^= deliveryTimeSettings.hashCode();
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override public String toString() {
    if ($toString == null) {
      $toString = "BrivinixBoxVariant{"
        + "__typename=" + typename + ", "
        + "serverActualPrice=" + serverActualPrice + ", "
        + "scheduleActualPrice=" + scheduleActualPrice + ", "
        + "brivinixBoxPrice=" + brivinixBoxPrice + ", "
        + "deliveryTimeSettings=" + deliveryTimeSettings
        + "}";
    }
    return $toString;
  }

  /**
   * Keeps one DeliveryTimeSettingMapper and reuses it for every list element it reads.
   */
  public static final class BrivinixBoxVariantMapper implements ResponseFieldMapper<BrivinixBoxVariant> {
    final DeliveryTimeSetting.DeliveryTimeSettingMapper deliveryTimeSettingMapper = new DeliveryTimeSetting.DeliveryTimeSettingMapper();

    @Override
    public BrivinixBoxVariant map(ResponseReader reader) {
      final String __typename = reader.readString(fields[0]);
      // The cast assumes the CustomType.LONG adapter yields a Long and throws ClassCastException
      // otherwise; a null result passes through as null.
      final Long serverActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
      final Long scheduleActualPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
      final Long brivinixBoxPrice = (Long) reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
      // The ListReader runs once per element, reading each as a nested object mapped by the shared
      // deliveryTimeSettingMapper.
      final List<DeliveryTimeSetting> deliveryTimeSettings = reader.readList(fields[4], new ResponseReader.ListReader<DeliveryTimeSetting>() {
        @Override
        public DeliveryTimeSetting read(ResponseReader.ListItemReader listItemReader) {
          return listItemReader.readObject(new ResponseReader.ObjectReader<DeliveryTimeSetting>()
          {
            @Override
            public DeliveryTimeSetting read(ResponseReader reader) {
              return deliveryTimeSettingMapper.map(reader);
            }
          });
        }
      });
      // The constructor re-checks the type name and list, so a response lacking either fails here
      // instead of producing a partial object.
      return new BrivinixBoxVariant(__typename, serverActualPrice, scheduleActualPrice, brivinixBoxPrice, deliveryTimeSettings);
    }
  }

  public static class DeliveryTimeSetting {
    /**
     * Entry 1 is a fragment entry with type condition DeliveryTimeSetting; it is used only when
     * reading, since the marshaller delegates to the fragments instead.
     */
    static final ResponseField[] fields =
        new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList("DeliveryTimeSetting"))};


    final String typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public DeliveryTimeSetting(String typename, Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments getFragments() {
      return fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], DeliveryTimeSetting.this.typename);
          // The fragment's fields go into the same writer as the type name, not into a nested
          // object, because the fragment shares this object's fields.
          DeliveryTimeSetting.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeliveryTimeSetting) {
        DeliveryTimeSetting that = (DeliveryTimeSetting) o;
        return this.typename.equals(that.typename)
          && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override public int hashCode() {
      // Same fold over two fields: with a type-name hash of 2 and a fragments hash of 3, h becomes
      // 1000003 ^ 2 = 1000001, then 1000001 * 1000003 ^ 3, with int overflow wrapping silently.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override public String toString() {
      if ($toString == null) {
        $toString = "DeliveryTimeSetting{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    public static final class DeliveryTimeSettingMapper implements ResponseFieldMapper<DeliveryTimeSetting> {
      final Fragments.DeliveryTimeSettingFragmentsMapper deliveryTimeSettingFragmentsMapper = new Fragments.DeliveryTimeSettingFragmentsMapper();

      @Override
      public DeliveryTimeSetting map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // readConditional hands this callback the type name seen in the response; the fragments
        // mapper receives it but maps the whole object as a DeliveryTimeSettingModel regardless.
        final Fragments fragments= reader.readConditional(fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return deliveryTimeSettingFragmentsMapper.map(reader, conditionalType);
          }
        });
        return new DeliveryTimeSetting(__typename, fragments);
      }
    }

    /**
     * Holds one fragment model; the constructor rejects null, so equals, hashCode and toString use
     * it without checks.
     */
    public static class Fragments {
      final DeliveryTimeSettingModel deliveryTimeSettingModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(DeliveryTimeSettingModel deliveryTimeSettingModel) {
        this.deliveryTimeSettingModel = Utils.checkNotNull(deliveryTimeSettingModel, "deliveryTimeSettingModel == null");
      }

      public DeliveryTimeSettingModel getDeliveryTimeSettingModel() {
        return deliveryTimeSettingModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override public void marshal(ResponseWriter writer) {
            final DeliveryTimeSettingModel $deliveryTimeSettingModel = deliveryTimeSettingModel;
            if ($deliveryTimeSettingModel != null) {
              $deliveryTimeSettingModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.deliveryTimeSettingModel.equals(that.deliveryTimeSettingModel);
        }
        return false;
      }

      @Override public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= deliveryTimeSettingModel.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      @Override public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "deliveryTimeSettingModel=" + deliveryTimeSettingModel
            + "}";
        }
        return $toString;
      }

      public static final class DeliveryTimeSettingFragmentsMapper {
        final DeliveryTimeSettingModel.DeliveryTimeSettingModelMapper deliveryTimeSettingModelMapper = new DeliveryTimeSettingModel.DeliveryTimeSettingModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          DeliveryTimeSettingModel deliveryTimeSettingModel = deliveryTimeSettingModelMapper.map(reader);
          // A null model from the model mapper fails here with the message
          // deliveryTimeSettingModel == null.
          return new Fragments(Utils.checkNotNull(deliveryTimeSettingModel, "deliveryTimeSettingModel == null"));
        }
      }
    }
  }
}
