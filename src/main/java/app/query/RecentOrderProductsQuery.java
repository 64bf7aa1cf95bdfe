/*
 * Sends a GraphQL query for a page of recently ordered product variants and turns the JSON reply
 * into immutable value objects. The outer class holds the minified query text, a fixed operation
 * name and id, and a Variables object built from the three Input values given to the constructor.
 * Variables exposes those values as a name-to-value map and also writes them through an
 * InputFieldWriter when the request is sent. On the way back, parse hands the source to Apollo's
 * parser, which calls DataMapper; DataMapper reads the list field and passes each element to
 * RecentOrderProduct.Mapper and then to ProductVariant's mapper. Each value class can write itself
 * back out in the same shape, and each caches its hash code and string form.
 */
package app.query;

import app.model2.ProductVariant;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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

public final class RecentOrderProductsQuery implements Query<RecentOrderProductsQuery.Data, RecentOrderProductsQuery.Data, RecentOrderProductsQuery.Variables>{public static final String OPERATION_STRING = QueryDocumentMinifier.minify("query getRecentOrderProducts($limit: Int, $offset: Int, $needed: Boolean = true) {\n  getRecentOrderProducts(limit: $limit, offset: $offset) {\n    __typename\n    ... on ProductVariant {\n      ...ProdVariantModel\n    }\n  }\n}\nfragment ProdVariantModel on ProductVariant {\n  __typename\n  id\n  name @include(if: $needed)\n  sku\n  displayPackaging\n  actualPrice\n  originPrice\n  scheduleActualPrice\n  discountPercentage\n  productStockInfo {\n    __typename\n    ...ProdStockInfoModel\n  }\n  promotionalProducts {\n    __typename\n    ...PromotionProductModel\n  }\n  product {\n    __typename\n    id\n    recommendId\n    name\n    origin\n    available\n    productType\n    thumbnails @include(if: $needed) {\n      __typename\n      ...AssetModel\n    }\n    alcoholPolicy @include(if: $needed) {\n      __typename\n      ...AlcoholPolicyModel\n    }\n    saleTags {\n      __typename\n      ...SaleTagModel\n    }\n  }\n}\nfragment ProdStockInfoModel on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableStock\n  availableQuantity\n}\nfragment PromotionProductModel on PromotionalProduct {\n  __typename\n  promotion {\n    __typename\n    ...PromotionSmallModel\n  }\n  productVariant {\n    __typename\n    id\n    actualPrice\n    originPrice\n    discountPercentage\n  }\n  totalQuantityPromotionalProduct\n  quantityToReceiveCoupon\n  quantityGiftForBoGo\n  quantityCouponUsed\n  quantityCouponAvailable\n}\nfragment PromotionSmallModel on Promotion {\n  __typename\n  id\n  name\n  type\n  valueUnit\n  promotionValue\n  minOrderAmount\n  buySlot\n  giftSlot\n  description\n  available\n}\nfragment AssetModel on Asset {\n  __typename\n  assetType\n  file {\n    __typename\n    url\n    thumbnail {\n      __typename\n      url\n      width\n      height\n    }\n  }\n}\nfragment AlcoholPolicyModel on AlcoholPolicy {\n  __typename\n  name\n  attention\n  policyDetailUrl\n  requireAgeOver\n}\nfragment SaleTagModel on SaleTag {\n  __typename\n  name\n  backgroundColor\n}");public static final OperationName OPERATION_NAME = new OperationName() {@Override public String name() {return "getRecentOrderProducts";}};private final RecentOrderProductsQuery.Variables variables;public RecentOrderProductsQuery(Input<Integer> limit, Input<Integer> offset, Input<Boolean> needed) { Utils.checkNotNull(limit, "limit == null"); Utils.checkNotNull(offset, "offset == null"); Utils.checkNotNull(needed, "needed == null"); variables = new RecentOrderProductsQuery.Variables(limit, offset, needed); } public static RecentOrderProductsQuery.Builder builder() {return new RecentOrderProductsQuery.Builder();}
/**
 * Every instance returns the same fixed identifier, whatever variables it carries, so the id
 * belongs to the operation and not to a particular request.
 */
@Override public String operationId() {return "a768152dbf8a93818a96772213857c229cfe5fe2c462cc3c794c3a985211cf86";}
/**
 * A new DataMapper is built on each call, so every parse starts with its own mapper objects.
 */
@Override public ResponseFieldMapper<RecentOrderProductsQuery.Data> responseFieldMapper() {return new RecentOrderProductsQuery.Data.DataMapper();}
@Override public String queryDocument() { return OPERATION_STRING; }

@Override public RecentOrderProductsQuery.Variables variables() {return this.variables;}
/**
 * Data and wrapped data are the same type here, so the parsed Data is passed through unchanged.
 */
@Override public RecentOrderProductsQuery.Data wrapData(RecentOrderProductsQuery.Data data) {return data;}
@Override public OperationName name() {return OPERATION_NAME;}

@Override
public Response<RecentOrderProductsQuery.Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
  // Apollo's generic parser reads the response envelope and builds Data through
  // responseFieldMapper(). An IOException raised while reading the source reaches the caller.
  return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
}

