/*
 * Defines one GraphQL query, sent with no variables, that fetches a single configuration object,
 * and the nested classes that hold its parsed result. Parsing starts in parse, which gives the
 * JSON to the library parser together with the DataMapper from responseFieldMapper. That mapper
 * calls ConfigurationMapper, which calls one mapper for each nested object or list. Each class
 * keeps a static $fields array, and its mapper and marshaller both work by index into it, so those
 * arrays must stay in step with QUERY_DOCUMENT. Four wrapper types reach their data through a
 * Fragments holder built from app.model2 models.
 */
package app.query;

import com.sylatra.data.type.CustomType;
import com.sylatra.data.type.MapType;
import com.sylatra.data.type.PaymentType;
import com.sylatra.data.type.UpdateAction;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model2.FullAdsModel;
import app.model2.ProvinceModel;
import app.model2.RatingSettingModel;
import app.model2.ReferralSettingModel;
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

/**
 * Implements the library's Query contract with Data as both the raw and the wrapped result type
 * and the empty variables type as its input. An instance holds no per-request state besides those
 * fixed empty variables, so building it takes no arguments and every built instance behaves the
 * same.
 */
public final class GetConfigurationQuery implements Query<GetConfigurationQuery.Data, GetConfigurationQuery.Data, Operation.Variables> {
  /**
   * Query text sent to the server, minified once when the class loads. Every response name the
   * mappers read must be selected here, including the aliases fullAds (for ads) and banks (for
   * bankings). Each fragment spread needs its definition in the same string, including the nested
   * ones: ProvinceModel spreads DistrictModel, which spreads WardModel, and RatingSettingModel
   * reaches RatingOption through RatingOptionSettingModel. Removing a definition leaves a spread
   * with nothing to resolve, while the mappers would still expect its fields.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query getConfiguration {\n"
      + "  configuration {\n"
      + "    __typename\n"
      + "    perPage\n"
      + "    minimumOrderAmount\n"
      + "    maximumOrderAmount\n"
      + "    freeShipAmount\n"
      + "    deliveryFee\n"
      + "    androidRequireInvitationCode\n"
      + "    androidAppVersion\n"
      + "    androidGoogleServiceKey\n"
      + "    goongApiKey\n"
      + "    mapBrivinixApp\n"
      + "    customerService\n"
      + "    refreshInterval\n"
      + "    checkoutExpiration\n"
      + "    walletTermOfUse\n"
      + "    productNotice\n"
      + "    androidEnableOTP\n"
      + "    provinces {\n"
      + "      __typename\n"
      + "      ...ProvinceModel\n"
      + "    }\n"
      + "    updateAppInfo {\n"
      + "      __typename\n"
      + "      updateAction\n"
      + "      appVersion\n"
      + "      releaseInfo\n"
      + "      ratio\n"
      + "      images {\n"
      + "        __typename\n"
      + "        file {\n"
      + "          __typename\n"
      + "          url\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    referralSetting {\n"
      + "      __typename\n"
      + "      ...ReferralSettingModel\n"
      + "    }\n"
      + "    fullAds: ads {\n"
      + "      __typename\n"
      + "      ...FullAdsModel\n"
      + "    }\n"
      + "    banks: bankings {\n"
      + "      __typename\n"
      + "      bankCode\n"
      + "      name\n"
      + "      pmcId\n"
      + "      minAmount\n"
      + "      maxAmount\n"
      + "    }\n"
      + "    ratingSettings {\n"
      + "      __typename\n"
      + "      ...RatingSettingModel\n"
      + "    }\n"
      + "    slideMenuItems {\n"
      + "      __typename\n"
      + "      name\n"
      + "      icons {\n"
      + "        __typename\n"
      + "        file {\n"
      + "          __typename\n"
      + "          url\n"
      + "        }\n"
      + "      }\n"
      + "      deepLinkURL\n"
      + "      category {\n"
      + "        __typename\n"
      + "        id\n"
      + "      }\n"
      + "      childMenuItems {\n"
      + "        __typename\n"
      + "        name\n"
      + "        deepLinkURL\n"
      + "      }\n"
      + "    }\n"
      + "    paymentTypes\n"
      + "    storeAddresses\n"
      + "    bankAccounts\n"
      + "  }\n"
      + "}\n"
      + "fragment ProvinceModel on Province {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  available\n"
      + "  code\n"
      + "  priority\n"
      + "  districts {\n"
      + "    __typename\n"
      + "    ...DistrictModel\n"
      + "  }\n"
      + "  longitude\n"
      + "  latitude\n"
      + "}\n"
      + "fragment DistrictModel on District {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  available\n"
      + "  code\n"
      + "  priority\n"
      + "  wards {\n"
      + "    __typename\n"
      + "    ...WardModel\n"
      + "  }\n"
      + "  longitude\n"
      + "  latitude\n"
      + "}\n"
      + "fragment WardModel on Ward {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  available\n"
      + "  code\n"
      + "  priority\n"
      + "  longitude\n"
      + "  latitude\n"
      + "}\n"
      + "fragment ReferralSettingModel on ReferralSetting {\n"
      + "  __typename\n"
      + "  rewardAmount\n"
      + "  discountAmount\n"
      + "  minimumOrderRequired\n"
      + "  limitRewardCount\n"
      + "}\n"
      + "fragment FullAdsModel on Advertisement {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  action\n"
      + "  images {\n"
      + "    __typename\n"
      + "    file {\n"
      + "      __typename\n"
      + "      width\n"
      + "      height\n"
      + "      url\n"
      + "    }\n"
      + "  }\n"
      + "  displayType\n"
      + "  displayLimit\n"
      + "  startTime\n"
      + "  endTime\n"
      + "  available\n"
      + "}\n"
      + "fragment RatingSettingModel on RatingSetting {\n"
      + "  __typename\n"
      + "  id\n"
      + "  name\n"
      + "  point\n"
      + "  message\n"
      + "  comment\n"
      + "  ratingOptionSettings {\n"
      + "    __typename\n"
      + "    ...RatingOptionSettingModel\n"
      + "  }\n"
      + "}\n"
      + "fragment RatingOptionSettingModel on RatingOptionSetting {\n"
      + "  __typename\n"
      + "  ratingOption {\n"
      + "    __typename\n"
      + "    ...RatingOption\n"
      + "  }\n"
      + "}\n"
      + "fragment RatingOption on RatingOption {\n"
      + "  __typename\n"
      + "  id\n"
      + "  title\n"
      + "  description\n"
      + "  images {\n"
      + "    __typename\n"
      + "    file {\n"
      + "      __typename\n"
      + "      url\n"
      + "    }\n"
      + "  }\n"
      + "  backgroundColor\n"
      + "}");

  /**
   * Operation name returned by name(); it is the same word that follows the query keyword at the
   * start of QUERY_DOCUMENT, so renaming one without the other makes them disagree.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "getConfiguration";
    }
  };

  /**
   * The query declares no variables, so the library's shared empty variables object is held and
   * returned by variables(). Nothing has to be set on the builder before build().
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  /**
   * Returns a fixed id string. It is not computed from QUERY_DOCUMENT at run time, so an edit to
   * the query text leaves this value as it is unless it is changed here by hand as well.
   */
  @Override
  public String operationId() {
    return "765baf8c305fdc868fb58215c13f9e8a15e59ac209dc37b919d2107cbbaedc51";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public GetConfigurationQuery.Data wrapData(GetConfigurationQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Response<GetConfigurationQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<GetConfigurationQuery.Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Starting point for callers; since the query has no variables, builder().build() is the whole
   * setup.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Has no fields to fill in. Its constructor is package-private, so code outside app.query
   * obtains one only through builder().
   */
  public static final class Builder {
    Builder() {
    }

    /**
     * Each call returns a new query instance; since the query holds only the shared empty
     * variables, these instances are interchangeable.
     */
    public GetConfigurationQuery build() {
      return new GetConfigurationQuery();
    }
  }

  /**
   * Root of the response, holding one optional configuration object. DataMapper fills it from the
   * reader and marshaller writes it back, both through the single entry in $fields.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry whose response name and field name are both configuration, with no arguments. The
     * optional flag is true, so the constructor accepts a null configuration and every use of it
     * below checks for null first.
     */
    static final ResponseField[] $fields = {
        ResponseField.forObject("configuration", "configuration", null, true, Collections.emptyList())
    };

    final Configuration2 configuration;

    /**
     * Cached result of toString, set on the first call. It is transient so serialization skips it
     * and volatile so a value set by one thread is visible to others.
     */
    private transient volatile String $toString;

    /**
     * Cached hash, read only after $hashCodeMemoized is true. The hash is written before the flag
     * and both are volatile, so a thread that sees the flag set also sees the stored hash.
     */
    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Configuration2 configuration) {
      this.configuration = configuration;
    }

    public Configuration2 configuration() {
      return this.configuration;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null configuration is written as a null object; otherwise the Configuration2
          // marshaller writes the nested fields inside it.
          writer.writeObject($fields[0], configuration != null ? configuration.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.configuration == null) ? (that.configuration == null) : this.configuration.equals(that.configuration));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (configuration == null) ? 0 : configuration.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "configuration=" + configuration
          + "}";
      }
      return $toString;
    }

    /**
     * Maps the root object by reading configuration through a ConfigurationMapper that is created
     * with this DataMapper and reused on each call to map.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final Configuration2.ConfigurationMapper configurationFieldMapper = new Configuration2.ConfigurationMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The callback receives a reader scoped to the configuration object, so the indexes
        // ConfigurationMapper uses refer to Configuration2.$fields, not to Data.$fields.
        final Configuration2 configuration = reader.readObject($fields[0], new ResponseReader.ObjectReader<Configuration2>() {
          @Override
          public Configuration2 read(ResponseReader reader) {
            return configurationFieldMapper.map(reader);
          }
        });
        return new Data(configuration);
      }
    }
  }

  /**
   * Holds the configuration object: scalar settings, nested objects and lists. Seven fields are
   * required and checked in the constructor, namely __typename and the six lists marked with
   * optional false; all other fields may be null.
   */
  public static class Configuration2 {
    /**
     * Index order is the contract shared with ConfigurationMapper.map and marshaller. Index 0 is
     * __typename, indexes 1 to 5 are the LONG amounts, and indexes 20 and 21 carry aliases,
     * reading fullAds from ads and banks from bankings. Inserting an entry shifts every later
     * index, so both users must change with it. The boolean in each entry marks the field
     * optional.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("perPage", "perPage", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("minimumOrderAmount", "minimumOrderAmount", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("maximumOrderAmount", "maximumOrderAmount", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("freeShipAmount", "freeShipAmount", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("deliveryFee", "deliveryFee", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forBoolean("androidRequireInvitationCode", "androidRequireInvitationCode", null, true, Collections.emptyList()),
        ResponseField.forString("androidAppVersion", "androidAppVersion", null, true, Collections.emptyList()),
        ResponseField.forString("androidGoogleServiceKey", "androidGoogleServiceKey", null, true, Collections.emptyList()),
        ResponseField.forString("goongApiKey", "goongApiKey", null, true, Collections.emptyList()),
        ResponseField.forString("mapBrivinixApp", "mapBrivinixApp", null, true, Collections.emptyList()),
        ResponseField.forString("customerService", "customerService", null, true, Collections.emptyList()),
        ResponseField.forCustomType("refreshInterval", "refreshInterval", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("checkoutExpiration", "checkoutExpiration", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("walletTermOfUse", "walletTermOfUse", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forCustomType("productNotice", "productNotice", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forBoolean("androidEnableOTP", "androidEnableOTP", null, true, Collections.emptyList()),
        ResponseField.forList("provinces", "provinces", null, false, Collections.emptyList()),
        ResponseField.forObject("updateAppInfo", "updateAppInfo", null, true, Collections.emptyList()),
        ResponseField.forObject("referralSetting", "referralSetting", null, true, Collections.emptyList()),
        ResponseField.forList("fullAds", "ads", null, false, Collections.emptyList()),
        ResponseField.forList("banks", "bankings", null, false, Collections.emptyList()),
        ResponseField.forList("ratingSettings", "ratingSettings", null, false, Collections.emptyList()),
        ResponseField.forList("slideMenuItems", "slideMenuItems", null, false, Collections.emptyList()),
        ResponseField.forList("paymentTypes", "paymentTypes", null, false, Collections.emptyList()),
        ResponseField.forList("storeAddresses", "storeAddresses", null, true, Collections.emptyList()),
        ResponseField.forList("bankAccounts", "bankAccounts", null, true, Collections.emptyList())
    };

    /**
     * Required type name; equals and hashCode call methods on it without a null check, which
     * relies on the constructor rejecting null.
     */
    final String __typename;

    /**
     * Nullable LONG scalar; the mapper casts whatever the LONG adapter returns to Long, and a
     * missing value stays null.
     */
    final Long perPage;

    public final Long minimumOrderAmount;

    final Long maximumOrderAmount;

    final Long freeShipAmount;

    final Long deliveryFee;

    /**
     * Nullable Boolean, so callers must treat null separately from false when they unbox it.
     */
    final Boolean androidRequireInvitationCode;

    final String androidAppVersion;

    final String androidGoogleServiceKey;

    final String goongApiKey;

    /**
     * Enum form of the mapBrivinixApp field, which the response carries as a string. The mapper
     * converts it with MapType.safeValueOf only when the string is non-null, and the marshaller
     * writes rawValue() back.
     */
    final MapType mapBrivinixApp;

    final String customerService;

    final Long refreshInterval;

    final Long checkoutExpiration;

    /**
     * Nullable I18NSTRING scalar held as a plain String after the adapter's result is cast.
     */
    final String walletTermOfUse;

    final String productNotice;

    final Boolean androidEnableOTP;

    /**
     * Required list of Province wrappers; each element exposes its province data only through
     * fragments().provinceModel().
     */
    final List<Province> provinces;

    /**
     * Nullable nested object with its own mapper and marshaller; no check keeps it present.
     */
    final UpdateAppInfo updateAppInfo;

    public final ReferralSettingRef referralSetting;

    final List<FullAd> fullAds;

    final List<Bank> banks;

    final List<RatingSettingRef> ratingSettings;

    final List<SlideMenuItem> slideMenuItems;

    /**
     * Required list of enum values, one per string element in the response, each converted with
     * PaymentType.safeValueOf.
     */
    final List<PaymentType> paymentTypes;

    /**
     * Optional list of I18NSTRING scalars; unlike the six required lists it is not checked, so
     * callers must handle a null list.
     */
    final List<String> storeAddresses;

    final List<String> bankAccounts;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Assigns each argument directly, so the lists are kept as passed in. Only __typename and the
     * six required lists are checked; Utils.checkNotNull throws NullPointerException with the
     * given message, for example "provinces == null" when the mapper passes a null provinces list.
     */
    public Configuration2(String __typename, Long perPage,
        Long minimumOrderAmount, Long maximumOrderAmount,
        Long freeShipAmount, Long deliveryFee,
        Boolean androidRequireInvitationCode, String androidAppVersion,
        String androidGoogleServiceKey, String goongApiKey,
        MapType mapBrivinixApp, String customerService,
        Long refreshInterval, Long checkoutExpiration,
        String walletTermOfUse, String productNotice,
        Boolean androidEnableOTP, List<Province> provinces,
        UpdateAppInfo updateAppInfo, ReferralSettingRef referralSetting,
        List<FullAd> fullAds, List<Bank> banks,
        List<RatingSettingRef> ratingSettings, List<SlideMenuItem> slideMenuItems,
        List<PaymentType> paymentTypes, List<String> storeAddresses,
        List<String> bankAccounts) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.perPage = perPage;
      this.minimumOrderAmount = minimumOrderAmount;
      this.maximumOrderAmount = maximumOrderAmount;
      this.freeShipAmount = freeShipAmount;
      this.deliveryFee = deliveryFee;
      this.androidRequireInvitationCode = androidRequireInvitationCode;
      this.androidAppVersion = androidAppVersion;
      this.androidGoogleServiceKey = androidGoogleServiceKey;
      this.goongApiKey = goongApiKey;
      this.mapBrivinixApp = mapBrivinixApp;
      this.customerService = customerService;
      this.refreshInterval = refreshInterval;
      this.checkoutExpiration = checkoutExpiration;
      this.walletTermOfUse = walletTermOfUse;
      this.productNotice = productNotice;
      this.androidEnableOTP = androidEnableOTP;
      this.provinces = Utils.checkNotNull(provinces, "provinces == null");
      this.updateAppInfo = updateAppInfo;
      this.referralSetting = referralSetting;
      this.fullAds = Utils.checkNotNull(fullAds, "fullAds == null");
      this.banks = Utils.checkNotNull(banks, "banks == null");
      this.ratingSettings = Utils.checkNotNull(ratingSettings, "ratingSettings == null");
      this.slideMenuItems = Utils.checkNotNull(slideMenuItems, "slideMenuItems == null");
      this.paymentTypes = Utils.checkNotNull(paymentTypes, "paymentTypes == null");
      this.storeAddresses = storeAddresses;
      this.bankAccounts = bankAccounts;
    }

    public Long perPage() {
      return this.perPage;
    }

    public Long minimumOrderAmount() {
      return this.minimumOrderAmount;
    }

    public Long maximumOrderAmount() {
      return this.maximumOrderAmount;
    }

    public Long freeShipAmount() {
      return this.freeShipAmount;
    }

    public Long deliveryFee() {
      return this.deliveryFee;
    }

    public Boolean androidRequireInvitationCode() {
      return this.androidRequireInvitationCode;
    }

    public String androidAppVersion() {
      return this.androidAppVersion;
    }

    public String androidGoogleServiceKey() {
      return this.androidGoogleServiceKey;
    }

    public String goongApiKey() {
      return this.goongApiKey;
    }

    public MapType mapBrivinixApp() {
      return this.mapBrivinixApp;
    }

    public String customerService() {
      return this.customerService;
    }

    public Long refreshInterval() {
      return this.refreshInterval;
    }

    public Long checkoutExpiration() {
      return this.checkoutExpiration;
    }

    public String walletTermOfUse() {
      return this.walletTermOfUse;
    }

    public String productNotice() {
      return this.productNotice;
    }

    public Boolean androidEnableOTP() {
      return this.androidEnableOTP;
    }

    public List<Province> provinces() {
      return this.provinces;
    }

    public UpdateAppInfo updateAppInfo() {
      return this.updateAppInfo;
    }

    public ReferralSettingRef referralSetting() {
      return this.referralSetting;
    }

    public List<FullAd> fullAds() {
      return this.fullAds;
    }

    public List<Bank> banks() {
      return this.banks;
    }

    public List<RatingSettingRef> ratingSettings() {
      return this.ratingSettings;
    }

    public List<SlideMenuItem> slideMenuItems() {
      return this.slideMenuItems;
    }

    public List<PaymentType> paymentTypes() {
      return this.paymentTypes;
    }

    public List<String> storeAddresses() {
      return this.storeAddresses;
    }

    public List<String> bankAccounts() {
      return this.bankAccounts;
    }

    /**
     * Enum fields are written as their rawValue strings, or null when absent, and each object list
     * is walked so that every element writes itself through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes fields in $fields order. The custom scalars need the cast to the custom-field
          // subtype, so their entries must stay writeCustom(...) entries.
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], perPage);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[2], minimumOrderAmount);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[3], maximumOrderAmount);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[4], freeShipAmount);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[5], deliveryFee);
          writer.writeBoolean($fields[6], androidRequireInvitationCode);
          writer.writeString($fields[7], androidAppVersion);
          writer.writeString($fields[8], androidGoogleServiceKey);
          writer.writeString($fields[9], goongApiKey);
          // A null enum is written as null; otherwise its raw string goes out through writeString,
          // mirroring the readString that the mapper uses for this field.
          writer.writeString($fields[10], mapBrivinixApp != null ? mapBrivinixApp.rawValue() : null);
          writer.writeString($fields[11], customerService);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[12], refreshInterval);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[13], checkoutExpiration);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[14], walletTermOfUse);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[15], productNotice);
          writer.writeBoolean($fields[16], androidEnableOTP);
          // The writer passes the list as a raw List, hence the unchecked cast. Each Province
          // element writes its __typename and then its fragment fields into the same element
          // object.
          writer.writeList($fields[17], provinces, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Province item : (List<Province>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // Optional objects are written as null when absent; otherwise through their own
          // marshaller, which writes __typename first.
          writer.writeObject($fields[18], updateAppInfo != null ? updateAppInfo.marshaller() : null);
          writer.writeObject($fields[19], referralSetting != null ? referralSetting.marshaller() : null);
          writer.writeList($fields[20], fullAds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (FullAd item : (List<FullAd>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($fields[21], banks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Bank item : (List<Bank>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($fields[22], ratingSettings, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (RatingSettingRef item : (List<RatingSettingRef>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeList($fields[23], slideMenuItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SlideMenuItem item : (List<SlideMenuItem>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // Elements go out as rawValue strings, the form the mapper reads back and passes to
          // PaymentType.safeValueOf.
          writer.writeList($fields[24], paymentTypes, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (PaymentType item : (List<PaymentType>) items) {
                listItemWriter.writeString(item.rawValue());
              }
            }
          });
          // Elements are passed through as plain objects and written with the I18NSTRING adapter,
          // matching the adapter the mapper uses when it reads them.
          writer.writeList($fields[25], storeAddresses, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeCustom(CustomType.I18NSTRING, item);
              }
            }
          });
          writer.writeList($fields[26], bankAccounts, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeCustom(CustomType.I18NSTRING, item);
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Configuration{"
          + "__typename=" + __typename + ", "
          + "perPage=" + perPage + ", "
          + "minimumOrderAmount=" + minimumOrderAmount + ", "
          + "maximumOrderAmount=" + maximumOrderAmount + ", "
          + "freeShipAmount=" + freeShipAmount + ", "
          + "deliveryFee=" + deliveryFee + ", "
          + "androidRequireInvitationCode=" + androidRequireInvitationCode + ", "
          + "androidAppVersion=" + androidAppVersion + ", "
          + "androidGoogleServiceKey=" + androidGoogleServiceKey + ", "
          + "goongApiKey=" + goongApiKey + ", "
          + "mapBrivinixApp=" + mapBrivinixApp + ", "
          + "customerService=" + customerService + ", "
          + "refreshInterval=" + refreshInterval + ", "
          + "checkoutExpiration=" + checkoutExpiration + ", "
          + "walletTermOfUse=" + walletTermOfUse + ", "
          + "productNotice=" + productNotice + ", "
          + "androidEnableOTP=" + androidEnableOTP + ", "
          + "provinces=" + provinces + ", "
          + "updateAppInfo=" + updateAppInfo + ", "
          + "referralSetting=" + referralSetting + ", "
          + "fullAds=" + fullAds + ", "
          + "banks=" + banks + ", "
          + "ratingSettings=" + ratingSettings + ", "
          + "slideMenuItems=" + slideMenuItems + ", "
          + "paymentTypes=" + paymentTypes + ", "
          + "storeAddresses=" + storeAddresses + ", "
          + "bankAccounts=" + bankAccounts
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Configuration2) {
        Configuration2 that = (Configuration2) o;
        return this.__typename.equals(that.__typename)
         && ((this.perPage == null) ? (that.perPage == null) : this.perPage.equals(that.perPage))
         && ((this.minimumOrderAmount == null) ? (that.minimumOrderAmount == null) : this.minimumOrderAmount.equals(that.minimumOrderAmount))
         && ((this.maximumOrderAmount == null) ? (that.maximumOrderAmount == null) : this.maximumOrderAmount.equals(that.maximumOrderAmount))
         && ((this.freeShipAmount == null) ? (that.freeShipAmount == null) : this.freeShipAmount.equals(that.freeShipAmount))
         && ((this.deliveryFee == null) ? (that.deliveryFee == null) : this.deliveryFee.equals(that.deliveryFee))
         && ((this.androidRequireInvitationCode == null) ? (that.androidRequireInvitationCode == null) : this.androidRequireInvitationCode.equals(that.androidRequireInvitationCode))
         && ((this.androidAppVersion == null) ? (that.androidAppVersion == null) : this.androidAppVersion.equals(that.androidAppVersion))
         && ((this.androidGoogleServiceKey == null) ? (that.androidGoogleServiceKey == null) : this.androidGoogleServiceKey.equals(that.androidGoogleServiceKey))
         && ((this.goongApiKey == null) ? (that.goongApiKey == null) : this.goongApiKey.equals(that.goongApiKey))
         && ((this.mapBrivinixApp == null) ? (that.mapBrivinixApp == null) : this.mapBrivinixApp.equals(that.mapBrivinixApp))
         && ((this.customerService == null) ? (that.customerService == null) : this.customerService.equals(that.customerService))
         && ((this.refreshInterval == null) ? (that.refreshInterval == null) : this.refreshInterval.equals(that.refreshInterval))
         && ((this.checkoutExpiration == null) ? (that.checkoutExpiration == null) : this.checkoutExpiration.equals(that.checkoutExpiration))
         && ((this.walletTermOfUse == null) ? (that.walletTermOfUse == null) : this.walletTermOfUse.equals(that.walletTermOfUse))
         && ((this.productNotice == null) ? (that.productNotice == null) : this.productNotice.equals(that.productNotice))
         && ((this.androidEnableOTP == null) ? (that.androidEnableOTP == null) : this.androidEnableOTP.equals(that.androidEnableOTP))
         && this.provinces.equals(that.provinces)
         && ((this.updateAppInfo == null) ? (that.updateAppInfo == null) : this.updateAppInfo.equals(that.updateAppInfo))
         && ((this.referralSetting == null) ? (that.referralSetting == null) : this.referralSetting.equals(that.referralSetting))
         && this.fullAds.equals(that.fullAds)
         && this.banks.equals(that.banks)
         && this.ratingSettings.equals(that.ratingSettings)
         && this.slideMenuItems.equals(that.slideMenuItems)
         && this.paymentTypes.equals(that.paymentTypes)
         && ((this.storeAddresses == null) ? (that.storeAddresses == null) : this.storeAddresses.equals(that.storeAddresses))
         && ((this.bankAccounts == null) ? (that.bankAccounts == null) : this.bankAccounts.equals(that.bankAccounts));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (perPage == null) ? 0 : perPage.hashCode();
        h$ *= 1000003;
        h$ ^= (minimumOrderAmount == null) ? 0 : minimumOrderAmount.hashCode();
        h$ *= 1000003;
        h$ ^= (maximumOrderAmount == null) ? 0 : maximumOrderAmount.hashCode();
        h$ *= 1000003;
        h$ ^= (freeShipAmount == null) ? 0 : freeShipAmount.hashCode();
        h$ *= 1000003;
        h$ ^= (deliveryFee == null) ? 0 : deliveryFee.hashCode();
        h$ *= 1000003;
        h$ ^= (androidRequireInvitationCode == null) ? 0 : androidRequireInvitationCode.hashCode();
        h$ *= 1000003;
        h$ ^= (androidAppVersion == null) ? 0 : androidAppVersion.hashCode();
        h$ *= 1000003;
        h$ ^= (androidGoogleServiceKey == null) ? 0 : androidGoogleServiceKey.hashCode();
        h$ *= 1000003;
        h$ ^= (goongApiKey == null) ? 0 : goongApiKey.hashCode();
        h$ *= 1000003;
        h$ ^= (mapBrivinixApp == null) ? 0 : mapBrivinixApp.hashCode();
        h$ *= 1000003;
        h$ ^= (customerService == null) ? 0 : customerService.hashCode();
        h$ *= 1000003;
        h$ ^= (refreshInterval == null) ? 0 : refreshInterval.hashCode();
        h$ *= 1000003;
        h$ ^= (checkoutExpiration == null) ? 0 : checkoutExpiration.hashCode();
        h$ *= 1000003;
        h$ ^= (walletTermOfUse == null) ? 0 : walletTermOfUse.hashCode();
        h$ *= 1000003;
        h$ ^= (productNotice == null) ? 0 : productNotice.hashCode();
        h$ *= 1000003;
        h$ ^= (androidEnableOTP == null) ? 0 : androidEnableOTP.hashCode();
        h$ *= 1000003;
        h$ ^= provinces.hashCode();
        h$ *= 1000003;
        h$ ^= (updateAppInfo == null) ? 0 : updateAppInfo.hashCode();
        h$ *= 1000003;
        h$ ^= (referralSetting == null) ? 0 : referralSetting.hashCode();
        h$ *= 1000003;
        h$ ^= fullAds.hashCode();
        h$ *= 1000003;
        h$ ^= banks.hashCode();
        h$ *= 1000003;
        h$ ^= ratingSettings.hashCode();
        h$ *= 1000003;
        h$ ^= slideMenuItems.hashCode();
        h$ *= 1000003;
        h$ ^= paymentTypes.hashCode();
        h$ *= 1000003;
        h$ ^= (storeAddresses == null) ? 0 : storeAddresses.hashCode();
        h$ *= 1000003;
        h$ ^= (bankAccounts == null) ? 0 : bankAccounts.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Each child mapper is created once per ConfigurationMapper and reused for every element of
     * its list, so mapping a list of any length builds no further mapper objects.
     */
    public static final class ConfigurationMapper implements ResponseFieldMapper<Configuration2> {
      final Province.ProvinceRefMapper provincesFieldMapper = new Province.ProvinceRefMapper();

      final UpdateAppInfo.UpdateAppInfoMapper updateAppInfoFieldMapper = new UpdateAppInfo.UpdateAppInfoMapper();

      final ReferralSettingRef.ReferralSettingRefMapper referralSettingFieldMapper = new ReferralSettingRef.ReferralSettingRefMapper();

      final FullAd.FullAdRefMapper fullAdsFieldMapper = new FullAd.FullAdRefMapper();

      final Bank.BankMapper banksFieldMapper = new Bank.BankMapper();

      final RatingSettingRef.RatingSettingRefMapper ratingSettingsFieldMapper = new RatingSettingRef.RatingSettingRefMapper();

      final SlideMenuItem.SlideMenuItemMapper slideMenuItemsFieldMapper = new SlideMenuItem.SlideMenuItemMapper();

      @Override
      public Configuration2 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // The result of the LONG adapter is cast to Long; this cast and the String casts further
        // down depend on the adapter's output type.
        final Long perPage = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final Long minimumOrderAmount = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[2]);
        final Long maximumOrderAmount = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[3]);
        final Long freeShipAmount = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[4]);
        final Long deliveryFee = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[5]);
        final Boolean androidRequireInvitationCode = reader.readBoolean($fields[6]);
        final String androidAppVersion = reader.readString($fields[7]);
        final String androidGoogleServiceKey = reader.readString($fields[8]);
        final String goongApiKey = reader.readString($fields[9]);
        // Kept as a raw string here and converted to MapType only in the constructor call, where a
        // null string stays null.
        final String mapBrivinixApp = reader.readString($fields[10]);
        final String customerService = reader.readString($fields[11]);
        final Long refreshInterval = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[12]);
        final Long checkoutExpiration = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[13]);
        // The I18NSTRING adapter's result is cast to String; the same holds for productNotice on
        // the next line.
        final String walletTermOfUse = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[14]);
        final String productNotice = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[15]);
        final Boolean androidEnableOTP = reader.readBoolean($fields[16]);
        // Each element is read as an object and handed to the shared ProvinceRefMapper, which
        // reads __typename and then the ProvinceModel fragment from that element.
        final List<Province> provinces = reader.readList($fields[17], new ResponseReader.ListReader<Province>() {
          @Override
          public Province read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Province>() {
              @Override
              public Province read(ResponseReader reader) {
                return provincesFieldMapper.map(reader);
              }
            });
          }
        });
        // Optional nested object; the reader scoped to it goes to UpdateAppInfoMapper, which reads
        // the update fields and the image list.
        final UpdateAppInfo updateAppInfo = reader.readObject($fields[18], new ResponseReader.ObjectReader<UpdateAppInfo>() {
          @Override
          public UpdateAppInfo read(ResponseReader reader) {
            return updateAppInfoFieldMapper.map(reader);
          }
        });
        final ReferralSettingRef referralSetting = reader.readObject($fields[19], new ResponseReader.ObjectReader<ReferralSettingRef>() {
          @Override
          public ReferralSettingRef read(ResponseReader reader) {
            return referralSettingFieldMapper.map(reader);
          }
        });
        // Read under the response name fullAds, which the query text defines as an alias of ads,
        // so the key in the JSON is fullAds.
        final List<FullAd> fullAds = reader.readList($fields[20], new ResponseReader.ListReader<FullAd>() {
          @Override
          public FullAd read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FullAd>() {
              @Override
              public FullAd read(ResponseReader reader) {
                return fullAdsFieldMapper.map(reader);
              }
            });
          }
        });
        // Read under the alias banks, which the query text maps onto bankings; each element is
        // mapped by BankMapper.
        final List<Bank> banks = reader.readList($fields[21], new ResponseReader.ListReader<Bank>() {
          @Override
          public Bank read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Bank>() {
              @Override
              public Bank read(ResponseReader reader) {
                return banksFieldMapper.map(reader);
              }
            });
          }
        });
        // Each element becomes a RatingSettingRef whose data is carried by a RatingSettingModel
        // fragment.
        final List<RatingSettingRef> ratingSettings = reader.readList($fields[22], new ResponseReader.ListReader<RatingSettingRef>() {
          @Override
          public RatingSettingRef read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<RatingSettingRef>() {
              @Override
              public RatingSettingRef read(ResponseReader reader) {
                return ratingSettingsFieldMapper.map(reader);
              }
            });
          }
        });
        // Each element is mapped by SlideMenuItemMapper, which in turn reads icons, an optional
        // category and child menu items.
        final List<SlideMenuItem> slideMenuItems = reader.readList($fields[23], new ResponseReader.ListReader<SlideMenuItem>() {
          @Override
          public SlideMenuItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SlideMenuItem>() {
              @Override
              public SlideMenuItem read(ResponseReader reader) {
                return slideMenuItemsFieldMapper.map(reader);
              }
            });
          }
        });
        // Elements are read as plain strings and converted one at a time, so the list holds one
        // result for each response element, in response order.
        final List<PaymentType> paymentTypes = reader.readList($fields[24], new ResponseReader.ListReader<PaymentType>() {
          @Override
          public PaymentType read(ResponseReader.ListItemReader listItemReader) {
            // Each element goes through safeValueOf, while mapBrivinixApp and updateAction get a null
            // guard before theirs. This element conversion has no such guard.
            return PaymentType.safeValueOf(listItemReader.readString());
          }
        });
        // Each element goes through the I18NSTRING adapter and is cast to String; the field is
        // optional, so the whole list may be null.
        final List<String> storeAddresses = reader.readList($fields[25], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return (String) listItemReader.readCustomType(CustomType.I18NSTRING);
          }
        });
        final List<String> bankAccounts = reader.readList($fields[26], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return (String) listItemReader.readCustomType(CustomType.I18NSTRING);
          }
        });
        // Arguments must follow the constructor's parameter order exactly. Several neighbours
        // share a type, such as the five Long amounts and the String keys, so swapping two of them
        // would still compile and quietly store values under the wrong names.
        return new Configuration2(__typename, perPage, minimumOrderAmount, maximumOrderAmount, freeShipAmount, deliveryFee, androidRequireInvitationCode, androidAppVersion, androidGoogleServiceKey, goongApiKey, mapBrivinixApp != null ? MapType.safeValueOf(mapBrivinixApp) : null, customerService, refreshInterval, checkoutExpiration, walletTermOfUse, productNotice, androidEnableOTP, provinces, updateAppInfo, referralSetting, fullAds, banks, ratingSettings, slideMenuItems, paymentTypes, storeAddresses, bankAccounts);
      }
    }
  }

  /**
   * Wrapper for one province element: its type name plus a Fragments holder whose ProvinceModel
   * carries the actual province fields.
   */
  public static class Province {
    /**
     * The second entry is a fragment field keyed on __typename; Province is the type named by the
     * ProvinceModel fragment in QUERY_DOCUMENT.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Province"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a null fragments holder, as when the conditional read returns
     * null, throws NullPointerException here.
     */
    public Province(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    /**
     * Writes __typename and then lets the fragment model write its own fields into the same
     * object, so the province fields sit beside __typename rather than under a nested key.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Province{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Province) {
        Province that = (Province) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= fragments.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the one model read for a province. The constructor rejects null, so provinceModel is
     * non-null on every instance and equals and hashCode use it without checks.
     */
    public static class Fragments {
      public final ProvinceModel provinceModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ProvinceModel provinceModel) {
        this.provinceModel = Utils.checkNotNull(provinceModel, "provinceModel == null");
      }

      public ProvinceModel provinceModel() {
        return this.provinceModel;
      }

      /**
       * Delegates to the ProvinceModel's own marshaller, which writes onto the writer passed in by
       * the enclosing Province marshaller.
       */
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (provinceModel != null) {
              provinceModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "provinceModel=" + provinceModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.provinceModel.equals(that.provinceModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // With one field the result is 1 * 1000003 ^ provinceModel.hashCode(), that is 1000003 xor
        // the model's hash, cached after the first call.
        if (!$hashCodeMemoized) {
          int h$ = 1;
          h$ *= 1000003;
          h$ ^= provinceModel.hashCode();
          $hashCode = h$;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Builds the Fragments holder from the reader of the same province object; the ProvinceModel
       * mapper reads its fields directly from that reader.
       */
      public static final class ProvinceFragmentsMapper {
        final ProvinceModel.ProvinceMapper provinceModelFieldMapper = new ProvinceModel.ProvinceMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          // The model is checked again before the holder is built, so a null result fails with the
          // message provinceModel == null.
          ProvinceModel provinceModel = provinceModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(provinceModel, "provinceModel == null"));
        }
      }
    }

    /**
     * Maps one province element in two steps: the type name first, then the fragment holder
     * through readConditional.
     */
    public static final class ProvinceRefMapper implements ResponseFieldMapper<Province> {
      final Province.Fragments.ProvinceFragmentsMapper fragmentsFieldMapper = new Province.Fragments.ProvinceFragmentsMapper();

      @Override
      public Province map(final ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // The library calls back with the resolved type name and a reader for the same object; the
        // callback passes both on to the fragments mapper.
        final Fragments fragments = reader.readConditional($fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new Province(__typename, fragments);
      }
    }
  }

  /**
   * Update details: an UpdateAction enum converted from a string, appVersion and ratio as plain
   * strings, a localized releaseInfo, and a required list of images.
   */
  public static class UpdateAppInfo {
    /**
     * Index order shared with UpdateAppInfoMapper and marshaller. Entry 1 is declared as a plain
     * string, and the conversion to UpdateAction happens in Java.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("updateAction", "updateAction", null, true, Collections.emptyList()),
        ResponseField.forString("appVersion", "appVersion", null, true, Collections.emptyList()),
        ResponseField.forCustomType("releaseInfo", "releaseInfo", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forString("ratio", "ratio", null, true, Collections.emptyList()),
        ResponseField.forList("images", "images", null, false, Collections.emptyList())
    };

    final String __typename;

    final UpdateAction updateAction;

    final String appVersion;

    final String releaseInfo;

    final String ratio;

    final List<Image> images;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and images are checked; the other four values may be null.
     */
    public UpdateAppInfo(String __typename, UpdateAction updateAction,
        String appVersion, String releaseInfo, String ratio,
        List<Image> images) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.updateAction = updateAction;
      this.appVersion = appVersion;
      this.releaseInfo = releaseInfo;
      this.ratio = ratio;
      this.images = Utils.checkNotNull(images, "images == null");
    }

    public UpdateAction updateAction() {
      return this.updateAction;
    }

    public String releaseInfo() {
      return this.releaseInfo;
    }

    public String ratio() {
      return this.ratio;
    }

    public List<Image> images() {
      return this.images;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // The enum goes out as its raw string, or null when absent, the same form the mapper
          // reads.
          writer.writeString($fields[1], updateAction != null ? updateAction.rawValue() : null);
          writer.writeString($fields[2], appVersion);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[3], releaseInfo);
          writer.writeString($fields[4], ratio);
          // Each Image writes its __typename and optional file object through its own marshaller.
          writer.writeList($fields[5], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Image item : (List<Image>) items) {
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
        $toString = "UpdateAppInfo{"
          + "__typename=" + __typename + ", "
          + "updateAction=" + updateAction + ", "
          + "appVersion=" + appVersion + ", "
          + "releaseInfo=" + releaseInfo + ", "
          + "ratio=" + ratio + ", "
          + "images=" + images
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateAppInfo) {
        UpdateAppInfo that = (UpdateAppInfo) o;
        return this.__typename.equals(that.__typename)
         && ((this.updateAction == null) ? (that.updateAction == null) : this.updateAction.equals(that.updateAction))
         && ((this.appVersion == null) ? (that.appVersion == null) : this.appVersion.equals(that.appVersion))
         && ((this.releaseInfo == null) ? (that.releaseInfo == null) : this.releaseInfo.equals(that.releaseInfo))
         && ((this.ratio == null) ? (that.ratio == null) : this.ratio.equals(that.ratio))
         && this.images.equals(that.images);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (updateAction == null) ? 0 : updateAction.hashCode();
        h$ *= 1000003;
        h$ ^= (appVersion == null) ? 0 : appVersion.hashCode();
        h$ *= 1000003;
        h$ ^= (releaseInfo == null) ? 0 : releaseInfo.hashCode();
        h$ *= 1000003;
        h$ ^= (ratio == null) ? 0 : ratio.hashCode();
        h$ *= 1000003;
        h$ ^= images.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One ImageMapper is created per UpdateAppInfoMapper and reused for every image element.
     */
    public static final class UpdateAppInfoMapper implements ResponseFieldMapper<UpdateAppInfo> {
      final Image.ImageMapper imageFieldMapper = new Image.ImageMapper();

      @Override
      public UpdateAppInfo map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String updateAction = reader.readString($fields[1]);
        final String appVersion = reader.readString($fields[2]);
        final String releaseInfo = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[3]);
        final String ratio = reader.readString($fields[4]);
        final List<Image> images = reader.readList($fields[5], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageFieldMapper.map(reader);
              }
            });
          }
        });
        // updateAction is converted only when non-null. appVersion, releaseInfo and ratio are all
        // Strings in adjacent positions, so their order here must match the constructor.
        return new UpdateAppInfo(__typename, updateAction != null ? UpdateAction.safeValueOf(updateAction) : null, appVersion, releaseInfo, ratio, images);
      }
    }
  }

  /**
   * One image entry: a type name and an optional file object that holds the url.
   */
  public static class Image {
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    final String __typename;

    final ImageFile file;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * file may be null; only __typename is checked, so callers must test file() before reading its
     * url.
     */
    public Image(String __typename, ImageFile file) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.file = file;
    }

    public ImageFile file() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // A null file is written as a null object; otherwise ImageFile writes its type name and
          // url.
          writer.writeObject($fields[1], file != null ? file.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Image{"
          + "__typename=" + __typename + ", "
          + "file=" + file
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Image) {
        Image that = (Image) o;
        return this.__typename.equals(that.__typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (file == null) ? 0 : file.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then the optional file object through an ImageFileMapper created once per
     * ImageMapper.
     */
    public static final class ImageMapper implements ResponseFieldMapper<Image> {
      final ImageFile.ImageFileMapper fileFieldMapper = new ImageFile.ImageFileMapper();

      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final ImageFile file = reader.readObject($fields[1], new ResponseReader.ObjectReader<ImageFile>() {
          @Override
          public ImageFile read(ResponseReader reader) {
            return fileFieldMapper.map(reader);
          }
        });
        return new Image(__typename, file);
      }
    }
  }

  /**
   * Leaf of the image path, holding the file url as a plain, nullable string.
   */
  public static class ImageFile {
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ImageFile(String __typename, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "File{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ImageFile) {
        ImageFile that = (ImageFile) o;
        // An ImageFile never equals a File1 even when both hold the same url, because the
        // instanceof check requires this exact class.
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Leaf mapper: two string reads by index, no nested readers.
     */
    public static final class ImageFileMapper implements ResponseFieldMapper<ImageFile> {
      @Override
      public ImageFile map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String url = reader.readString($fields[1]);
        return new ImageFile(__typename, url);
      }
    }
  }

  /**
   * Wrapper for the optional referral setting; its fields live in the ReferralSettingModel
   * fragment reached through fragments().
   */
  public static class ReferralSettingRef {
    /**
     * The fragment entry is keyed on __typename and lists ReferralSetting, the type named by the
     * ReferralSettingModel fragment in the query text.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("ReferralSetting"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required; a null fragments holder throws NullPointerException with the
     * message fragments == null.
     */
    public ReferralSettingRef(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // Writes the type name, then the fragment model writes its own fields into the same
          // object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ReferralSetting{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ReferralSettingRef) {
        ReferralSettingRef that = (ReferralSettingRef) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= fragments.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the referral setting model, exposed both as a public final field and through
     * referralSettingModel(); the constructor keeps it non-null.
     */
    public static class Fragments {
      public final ReferralSettingModel referralSettingModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(ReferralSettingModel referralSettingModel) {
        this.referralSettingModel = Utils.checkNotNull(referralSettingModel, "referralSettingModel == null");
      }

      public ReferralSettingModel referralSettingModel() {
        return this.referralSettingModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (referralSettingModel != null) {
              referralSettingModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "referralSettingModel=" + referralSettingModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.referralSettingModel.equals(that.referralSettingModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h$ = 1;
          h$ *= 1000003;
          h$ ^= referralSettingModel.hashCode();
          $hashCode = h$;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Reads the ReferralSettingModel from the reader of the same object and wraps it; a null
       * model throws before the holder is created.
       */
      public static final class FragmentsMapper {
        final ReferralSettingModel.ReferralSettingMapper referralSettingModelFieldMapper = new ReferralSettingModel.ReferralSettingMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          ReferralSettingModel referralSettingModel = referralSettingModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(referralSettingModel, "referralSettingModel == null"));
        }
      }
    }

    /**
     * Two-step read, as for the other fragment wrappers: __typename, then the fragment holder
     * through readConditional.
     */
    public static final class ReferralSettingRefMapper implements ResponseFieldMapper<ReferralSettingRef> {
      final ReferralSettingRef.Fragments.FragmentsMapper fragmentsFieldMapper = new ReferralSettingRef.Fragments.FragmentsMapper();

      @Override
      public ReferralSettingRef map(final ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final Fragments fragments = reader.readConditional($fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new ReferralSettingRef(__typename, fragments);
      }
    }
  }

  /**
   * Wrapper for one advertisement in the fullAds list, with its data held in the FullAdsModel
   * fragment.
   */
  public static class FullAd {
    /**
     * Lists Advertisement, the type named by the FullAdsModel fragment in QUERY_DOCUMENT.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("Advertisement"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments required; a null fragments holder throws NullPointerException with the
     * message fragments == null.
     */
    public FullAd(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FullAd{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FullAd) {
        FullAd that = (FullAd) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= fragments.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the advertisement model; the constructor checks it, so every instance has a non-null
     * fullAdsModel.
     */
    public static class Fragments {
      final FullAdsModel fullAdsModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(FullAdsModel fullAdsModel) {
        this.fullAdsModel = Utils.checkNotNull(fullAdsModel, "fullAdsModel == null");
      }

      public FullAdsModel fullAdsModel() {
        return this.fullAdsModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (fullAdsModel != null) {
              fullAdsModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "fullAdsModel=" + fullAdsModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.fullAdsModel.equals(that.fullAdsModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h$ = 1;
          h$ *= 1000003;
          h$ ^= fullAdsModel.hashCode();
          $hashCode = h$;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Builds the holder by mapping FullAdsModel from the same object reader; a null result
       * throws before construction.
       */
      public static final class FragmentsMapper {
        final FullAdsModel.FullAdsModelMapper fullAdsModelFieldMapper = new FullAdsModel.FullAdsModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          FullAdsModel fullAdsModel = fullAdsModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(fullAdsModel, "fullAdsModel == null"));
        }
      }
    }

    /**
     * Called for each element of fullAds; reads __typename, then the fragment holder.
     */
    public static final class FullAdRefMapper implements ResponseFieldMapper<FullAd> {
      final Fragments.FragmentsMapper fragmentsFieldMapper = new Fragments.FragmentsMapper();

      @Override
      public FullAd map(final ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final Fragments fragments = reader.readConditional($fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new FullAd(__typename, fragments);
      }
    }
  }

  /**
   * One banking entry from the alias banks: a code and name as plain strings and three LONG
   * values, pmcId, minAmount and maxAmount. Everything except __typename may be null.
   */
  public static class Bank {
    /**
     * Indexes 3 to 5 are LONG custom scalars, so the mapper and marshaller treat them as
     * CustomTypeField entries; changing their type here means changing both of them.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("bankCode", "bankCode", null, true, Collections.emptyList()),
        ResponseField.forString("name", "name", null, true, Collections.emptyList()),
        ResponseField.forCustomType("pmcId", "pmcId", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("minAmount", "minAmount", null, true, CustomType.LONG, Collections.emptyList()),
        ResponseField.forCustomType("maxAmount", "maxAmount", null, true, CustomType.LONG, Collections.emptyList())
    };

    final String __typename;

    public final String bankCode;

    public final String name;

    public final Long pmcId;

    public final Long minAmount;

    public final Long maxAmount;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores the values as given; only __typename is checked.
     */
    public Bank(String __typename, String bankCode, String name,
        Long pmcId, Long minAmount, Long maxAmount) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.bankCode = bankCode;
      this.name = name;
      this.pmcId = pmcId;
      this.minAmount = minAmount;
      this.maxAmount = maxAmount;
    }

    public String bankCode() {
      return this.bankCode;
    }

    public String name() {
      return this.name;
    }

    public Long pmcId() {
      return this.pmcId;
    }

    public Long minAmount() {
      return this.minAmount;
    }

    public Long maxAmount() {
      return this.maxAmount;
    }

    /**
     * The three LONG fields go through writeCustom with the CustomTypeField cast, the two strings
     * through writeString, in index order 0 to 5.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], bankCode);
          writer.writeString($fields[2], name);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[3], pmcId);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[4], minAmount);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[5], maxAmount);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Bank{"
          + "__typename=" + __typename + ", "
          + "bankCode=" + bankCode + ", "
          + "name=" + name + ", "
          + "pmcId=" + pmcId + ", "
          + "minAmount=" + minAmount + ", "
          + "maxAmount=" + maxAmount
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Bank) {
        Bank that = (Bank) o;
        return this.__typename.equals(that.__typename)
         && ((this.bankCode == null) ? (that.bankCode == null) : this.bankCode.equals(that.bankCode))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.pmcId == null) ? (that.pmcId == null) : this.pmcId.equals(that.pmcId))
         && ((this.minAmount == null) ? (that.minAmount == null) : this.minAmount.equals(that.minAmount))
         && ((this.maxAmount == null) ? (that.maxAmount == null) : this.maxAmount.equals(that.maxAmount));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The six fields are folded in declaration order; nulls contribute 0, so a bank with all
      // five optional fields null hashes on __typename alone, mixed through the repeated
      // multiplications.
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (bankCode == null) ? 0 : bankCode.hashCode();
        h$ *= 1000003;
        h$ ^= (name == null) ? 0 : name.hashCode();
        h$ *= 1000003;
        h$ ^= (pmcId == null) ? 0 : pmcId.hashCode();
        h$ *= 1000003;
        h$ ^= (minAmount == null) ? 0 : minAmount.hashCode();
        h$ *= 1000003;
        h$ ^= (maxAmount == null) ? 0 : maxAmount.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads $fields indexes 0 to 5 in order, with no nested readers.
     */
    public static final class BankMapper implements ResponseFieldMapper<Bank> {
      @Override
      public Bank map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String bankCode = reader.readString($fields[1]);
        final String name = reader.readString($fields[2]);
        // Each cast relies on the LONG adapter returning Long; a different output type fails here
        // with ClassCastException.
        final Long pmcId = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[3]);
        final Long minAmount = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[4]);
        final Long maxAmount = (Long) reader.readCustomType((ResponseField.CustomTypeField) $fields[5]);
        return new Bank(__typename, bankCode, name, pmcId, minAmount, maxAmount);
      }
    }
  }

  /**
   * Wrapper for one rating setting; its data lives in the RatingSettingModel fragment reached
   * through fragments().
   */
  public static class RatingSettingRef {
    /**
     * Lists RatingSetting, the type named by the RatingSettingModel fragment in the query text.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList("RatingSetting"))
    };

    final String __typename;

    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments required; a null fragments holder throws NullPointerException with the
     * message fragments == null.
     */
    public RatingSettingRef(String __typename, Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public Fragments fragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RatingSetting{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RatingSettingRef) {
        RatingSettingRef that = (RatingSettingRef) o;
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= fragments.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the rating setting model; the constructor keeps it non-null, so equals and hashCode
     * use it without checks.
     */
    public static class Fragments {
      final RatingSettingModel ratingSettingModel;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(RatingSettingModel ratingSettingModel) {
        this.ratingSettingModel = Utils.checkNotNull(ratingSettingModel, "ratingSettingModel == null");
      }

      public RatingSettingModel ratingSettingModel() {
        return this.ratingSettingModel;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            if (ratingSettingModel != null) {
              ratingSettingModel.marshaller().marshal(writer);
            }
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "ratingSettingModel=" + ratingSettingModel
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.ratingSettingModel.equals(that.ratingSettingModel);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h$ = 1;
          h$ *= 1000003;
          h$ ^= ratingSettingModel.hashCode();
          $hashCode = h$;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      /**
       * Maps RatingSettingModel from the reader of the same object and wraps it; a null model
       * throws before the holder is built.
       */
      public static final class FragmentsMapper {
        final RatingSettingModel.RatingSettingModelMapper ratingSettingModelFieldMapper = new RatingSettingModel.RatingSettingModelMapper();

        public Fragments map(ResponseReader reader, String conditionalType) {
          RatingSettingModel ratingSettingModel = ratingSettingModelFieldMapper.map(reader);
          return new Fragments(Utils.checkNotNull(ratingSettingModel, "ratingSettingModel == null"));
        }
      }
    }

    /**
     * Two-step read of one rating setting element: __typename, then the fragment holder through
     * readConditional.
     */
    public static final class RatingSettingRefMapper implements ResponseFieldMapper<RatingSettingRef> {
      final RatingSettingRef.Fragments.FragmentsMapper fragmentsFieldMapper = new RatingSettingRef.Fragments.FragmentsMapper();

      @Override
      public RatingSettingRef map(final ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final Fragments fragments = reader.readConditional($fields[1], new ResponseReader.ConditionalTypeReader<Fragments>() {
          @Override
          public Fragments read(String conditionalType, ResponseReader reader) {
            return fragmentsFieldMapper.map(reader, conditionalType);
          }
        });
        return new RatingSettingRef(__typename, fragments);
      }
    }
  }

  /**
   * One slide menu entry: a localized name and deep link, a required list of icons, an optional
   * category reference and a required list of child items.
   */
  public static class SlideMenuItem {
    /**
     * name and deepLinkURL are I18NSTRING custom scalars, so they go through readCustomType and
     * writeCustom with casts, unlike the plain strings in Bank and ImageFile.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forList("icons", "icons", null, false, Collections.emptyList()),
        ResponseField.forCustomType("deepLinkURL", "deepLinkURL", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forObject("category", "category", null, true, Collections.emptyList()),
        ResponseField.forList("childMenuItems", "childMenuItems", null, false, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final List<Icon> icons;

    final String deepLinkURL;

    final Category category;

    final List<ChildMenuItem> childMenuItems;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * icons and childMenuItems are checked; name, deepLinkURL and category may be null.
     */
    public SlideMenuItem(String __typename, String name, List<Icon> icons,
        String deepLinkURL, Category category,
        List<ChildMenuItem> childMenuItems) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.icons = Utils.checkNotNull(icons, "icons == null");
      this.deepLinkURL = deepLinkURL;
      this.category = category;
      this.childMenuItems = Utils.checkNotNull(childMenuItems, "childMenuItems == null");
    }

    public String name() {
      return this.name;
    }

    public List<Icon> icons() {
      return this.icons;
    }

    public String deepLinkURL() {
      return this.deepLinkURL;
    }

    public Category category() {
      return this.category;
    }

    public List<ChildMenuItem> childMenuItems() {
      return this.childMenuItems;
    }

    /**
     * Icons and child items are written element by element through their own marshallers, and a
     * null category is written as a null object.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], name);
          writer.writeList($fields[2], icons, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Icon item : (List<Icon>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeCustom((ResponseField.CustomTypeField) $fields[3], deepLinkURL);
          writer.writeObject($fields[4], category != null ? category.marshaller() : null);
          writer.writeList($fields[5], childMenuItems, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (ChildMenuItem item : (List<ChildMenuItem>) items) {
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
        $toString = "SlideMenuItem{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "icons=" + icons + ", "
          + "deepLinkURL=" + deepLinkURL + ", "
          + "category=" + category + ", "
          + "childMenuItems=" + childMenuItems
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SlideMenuItem) {
        SlideMenuItem that = (SlideMenuItem) o;
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && this.icons.equals(that.icons)
         && ((this.deepLinkURL == null) ? (that.deepLinkURL == null) : this.deepLinkURL.equals(that.deepLinkURL))
         && ((this.category == null) ? (that.category == null) : this.category.equals(that.category))
         && this.childMenuItems.equals(that.childMenuItems);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (name == null) ? 0 : name.hashCode();
        h$ *= 1000003;
        h$ ^= icons.hashCode();
        h$ *= 1000003;
        h$ ^= (deepLinkURL == null) ? 0 : deepLinkURL.hashCode();
        h$ *= 1000003;
        h$ ^= (category == null) ? 0 : category.hashCode();
        h$ *= 1000003;
        h$ ^= childMenuItems.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * The three child mappers are created once per SlideMenuItemMapper and reused for each menu
     * item and each list element.
     */
    public static final class SlideMenuItemMapper implements ResponseFieldMapper<SlideMenuItem> {
      final Icon.IconMapper iconsFieldMapper = new Icon.IconMapper();

      final Category.CategoryMapper categoryFieldMapper = new Category.CategoryMapper();

      final ChildMenuItem.ChildMenuItemMapper childMenuItemsFieldMapper = new ChildMenuItem.ChildMenuItemMapper();

      @Override
      public SlideMenuItem map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // The I18NSTRING adapter's result is cast to String; deepLinkURL below is handled the same
        // way.
        final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final List<Icon> icons = reader.readList($fields[2], new ResponseReader.ListReader<Icon>() {
          @Override
          public Icon read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Icon>() {
              @Override
              public Icon read(ResponseReader reader) {
                return iconsFieldMapper.map(reader);
              }
            });
          }
        });
        final String deepLinkURL = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[3]);
        final Category category = reader.readObject($fields[4], new ResponseReader.ObjectReader<Category>() {
          @Override
          public Category read(ResponseReader reader) {
            return categoryFieldMapper.map(reader);
          }
        });
        final List<ChildMenuItem> childMenuItems = reader.readList($fields[5], new ResponseReader.ListReader<ChildMenuItem>() {
          @Override
          public ChildMenuItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ChildMenuItem>() {
              @Override
              public ChildMenuItem read(ResponseReader reader) {
                return childMenuItemsFieldMapper.map(reader);
              }
            });
          }
        });
        return new SlideMenuItem(__typename, name, icons, deepLinkURL, category, childMenuItems);
      }
    }
  }

  /**
   * One icon of a slide menu item, holding an optional File1 with the icon's url.
   */
  public static class Icon {
    /**
     * Same shape as Image.$fields, but the file object is read into File1, not ImageFile.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("file", "file", null, true, Collections.emptyList())
    };

    final String __typename;

    final File1 file;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Icon(String __typename, File1 file) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.file = file;
    }

    public File1 file() {
      return this.file;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeObject($fields[1], file != null ? file.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Icon{"
          + "__typename=" + __typename + ", "
          + "file=" + file
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Icon) {
        Icon that = (Icon) o;
        return this.__typename.equals(that.__typename)
         && ((this.file == null) ? (that.file == null) : this.file.equals(that.file));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (file == null) ? 0 : file.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename, then the optional file through an IconFileMapper created once per
     * IconMapper.
     */
    public static final class IconMapper implements ResponseFieldMapper<Icon> {
      final File1.IconFileMapper fileFieldMapper = new File1.IconFileMapper();

      @Override
      public Icon map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final File1 file = reader.readObject($fields[1], new ResponseReader.ObjectReader<File1>() {
          @Override
          public File1 read(ResponseReader reader) {
            return fileFieldMapper.map(reader);
          }
        });
        return new Icon(__typename, file);
      }
    }
  }

  /**
   * Leaf of the icon path, holding a nullable url. It has the same shape as ImageFile but is a
   * separate class, so the two never compare equal.
   */
  public static class File1 {
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    final String __typename;

    final String url;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public File1(String __typename, String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "File1{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof File1) {
        File1 that = (File1) o;
        return this.__typename.equals(that.__typename)
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Leaf mapper: reads __typename and url as plain strings and builds a File1.
     */
    public static final class IconFileMapper implements ResponseFieldMapper<File1> {
      @Override
      public File1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String url = reader.readString($fields[1]);
        return new File1(__typename, url);
      }
    }
  }

  /**
   * Reference to a category, holding only its id; unlike most leaves here, id is required.
   */
  public static class Category {
    /**
     * id is an ID custom scalar with the optional flag false, matching the constructor's null
     * check on it.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String __typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are checked, so equals and hashCode can call methods on id directly.
     */
    public Category(String __typename, String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String id() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Category{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof Category) {
        Category that = (Category) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= id.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CategoryMapper implements ResponseFieldMapper<Category> {
      @Override
      public Category map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // The ID adapter's result is cast to String; a null id makes the constructor throw with
        // the message id == null.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        return new Category(__typename, id);
      }
    }
  }

  /**
   * One child entry of a slide menu item, with a localized name and deep link and no nested
   * objects.
   */
  public static class ChildMenuItem {
    /**
     * Both data entries are I18NSTRING custom scalars and optional, so either may be null.
     */
    static final ResponseField[] $fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("name", "name", null, true, CustomType.I18NSTRING, Collections.emptyList()),
        ResponseField.forCustomType("deepLinkURL", "deepLinkURL", null, true, CustomType.I18NSTRING, Collections.emptyList())
    };

    final String __typename;

    final String name;

    final String deepLinkURL;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ChildMenuItem(String __typename, String name,
        String deepLinkURL) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.name = name;
      this.deepLinkURL = deepLinkURL;
    }

    public String name() {
      return this.name;
    }

    public String deepLinkURL() {
      return this.deepLinkURL;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], name);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[2], deepLinkURL);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ChildMenuItem{"
          + "__typename=" + __typename + ", "
          + "name=" + name + ", "
          + "deepLinkURL=" + deepLinkURL
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ChildMenuItem) {
        ChildMenuItem that = (ChildMenuItem) o;
        return this.__typename.equals(that.__typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.deepLinkURL == null) ? (that.deepLinkURL == null) : this.deepLinkURL.equals(that.deepLinkURL));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= __typename.hashCode();
        h$ *= 1000003;
        h$ ^= (name == null) ? 0 : name.hashCode();
        h$ *= 1000003;
        h$ ^= (deepLinkURL == null) ? 0 : deepLinkURL.hashCode();
        $hashCode = h$;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Three reads by index, with the custom-scalar results cast to String.
     */
    public static final class ChildMenuItemMapper implements ResponseFieldMapper<ChildMenuItem> {
      @Override
      public ChildMenuItem map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String name = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final String deepLinkURL = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[2]);
        return new ChildMenuItem(__typename, name, deepLinkURL);
      }
    }
  }
}
