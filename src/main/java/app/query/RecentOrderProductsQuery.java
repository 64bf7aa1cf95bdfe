package app.query;

import app.model2.ProductVariant;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The needed variable defaults to true in the operation text, so leaving it unset still selects
 * name, thumbnails and alcoholPolicy. Only a value set explicitly to false drops them. The three
 * constructor arguments must be non-null wrappers; an absent value is a wrapper with no value, not
 * null.
 */
public final class RecentOrderProductsQuery implements x1.j_2<RecentOrderProductsQuery.Data, RecentOrderProductsQuery.Data, RecentOrderProductsQuery.Variables>{public static final String OPERATION_STRING = e2.d_2.a("query getRecentOrderProducts($limit: Int, $offset: Int, $needed: Boolean = true) {\n  getRecentOrderProducts(limit: $limit, offset: $offset) {\n    __typename\n    ... on ProductVariant {\n      ...ProdVariantModel\n    }\n  }\n}\nfragment ProdVariantModel on ProductVariant {\n  __typename\n  id\n  name @include(if: $needed)\n  sku\n  displayPackaging\n  actualPrice\n  originPrice\n  scheduleActualPrice\n  discountPercentage\n  productStockInfo {\n    __typename\n    ...ProdStockInfoModel\n  }\n  promotionalProducts {\n    __typename\n    ...PromotionProductModel\n  }\n  product {\n    __typename\n    id\n    recommendId\n    name\n    origin\n    available\n    productType\n    thumbnails @include(if: $needed) {\n      __typename\n      ...AssetModel\n    }\n    alcoholPolicy @include(if: $needed) {\n      __typename\n      ...AlcoholPolicyModel\n    }\n    saleTags {\n      __typename\n      ...SaleTagModel\n    }\n  }\n}\nfragment ProdStockInfoModel on ProductStockInfo {\n  __typename\n  stockStatus\n  minInCart\n  maxInCart\n  availableStock\n  availableQuantity\n}\nfragment PromotionProductModel on PromotionalProduct {\n  __typename\n  promotion {\n    __typename\n    ...PromotionSmallModel\n  }\n  productVariant {\n    __typename\n    id\n    actualPrice\n    originPrice\n    discountPercentage\n  }\n  totalQuantityPromotionalProduct\n  quantityToReceiveCoupon\n  quantityGiftForBoGo\n  quantityCouponUsed\n  quantityCouponAvailable\n}\nfragment PromotionSmallModel on Promotion {\n  __typename\n  id\n  name\n  type\n  valueUnit\n  promotionValue\n  minOrderAmount\n  buySlot\n  giftSlot\n  description\n  available\n}\nfragment AssetModel on Asset {\n  __typename\n  assetType\n  file {\n    __typename\n    url\n    thumbnail {\n      __typename\n      url\n      width\n      height\n    }\n  }\n}\nfragment AlcoholPolicyModel on AlcoholPolicy {\n  __typename\n  name\n  attention\n  policyDetailUrl\n  requireAgeOver\n}\nfragment SaleTagModel on SaleTag {\n  __typename\n  name\n  backgroundColor\n}");public static final x1.i_2 OPERATION_NAME = new x1.i_2() {@Override public String name() {return "getRecentOrderProducts";}};private final RecentOrderProductsQuery.Variables variables;public RecentOrderProductsQuery(x1.c_2<Integer> limit, x1.c_2<Integer> offset, x1.c_2<Boolean> needed) { z1.g_2.b(limit, "limit == null"); z1.g_2.b(offset, "offset == null"); z1.g_2.b(needed, "needed == null"); variables = new RecentOrderProductsQuery.Variables(limit, offset, needed); } public static RecentOrderProductsQuery.Builder builder() {return new RecentOrderProductsQuery.Builder();}
/**
 * This fixed hash identifies the operation text. It has to change together with OPERATION_STRING,
 * or the hash and the text will no longer match.
 */
@Override public String a() {return "a768152dbf8a93818a96772213857c229cfe5fe2c462cc3c794c3a985211cf86";}
@Override public x1.m_2<RecentOrderProductsQuery.Data> b() {return new RecentOrderProductsQuery.Data.DataMapper();}
@Override public String c() { return OPERATION_STRING; }

@Override public RecentOrderProductsQuery.Variables e() {return this.variables;}
/**
 * The response data is returned unchanged, so the wrapped type and the data type are the same.
 */
@Override public RecentOrderProductsQuery.Data d(RecentOrderProductsQuery.Data data) {return data;}
@Override public x1.i_2 name() {return OPERATION_NAME;}

/**
 * Every variable starts absent. Only limit and offset can be set here, so needed stays absent on a
 * built query and the operation's default of true applies.
 */
public static final class Builder{private x1.c_2<Integer> limit = x1.c_2.a();
private x1.c_2<Integer> offset = x1.c_2.a();
private x1.c_2<Boolean> needed = x1.c_2.a();
Builder() {}
public RecentOrderProductsQuery build() {return new RecentOrderProductsQuery(this.limit, this.offset, this.needed);}
public RecentOrderProductsQuery.Builder setLimit(Integer limit) {this.limit = x1.c_2.b(limit); return this;}
public RecentOrderProductsQuery.Builder setOffset(Integer offset) {this.offset = x1.c_2.b(offset); return this;}
}
public static final class Variables extends x1.h_2.b_2{private final x1.c_2<Integer> limit;
private final x1.c_2<Integer> offset;
private final x1.c_2<Boolean> needed;
private final transient Map<String, Object> valueMap = new LinkedHashMap();
Variables(x1.c_2<Integer> limit, x1.c_2<Integer> offset, x1.c_2<Boolean> needed) {this.limit = limit;
this.offset = offset;
this.needed = needed;
		// Only variables whose wrapper has a value go into the map, so an unset limit or offset is
		// left out rather than sent as null. An explicit null set through the builder is still
		// included.
		if (limit.b) { this.valueMap.put("limit", limit.a); }
		if (offset.b) { this.valueMap.put("offset", offset.a); }
		if (needed.b) { this.valueMap.put("needed", needed.a); }
	} @Override
public x1.d_2 a() {return new x1.d_2() {@Override public void a(x1.e_2 writer) throws IOException {
				// The writer follows the same rule as the map: unset variables are skipped. That
				// lets the server apply its own defaults, including needed = true.
				if (RecentOrderProductsQuery.Variables.this.limit.b) { writer.b("limit", (Integer) RecentOrderProductsQuery.Variables.this.limit.a);}
				if (RecentOrderProductsQuery.Variables.this.offset.b) { writer.b("offset", (Integer) RecentOrderProductsQuery.Variables.this.offset.a);}
				if (RecentOrderProductsQuery.Variables.this.needed.b) { writer.f("needed", (Boolean) RecentOrderProductsQuery.Variables.this.needed.a);}
			}};}

@Override public Map<String, Object> b() { return Collections.unmodifiableMap(this.valueMap);}

}
/**
 * The second field reads the ProductVariant fragment only when __typename is ProductVariant. The
 * Fragments constructor rejects null, so an item of any other type fails to map instead of coming
 * back empty.
 */
public static class RecentOrderProduct{static final x1.l_2[] FIELDS = new x1.l_2[]{x1.l_2.k("__typename", "__typename", null, false, Collections.emptyList()), x1.l_2.g("__typename", "__typename", Arrays.asList(new String[]{"ProductVariant"}))};
final String typename;
private final RecentOrderProductsQuery.RecentOrderProduct.Fragments fragments;
public RecentOrderProduct(String typename, RecentOrderProductsQuery.RecentOrderProduct.Fragments fragments) {this.typename = z1.g_2.b(typename, "__typename == null"); this.fragments = z1.g_2.b(fragments, "fragments == null");}
public RecentOrderProductsQuery.RecentOrderProduct.Fragments getFragments() {return this.fragments;}
public x1.n_2 marshaller() {return new x1.n_2() {@Override public void a(x1.p_2 writer) {
	  				// __typename is written first, and the fragment then writes its own fields
	  				// into the same object. The result is one flat object, not a nested one.
	  				writer.a(RecentOrderProductsQuery.RecentOrderProduct.FIELDS[0], RecentOrderProductsQuery.RecentOrderProduct.this.typename);
		         RecentOrderProduct.this.fragments.marshaller().a(writer);}
		  };}
@Override public boolean equals(Object o) {if (o == this) {return true;}
if (o instanceof RecentOrderProductsQuery.RecentOrderProduct) {RecentOrderProductsQuery.RecentOrderProduct
that = (RecentOrderProductsQuery.RecentOrderProduct)o; return this.typename.equals(that.typename) && this.fragments.equals(that.fragments);} return false;}
/**
 * The hash is cached and reused. This is sound only because typename and fragments are final and
 * never reassigned. The two volatile flags are not set atomically, so two threads may each compute
 * the hash; both get the same value.
 */
private transient volatile boolean hashCodeComputed; private transient volatile int cachedHashCode;
/**
 * Each field is mixed as h = (h * 1000003) ^ field.hashCode(), starting from h = 1. Changing the
 * order of the fields changes the result.
 */
@Override public int hashCode() {if (!hashCodeComputed) {int h = 1;h *= 1000003;
h ^= typename.hashCode();
h *= 1000003;h ^= fragments.hashCode();
cachedHashCode = h;
hashCodeComputed = true;}
return cachedHashCode;}
private transient volatile String cachedToString;
/**
 * The string is built once and cached. The fragment's own toString is captured at that moment.
 */
@Override public String toString() {if (cachedToString == null) {cachedToString = "GetRecentOrderProduct{"
			+"__typename=" + typename + ", "
			+"fragments=" + fragments
			+"}";}
return cachedToString;}
public static final class Mapper implements x1.m_2<RecentOrderProductsQuery.RecentOrderProduct> {
final RecentOrderProductsQuery.RecentOrderProduct.Fragments.FragmentsMapper fragmentsMapper = new RecentOrderProductsQuery.RecentOrderProduct.Fragments.FragmentsMapper();
@Override public RecentOrderProductsQuery.RecentOrderProduct a(x1.o_2 reader) {
	final String __typename = reader.b(RecentOrderProductsQuery.RecentOrderProduct.FIELDS[0]);
final RecentOrderProductsQuery.RecentOrderProduct.Fragments fragments = reader.c(RecentOrderProductsQuery.RecentOrderProduct.FIELDS[1], new x1.o_2.a_2<RecentOrderProductsQuery.RecentOrderProduct.Fragments>() {
		  					@Override public RecentOrderProductsQuery.RecentOrderProduct.Fragments a(String conditionalType, x1.o_2 reader) { return fragmentsMapper.map(reader, conditionalType);
		  					
		  					}});return new RecentOrderProductsQuery.RecentOrderProduct(__typename, fragments);}}public static class Fragments{final ProductVariant  prodVariantModel;
public Fragments(ProductVariant  prodVariantModel) {this.prodVariantModel = z1.g_2.b(prodVariantModel, "prodVariantModel == null");}
public ProductVariant  getProdVariantModel() {return this.prodVariantModel;}
public x1.n_2 marshaller() {
			return new x1.n_2() { @Override public void a(x1.p_2 writer) {
			// The constructor already rejects null, so this check never skips a write for an
			// object built through it.
			if (prodVariantModel != null) {prodVariantModel.toMarshaller().a(writer);}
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
public static final class FragmentsMapper {final ProductVariant.ProductVariantMapper prodVariantModelMapper = new ProductVariant.ProductVariantMapper();
/**
 * conditionalType is not used. Every item is mapped as a ProductVariant from the same reader,
 * which relies on the type condition in FIELDS[1] having matched.
 */
public RecentOrderProductsQuery.RecentOrderProduct.Fragments map(x1.o_2 reader, String conditionalType) {ProductVariant prodVariantModel = prodVariantModelMapper.map(reader);
return new RecentOrderProductsQuery.RecentOrderProduct.Fragments(z1.g_2.b(prodVariantModel, "prodVariantModel == null"));}}}}
public static class Data implements x1.h_2.a_2{static final x1.l_2[] FIELDS = new x1.l_2[]{x1.l_2.i("getRecentOrderProducts", "getRecentOrderProducts", new z1.f_2<String,Object>(2).b("limit", new z1.f_2<String,Object>(2).b("kind", "Variable").b("variableName", "limit").a()).b("offset", new z1.f_2<String,Object>(2).b("kind", "Variable").b("variableName", "offset").a()).a(), false, Collections.emptyList())};
/**
 * A null list is rejected, so a response with a null getRecentOrderProducts fails to map. An empty
 * list is accepted.
 */
public Data (List<RecentOrderProductsQuery.RecentOrderProduct>  recentOrderProducts) {this.recentOrderProducts = z1.g_2.b(recentOrderProducts, "getRecentOrderProducts == null");}
final List<RecentOrderProductsQuery.RecentOrderProduct>  recentOrderProducts;
@Override public x1.n_2 a() {return new x1.n_2() {@Override public void a(x1.p_2 writer) {
			writer.e(RecentOrderProductsQuery.Data.FIELDS[0], recentOrderProducts, new x1.p_2.b_2() {
         @Override public void a(List list, x1.p_2.a_2 listItemWriter) {
           // Items are written in list order, one marshaller per item, so a round trip keeps the
           // order the server returned.
           for (RecentOrderProductsQuery.RecentOrderProduct recentOrderProduct : (List<RecentOrderProductsQuery.RecentOrderProduct>) list) {
             listItemWriter.c(recentOrderProduct.marshaller());}
       }});

		  }};}
public List<RecentOrderProductsQuery.RecentOrderProduct>  getRecentOrderProducts2() {return this.recentOrderProducts;}
@Override public boolean equals(Object o) {if (o == this) {return true;}
if (o instanceof RecentOrderProductsQuery.Data) {RecentOrderProductsQuery.Data
that = (RecentOrderProductsQuery.Data)o; return this.recentOrderProducts.equals(that.recentOrderProducts);} return false;}
private transient volatile boolean hashCodeComputed; private transient volatile int cachedHashCode;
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
public static final class DataMapper implements x1.m_2<RecentOrderProductsQuery.Data> {
final RecentOrderProductsQuery.RecentOrderProduct.Mapper recentOrderProductMapper = new RecentOrderProductsQuery.RecentOrderProduct.Mapper();
@Override public RecentOrderProductsQuery.Data a(x1.o_2 reader) {
	// The list is read item by item, and each element goes through the RecentOrderProduct mapper.
	// A null element is handed to the list reader as is.
	final List<RecentOrderProductsQuery.RecentOrderProduct> recentOrderProducts = reader.e(RecentOrderProductsQuery.Data.FIELDS[0], new x1.o_2.c_2<RecentOrderProductsQuery.RecentOrderProduct>() {
         @Override public RecentOrderProductsQuery.RecentOrderProduct a(x1.o_2.b_2 listItemReader) {
           return listItemReader.c(new x1.o_2.d_2<RecentOrderProductsQuery.RecentOrderProduct>() {
         @Override public RecentOrderProductsQuery.RecentOrderProduct a(x1.o_2 reader) {
           return recentOrderProductMapper.a(reader);}
       });}
     });return new RecentOrderProductsQuery.Data(recentOrderProducts);}}}

}