@Override
public Response<RecentOrderProductsQuery.Data> parse(BufferedSource source) throws IOException {
  // Uses the default scalar adapters, so any custom scalar mapping has to go through the
  // two-argument overload.
  return parse(source, ScalarTypeAdapters.DEFAULT);
}

/**
 * All three inputs start absent. A builder with nothing set therefore sends no variables: the
 * server gets no limit or offset, and $needed falls back to its declared default of true.
 */
public static final class Builder{private Input<Integer> limit = Input.absent();
private Input<Integer> offset = Input.absent();
private Input<Boolean> needed = Input.absent();
Builder() {}
/**
 * The current inputs are handed straight to the constructor. Its null checks cannot fail here,
 * because these fields are only ever assigned Input objects.
 */
public RecentOrderProductsQuery build() {return new RecentOrderProductsQuery(this.limit, this.offset, this.needed);}
/**
 * Calling this with a value marks limit as defined, so Variables includes it both in its value map
 * and in the written request.
 */
public RecentOrderProductsQuery.Builder setLimit(Integer limit) {this.limit = Input.fromNullable(limit); return this;}
public RecentOrderProductsQuery.Builder setOffset(Integer offset) {this.offset = Input.fromNullable(offset); return this;}
}
/**
 * Keeps the raw Inputs for marshalling and a separate ordered map for valueMap(). Both are filled
 * through the same defined checks, so they always list the same names.
 */
public static final class Variables extends Operation.Variables{private final Input<Integer> limit;
private final Input<Integer> offset;
private final Input<Boolean> needed;
private final transient Map<String, Object> valueMap = new LinkedHashMap();
Variables(Input<Integer> limit, Input<Integer> offset, Input<Boolean> needed) {this.limit = limit;
this.offset = offset;
this.needed = needed;
		// Only defined inputs go into the map, so an absent offset leaves no "offset" key. For
		// example, limit=10 with the other two absent gives {limit=10}. The LinkedHashMap keeps
		// the order limit, offset, needed.
		if (limit.defined) { this.valueMap.put("limit", limit.value); }
		if (offset.defined) { this.valueMap.put("offset", offset.value); }
		if (needed.defined) { this.valueMap.put("needed", needed.value); }
	} @Override
public InputFieldMarshaller marshaller() {return new InputFieldMarshaller() {@Override public void marshal(InputFieldWriter writer) throws IOException {
				// Writes each variable only when it is defined, matching the map. writeInt and
				// writeBoolean match the Int and Boolean types declared for these variables in the
				// query text.
				if (RecentOrderProductsQuery.Variables.this.limit.defined) { writer.writeInt("limit", (Integer) RecentOrderProductsQuery.Variables.this.limit.value);}
				if (RecentOrderProductsQuery.Variables.this.offset.defined) { writer.writeInt("offset", (Integer) RecentOrderProductsQuery.Variables.this.offset.value);}
				if (RecentOrderProductsQuery.Variables.this.needed.defined) { writer.writeBoolean("needed", (Boolean) RecentOrderProductsQuery.Variables.this.needed.value);}
			}};}

/**
 * Returns a read-only view of the map, which is filled only in the constructor.
 */
@Override public Map<String, Object> valueMap() { return Collections.unmodifiableMap(this.valueMap);}

}
/**
 * FIELDS[0] reads the __typename string. FIELDS[1] is a fragment field whose type condition lists
 * only ProductVariant, and the rest of the object is read through it.
 */
public static class RecentOrderProduct{static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forFragment("__typename", "__typename", Arrays.asList(new String[]{"ProductVariant"}))};
final String typename;
private final RecentOrderProductsQuery.RecentOrderProduct.Fragments fragments;
/**
 * Both parts are required: a null typename or a null fragments throws, with the given message.
 */
public RecentOrderProduct(String typename, RecentOrderProductsQuery.RecentOrderProduct.Fragments fragments) {this.typename = Utils.checkNotNull(typename, "__typename == null"); this.fragments = Utils.checkNotNull(fragments, "fragments == null");}
public RecentOrderProductsQuery.RecentOrderProduct.Fragments getFragments() {return this.fragments;}
public ResponseFieldMarshaller marshaller() {return new ResponseFieldMarshaller() {@Override public void marshal(ResponseWriter writer) {
	  				writer.writeString(RecentOrderProductsQuery.RecentOrderProduct.FIELDS[0], RecentOrderProductsQuery.RecentOrderProduct.this.typename);
		         // The fragment's fields go into the same writer after __typename, so they sit
		         // flat on this object instead of being nested under a new key.
		         RecentOrderProduct.this.fragments.marshaller().marshal(writer);}
		  };}
@Override public boolean equals(Object o) {if (o == this) {return true;}
if (o instanceof RecentOrderProductsQuery.RecentOrderProduct) {RecentOrderProductsQuery.RecentOrderProduct
that = (RecentOrderProductsQuery.RecentOrderProduct)o; return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);} return false;}
private transient volatile boolean hashCodeComputed; private transient volatile int cachedHashCode;
/**
 * Computed on the first call and then cached. Starting from h=1, multiply by 1000003 and XOR in
 * each field's hash in turn: with typename hash t and fragments hash f, h =
 * ((1*1000003)^t)*1000003^f, with int overflow wrapping. If two threads race here, both compute
 * the same value from the same final fields.
 */
@Override public int hashCode() {if (!hashCodeComputed) {int h = 1;h *= 1000003;
h ^= typename.hashCode();
h *= 1000003;h ^= fragments.hashCode();
cachedHashCode = h;
hashCodeComputed = true;}
return cachedHashCode;}
private transient volatile String cachedToString;
/**
 * The first call builds and stores the string, and later calls return the stored copy.
 */
@Override public String toString() {if (cachedToString == null) {cachedToString = "GetRecentOrderProduct{"
			+"__typename=" + typename + ", "
			+"fragments=" + fragments
			+"}";}
return cachedToString;}
public static final class Mapper implements ResponseFieldMapper<RecentOrderProductsQuery.RecentOrderProduct> {
final RecentOrderProductsQuery.RecentOrderProduct.Fragments.FragmentsMapper fragmentsMapper = new RecentOrderProductsQuery.RecentOrderProduct.Fragments.FragmentsMapper();
@Override public RecentOrderProductsQuery.RecentOrderProduct map(ResponseReader reader) {
	// __typename has to be read before the conditional fragment field, which passes the object's
	// type name to the callback below.
	final String __typename = reader.readString(RecentOrderProductsQuery.RecentOrderProduct.FIELDS[0]);
final RecentOrderProductsQuery.RecentOrderProduct.Fragments fragments = reader.readConditional(RecentOrderProductsQuery.RecentOrderProduct.FIELDS[1], new ResponseReader.ConditionalTypeReader<RecentOrderProductsQuery.RecentOrderProduct.Fragments>() {
		  					// FragmentsMapper receives conditionalType but does not branch on it,
		  					// so it always maps the object as a ProductVariant.
		  					@Override public RecentOrderProductsQuery.RecentOrderProduct.Fragments read(String conditionalType, ResponseReader reader) { return fragmentsMapper.map(reader, conditionalType);
		  					
		  					}});return new RecentOrderProductsQuery.RecentOrderProduct(__typename, fragments);}}public static class Fragments{final ProductVariant  prodVariantModel;
/**
 * Wraps the ProductVariant read from the same JSON object as the surrounding RecentOrderProduct. A
 * null model throws at construction.
 */
public Fragments(ProductVariant  prodVariantModel) {this.prodVariantModel = Utils.checkNotNull(prodVariantModel, "prodVariantModel == null");}
public ProductVariant  getProdVariantModel() {return this.prodVariantModel;}
public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() { @Override public void marshal(ResponseWriter writer) {
			// Delegates to ProductVariant's own marshaller, which writes the variant's fields onto
			// the current object.
			if (prodVariantModel != null) {prodVariantModel.marshaller().marshal(writer);}
			}};}
@Override public boolean equals(Object o) {if (o == this) {return true;}
if (o instanceof RecentOrderProductsQuery.RecentOrderProduct.Fragments) {RecentOrderProductsQuery.RecentOrderProduct.Fragments
that = (RecentOrderProductsQuery.RecentOrderProduct.Fragments)o; return this.prodVariantModel.equals(that.prodVariantModel);} return false;}
private transient volatile boolean hashCodeComputed; private transient volatile int cachedHashCode;
@Override public int hashCode() {if (!hashCodeComputed) {int h = 1;h *= 1000003;
h ^= prodVariantModel.hashCode();
cachedHashCode = h;
hashCodeComputed = true;}
return cachedHashCode;}
private transient volatile String cachedToString;
@Override public String toString() {if (cachedToString == null) {cachedToString = "Fragments{"
			+"prodVariantModel=" + prodVariantModel
			+"}";}
return cachedToString;}
/**
 * One ProductVariantMapper is created per FragmentsMapper. DataMapper keeps a single
 * RecentOrderProduct.Mapper, so this one mapper is reused for every list item.
 */
public static final class FragmentsMapper {final ProductVariant.ProductVariantMapper prodVariantModelMapper = new ProductVariant.ProductVariantMapper();
/**
 * A null result from the variant mapper is turned into an exception here instead of producing an
 * empty Fragments.
 */
public RecentOrderProductsQuery.RecentOrderProduct.Fragments map(ResponseReader reader, String conditionalType) {ProductVariant prodVariantModel = prodVariantModelMapper.map(reader);
return new RecentOrderProductsQuery.RecentOrderProduct.Fragments(Utils.checkNotNull(prodVariantModel, "prodVariantModel == null"));}}}}
/**
 * The single list field passes limit and offset as variable references, which Apollo resolves
 * against the operation's variables. $needed is not an argument, because it appears only in
 * directives. The false flag marks the list as non-optional.
 */
public static class Data implements Operation.Data{static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forList("getRecentOrderProducts", "getRecentOrderProducts", new UnmodifiableMapBuilder<String,Object>(2).put("limit", new UnmodifiableMapBuilder<String,Object>(2).put("kind", "Variable").put("variableName", "limit").build()).put("offset", new UnmodifiableMapBuilder<String,Object>(2).put("kind", "Variable").put("variableName", "offset").build()).build(), false, Collections.emptyList())};
/**
 * The list is required: a null list throws, using the field's response name in the message.
 */
public Data (List<RecentOrderProductsQuery.RecentOrderProduct>  recentOrderProducts) {this.recentOrderProducts = Utils.checkNotNull(recentOrderProducts, "getRecentOrderProducts == null");}
final List<RecentOrderProductsQuery.RecentOrderProduct>  recentOrderProducts;
@Override public ResponseFieldMarshaller marshaller() {return new ResponseFieldMarshaller() {@Override public void marshal(ResponseWriter writer) {
			// Writes the list in order, one item per element, each through that element's own
			// marshaller.
			writer.writeList(RecentOrderProductsQuery.Data.FIELDS[0], recentOrderProducts, new ResponseWriter.ListWriter() {
         @Override public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
           for (RecentOrderProductsQuery.RecentOrderProduct recentOrderProduct : (List<RecentOrderProductsQuery.RecentOrderProduct>) list) {
             listItemWriter.writeObject(recentOrderProduct.marshaller());}
       }});

		  }};}
public List<RecentOrderProductsQuery.RecentOrderProduct>  getRecentOrderProducts2() {return this.recentOrderProducts;}
public List<RecentOrderProductsQuery.RecentOrderProduct>  recentOrderProducts() {return this.recentOrderProducts;}
@Override public boolean equals(Object o) {if (o == this) {return true;}
if (o instanceof RecentOrderProductsQuery.Data) {RecentOrderProductsQuery.Data
that = (RecentOrderProductsQuery.Data)o; return this.recentOrderProducts.equals(that.recentOrderProducts);} return false;}
private transient volatile boolean hashCodeComputed; private transient volatile int cachedHashCode;
/**
 * Same scheme as the other value classes: h = (1*1000003) ^ list hash, cached after the first
 * call. The list hash depends on each element's cached hash.
 */
@Override public int hashCode() {if (!hashCodeComputed) {int h = 1;h *= 1000003;
h ^= recentOrderProducts.hashCode();
cachedHashCode = h;
hashCodeComputed = true;}
return cachedHashCode;}
private transient volatile String cachedToString;
@Override public String toString() {if (cachedToString == null) {cachedToString = "Data{"
			+"getRecentOrderProducts=" + recentOrderProducts
			+"}";}
return cachedToString;}
public static final class DataMapper implements ResponseFieldMapper<RecentOrderProductsQuery.Data> {
final RecentOrderProductsQuery.RecentOrderProduct.Mapper recentOrderProductMapper = new RecentOrderProductsQuery.RecentOrderProduct.Mapper();
@Override public RecentOrderProductsQuery.Data map(ResponseReader reader) {
	// readList calls the ListReader once per element. Each element is read as an object by the
	// shared RecentOrderProduct.Mapper, so the resulting list keeps the order of the response.
	final List<RecentOrderProductsQuery.RecentOrderProduct> recentOrderProducts = reader.readList(RecentOrderProductsQuery.Data.FIELDS[0], new ResponseReader.ListReader<RecentOrderProductsQuery.RecentOrderProduct>() {
         @Override public RecentOrderProductsQuery.RecentOrderProduct read(ResponseReader.ListItemReader listItemReader) {
           return listItemReader.readObject(new ResponseReader.ObjectReader<RecentOrderProductsQuery.RecentOrderProduct>() {
         @Override public RecentOrderProductsQuery.RecentOrderProduct read(ResponseReader reader) {
           return recentOrderProductMapper.map(reader);}
       });}
     });return new RecentOrderProductsQuery.Data(recentOrderProducts);}}}

}
