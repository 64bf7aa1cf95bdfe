/*
 * Holds the process-wide Room database and the cache steps that copy parts of network responses
 * into it. getInstance builds the database once per Application through build, which registers the
 * migration chain, and the DAO getters and their aliases hand out a few DAO types under several
 * names. The cache methods walk a response and collect product or variant models. Most then feed
 * cacheDefaultVariants, which writes stock rows through the product DAO and promotion rows through
 * cachePromotions and the section DAO. Each cache step returns its input, alone or paired with
 * what it collected, so it can sit inside a stream map. clearAllTables empties every table in
 * TABLES in one transaction and then compacts the file.
 */
package com.sylatra.room;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.migration.Migration1To2;
import app.database.migration.Migration2To3;
import app.database.migration.Migration3To4;
import app.database.migration.Migration4To5;
import app.database.migration.Migration5To6;
import app.database.migration.Migration6To7;
import app.model.product.PromoAutoInfo;
import app.model.product.StockInfo;
import app.model2.ArticleProductModel;
import app.model2.ArticleVariant;
import app.model2.CategoryModel;
import app.model2.CustomerCartModel;
import app.model2.ProductCellModel;
import app.model2.ProductGroup;
import app.model2.ProductJustForYouModel;
import app.model2.ProductModel;
import app.model2.ProductSmallModel;
import app.model2.PromotionModel;
import app.model2.PromotionalProductModel;
import app.query.BrandDetailQuery;
import app.query.GetArticleDetailQuery;
import app.query.GetCategoryQuery;
import app.query.GetProductGroupByIdQuery;
import app.query.GetUIBoardQuery;
import app.query.ProductJustForYouQuery;
import app.storage.BoxScheduleStockRepository;
import app.storage.LocalStore;
import app.storage.ReferenceDao;
import app.storage.VariantDao;
import app.storage.VariantValuesWriter;
import kotlin.Pair;

/**
 * The app's Room database (schema version 7). The implementation is AppDatabase_MyDatabase_Impl,
 * which extends {@link MyDatabase}; one instance per application is built by {@link #getInstance} with
 * Room's builder and the six migrations of app.database.migration.
 *
 * The DAO getters carry the names of the implementation; the other accessors are the names that
 * callers use for the same DAOs.
 */
public abstract class AppDatabase extends RoomDatabase {
    /** File name of the database in the app's databases directory. */
    public static final String DATABASE_NAME = "brivinix.db";

    /** The tables of the schema, in the order clearAllTables empties them. */
    private static final String[] TABLES = {"brivinix_box", "promotion_table", "reference_info",
            "full_ads_info", "string_key_value", "favorite_info", "stock_info", "promo_auto_info",
            "stock_quantity_info"};

    /**
     * Read and written only inside the synchronized block of getInstance; it is null until the
     * first call.
     */
    private static volatile AppDatabase instance;

    /** The application that instance was built for. */
    private static Application owner;

    /** The class that Room's builder names; the generated-style implementation extends it. */
    public abstract static class MyDatabase extends AppDatabase {
    }

    /** The one database of the application, built on its first use. */
    public static AppDatabase getInstance(Context context) {
        // Every Context of the process leads to the same application context, so Activities and
        // Services share one database instead of getting one per caller.
        final Application application = (Application) context.getApplicationContext();
        // The whole check-and-build runs under the class lock, so two threads making the first
        // call at once still build only one database.
        synchronized (AppDatabase.class) {
            // A call with a different Application object than the stored owner builds a new
            // database and replaces the cached one; the same Application always gets the cached
            // instance back.
            if (instance == null || owner != application) {
                instance = build(application);
                owner = application;
            }
            return instance;
        }
    }

    /** A new database over the app's file, upgraded from older versions by {@link #migrations}. */
    public static AppDatabase build(Context context) {
        // Only the application context goes to Room, so the database never holds on to the Context
        // the caller passed.
        final Application application = (Application) context.getApplicationContext();
        // No destructive fallback is set, so opening a file whose version has no migration path to
        // the current schema fails instead of wiping its data.
        return Room.databaseBuilder(application, MyDatabase.class, DATABASE_NAME)
                .addMigrations(migrations(application))
                .build();
    }

    /** The migrations from version 1 to version 7, in order. */
    public static Migration[] migrations(Application application) {
        // New migration objects on each call; Room chains them by the start and end versions each
        // declares, so an older file steps through them in turn. Only Migration2To3 receives the
        // application.
        return new Migration[] {new Migration1To2(), new Migration2To3(application),
                new Migration3To4(), new Migration4To5(), new Migration5To6(),
                new Migration6To7()};
    }

    /** Favorites (favorite_info). */
    public abstract VariantDao getPromotionDao();

    /** Key/value store, ads and promotion codes (string_key_value, full_ads_info, promotion_table). */
    public abstract LocalStore getRelationDao();

    /** Stock, cart lines and box schedules (stock_info, stock_quantity_info, brivinix_box). */
    public abstract BoxScheduleStockRepository getProductDao();

    /** Automatic promotions per variant (promo_auto_info). */
    public abstract VariantValuesWriter getSectionDao();

    /** Reference lists joined with stock, cart and promotions (reference_info). */
    public abstract ReferenceDao getUiBlockDao();

    /**
     * These aliases only delegate to the abstract getters above, so callers using different names
     * reach the same DAO type and the same tables.
     */
    public LocalStore relationDao() {
        return getRelationDao();
    }

    public BoxScheduleStockRepository productDao() {
        return getProductDao();
    }

    public ReferenceDao uiBlockDao() {
        return getUiBlockDao();
    }

    public VariantDao getFavoriteDao() {
        return getPromotionDao();
    }

    /** Cart lines are the stock_quantity_info rows of the product DAO. */
    public BoxScheduleStockRepository cartDao() {
        return getProductDao();
    }

    public BoxScheduleStockRepository stockDao() {
        return getProductDao();
    }

    public BoxScheduleStockRepository scheduleStockRepository() {
        return getProductDao();
    }

    /** The gift list is kept in the key/value store. */
    public LocalStore giftDao() {
        return getRelationDao();
    }

    public LocalStore configDao() {
        return getRelationDao();
    }

    public LocalStore othersDao() {
        return getRelationDao();
    }

    // The cache steps below run inside the network streams (map): each stores what the response
    // holds and hands the response on, some with the products found in it.

    /** Stores the stock info and the automatic promotions of each product's default variant. */
    public List<ProductSmallModel> cacheDefaultVariants(List<ProductSmallModel> products) {
        // Null or empty input stores nothing and is returned as given, null included; otherwise
        // all stock rows go in one convertAndInsert call before the per-product promotion writes.
        if (products != null && !products.isEmpty()) {
            getProductDao().convertAndInsert(products);
            for (ProductSmallModel product : products) {
                // Every product's default variant is read without a null check, so each product
                // reaching this loop must carry one; a variant with no promotional products still
                // reaches cachePromotions with an empty list.
                final List<PromotionalProductModel> promotions = new ArrayList<>();
                if (product.getDefaultVariant().getPromotionalProducts() != null) {
                    for (ProductSmallModel.PromotionalProduct promotion : product.getDefaultVariant().getPromotionalProducts()) {
                        promotions.add(promotion.getFragments().getPromotionalProductModel());
                    }
                }
                cachePromotions(product.getDefaultVariant().getId(), promotions);
            }
        }
        // Returns the same list object, so the call can serve as a map step.
        return products;
    }

    /**
     * The board with the products of its blocks (placed directly or in a product group or
     * just-for-you item), whose stock info is stored.
     */
    public Pair<GetUIBoardQuery.UiBoard, List<ProductSmallModel>> cacheBoardProducts(
            GetUIBoardQuery.UiBoard board) {
        // Products are gathered in board order; a product placed in two blocks is added and stored
        // twice.
        final List<ProductSmallModel> products = new ArrayList<>();
        final GetUIBoardQuery.PageBlocks pageBlocks = board.getPageBlocks();
        if (pageBlocks != null && pageBlocks.list() != null) {
            for (GetUIBoardQuery.PageBlockUnion block : pageBlocks.list()) {
                // Only UI blocks with items contribute; any other block type, or a block whose
                // items are null, is passed over.
                if (!(block instanceof GetUIBoardQuery.AsUIBlock)
                        || ((GetUIBoardQuery.AsUIBlock) block).getItems() == null) {
                    continue;
                }
                for (GetUIBoardQuery.BlockItem item : ((GetUIBoardQuery.AsUIBlock) block).getItems()) {
                    // Three item kinds carry products: a single product adds one entry, a product
                    // group adds each of its products, and a just-for-you item adds each of its
                    // list; other item kinds add nothing. Example: a block with one product and a
                    // group of three adds four entries.
                    if (item.getItem() instanceof GetUIBoardQuery.AsProduct) {
                        products.add(((GetUIBoardQuery.AsProduct) item.getItem()).fragments()
                                .getProductSmallModel());
                    } else if (item.getItem() instanceof GetUIBoardQuery.AsProductGroup) {
                        List<ProductGroup.Product> group = ((GetUIBoardQuery.AsProductGroup) item.getItem())
                                .fragments().getProductGroupModel().products();
                        // A group with a null product list is skipped, and continue moves on to
                        // the block's next item.
                        if (group == null) {
                            continue;
                        }
                        for (ProductGroup.Product p : group) {
                            products.add(p.fragments().productSmallModel());
                        }
                    } else if (item.getItem() instanceof GetUIBoardQuery.AsProductJustForYou) {
                        for (ProductJustForYouModel.Product p : ((GetUIBoardQuery.AsProductJustForYou) item.getItem())
                                .fragments().getProductJustForYouModel().products()) {
                            products.add(p.fragments().productSmallModel());
                        }
                    }
                }
            }
        }
        // Runs even when the board carries no products; cacheDefaultVariants then returns at once
        // on the empty list.
        cacheDefaultVariants(products);
        // The pair gives later steps both the unchanged board and the flat product list built
        // here.
        return new Pair<>(board, products);
    }

    /** The category with the products of its child categories, whose stock info is stored. */
    public Pair<GetCategoryQuery.AsCategory, List<ProductSmallModel>> cacheChildCategories(
            GetCategoryQuery.AsCategory category) {
        final List<ProductSmallModel> products = new ArrayList<>();
        // Only the child categories' product lists are read; a null child list leaves the list
        // empty, which cacheDefaultVariants then ignores.
        if (category.getChildCategories() != null) {
            for (GetCategoryQuery.ChildCategory child : category.getChildCategories()) {
                final CategoryModel model = child.getFragments().getCategoryModel();
                // A child with no products contributes nothing but does not stop the scan of its
                // siblings.
                if (model.getProducts() == null) {
                    continue;
                }
                for (CategoryModel.Product product : model.getProducts()) {
                    products.add(product.getFragments().getProductSmallModel());
                }
            }
        }
        cacheDefaultVariants(products);
        return new Pair<>(category, products);
    }

    /**
     * The article with the stock info of the variants of its products (main product, content
     * blocks, bottom products), which is stored.
     */
    public Pair<GetArticleDetailQuery.AsArticle, List<StockInfo>> cacheLandingPage(
            GetArticleDetailQuery.AsArticle article) {
        // Product models are collected in page order: the main product first, then each content
        // block that has a product, then the bottom products.
        final List<ArticleProductModel> models = new ArrayList<>();
        if (article.getProduct() != null) {
            models.add(article.getProduct().getFragments().getArticleProductModel());
        }
        if (article.getContentBlocks() != null) {
            for (GetArticleDetailQuery.ContentBlock block : article.getContentBlocks()) {
                if (block.getProduct() != null) {
                    models.add(block.getProduct().getFragments().getArticleProductModel());
                }
            }
        }
        if (article.getBottomProducts() != null) {
            for (GetArticleDetailQuery.BottomProduct product : article.getBottomProducts()) {
                models.add(product.getFragments().getArticleProductModel());
            }
        }
        // Each model adds all of its variants when the list is present, even an empty one, and
        // falls back to the default variant only when the list is null. Example: variants [] with
        // a default variant gives nothing, while variants null gives the default.
        final List<ArticleVariant> variants = new ArrayList<>();
        for (ArticleProductModel model : models) {
            if (model.getVariants() != null) {
                for (ArticleProductModel.Variant variant : model.getVariants()) {
                    variants.add(variant.getFragments().getArticleVariantModel());
                }
            } else if (model.getDefaultVariant() != null) {
                variants.add(model.getDefaultVariant().getFragments().getArticleVariantModel());
            }
        }
        // The product DAO turns the variants into StockInfo rows, returned with the article; this
        // method makes no other DAO call.
        return new Pair<>(article, getProductDao().toStockInfoList(variants));
    }

    /**
     * Stores the stock info and promotions of the brand's products and hands the brand on
     * unchanged; the product list is iterated without a null check, so it must be present.
     */
    public BrandDetailQuery.AsBrand cacheProducts(BrandDetailQuery.AsBrand brand) {
        final List<ProductSmallModel> products = new ArrayList<>();
        for (BrandDetailQuery.Product product : brand.getProducts()) {
            products.add(product.getFragments().getProductSmallModel());
        }
        cacheDefaultVariants(products);
        return brand;
    }

    /** Stores the stock info of the just-for-you list's products. */
    public ProductJustForYouQuery.AsProductJustForYou cacheJustForYou(
            ProductJustForYouQuery.AsProductJustForYou list) {
        final List<ProductSmallModel> products = new ArrayList<>();
        // products2 is read without a null check, so the list must be present; the list object
        // itself is returned as given.
        for (ProductJustForYouQuery.Product product : list.products2()) {
            products.add(product.fragments().productSmallModel());
        }
        cacheDefaultVariants(products);
        return list;
    }

    public GetProductGroupByIdQuery.AsProductGroup cacheProductList(
            GetProductGroupByIdQuery.AsProductGroup group) {
        // A group with no product list is handed on without touching the database.
        if (group.getProducts() == null) {
            return group;
        }
        final List<ProductSmallModel> products = new ArrayList<>();
        for (GetProductGroupByIdQuery.Product product : group.getProducts()) {
            products.add(product.getFragments().getProductSmallModel());
        }
        cacheDefaultVariants(products);
        return group;
    }

    /**
     * Stores the stock info of each variant cell, keyed by id in the given map, and the automatic
     * promotions of each cell's variant.
     */
    public Map<String, ProductCellModel> cacheCategoryPromotions(
            Map<String, ProductCellModel> cells) {
        // Null or empty maps are returned as given, with no database call.
        if (cells == null || cells.isEmpty()) {
            return cells;
        }
        // Values are copied into a list for the bulk stock insert; the map's keys are never read,
        // and the promotions below use each cell's own id.
        getProductDao().convertAndInsert(new ArrayList<>(cells.values()));
        for (ProductCellModel cell : cells.values()) {
            final List<PromotionalProductModel> promotions = new ArrayList<>();
            if (cell.promotionalProducts() != null) {
                for (ProductCellModel.PromotionalProduct promotion : cell.promotionalProducts()) {
                    promotions.add(promotion.fragments().promotionalProductModel());
                }
            }
            cachePromotions(cell.id(), promotions);
        }
        return cells;
    }

    /**
     * Stores the stock info and the automatic promotions of each of the product's variants, so the
     * product detail's variant picker finds the stock of every variant.
     */
    public ProductModel cacheProductVariants(ProductModel product) {
        // A product with a null variant list returns without writes; an empty list still reaches
        // insertStockInfo with no rows.
        if (product.getVariants() == null) {
            return product;
        }
        // Stock rows are collected and inserted once after the loop, while each variant's
        // promotions are written inside it, so promotions are already stored when the stock insert
        // runs.
        final List<StockInfo> stocks = new ArrayList<>();
        for (ProductModel.ProductVariant variant : product.getVariants()) {
            stocks.add(variantStock(variant));
            final List<PromotionalProductModel> promotions = new ArrayList<>();
            if (variant.getPromotionalProducts() != null) {
                for (ProductModel.PromotionalProductRef promotion : variant.getPromotionalProducts()) {
                    promotions.add(promotion.getFragments().getPromotionalProductModel());
                }
            }
            cachePromotions(variant.getId(), promotions);
        }
        getProductDao().insertStockInfo(stocks);
        return product;
    }

    /** The variant's stock row, by the rule BoxScheduleStockRepository applies to the other variant forms. */
    private static StockInfo variantStock(ProductModel.ProductVariant variant) {
        // The stock fragment must be present; a null available quantity counts as 0.
        final app.model2.ProductStockInfo stock = variant.getProductStockInfo().getFragments().getProductStockInfoModel();
        final long quantity = stock.getAvailableQuantity() == null ? 0L : stock.getAvailableQuantity();
        // Box products are priced by the server actual price and all others by the origin price; a
        // null price becomes 0.
        final boolean box = variant.getProduct() != null
                && variant.getProduct().getProductType() == com.sylatra.data.type.ProductType.BRIVINIX_BOX;
        final Long price = box ? variant.getServerActualPrice() : variant.getOriginPrice();
        final StockInfo.StockAvailability availability;
        // The first match wins. OUT_OF_BUSINESS applies when the variant or its product is not
        // marked available (null counts as not), the product is missing, or the stock status says
        // so. IN_STOCK needs a non-zero quantity, availableStock true and a status outside
        // OUT_OF_STOCK's list. Example: available variant and product, quantity 3, availableStock
        // true and an unlisted status give IN_STOCK; the same with quantity 0 gives OUT_OF_STOCK.
        if (!Boolean.TRUE.equals(variant.getAvailable()) || variant.getProduct() == null
                || !Boolean.TRUE.equals(variant.getProduct().getAvailable())
                || stock.getStockStatus() == com.sylatra.data.type.StockStatus.OUT_OF_BUSINESS) {
            availability = StockInfo.StockAvailability.OUT_OF_BUSINESS;
        } else if (quantity != 0L && Boolean.TRUE.equals(stock.getAvailableStock())
                && !java.util.Arrays.asList(StockInfo.StockAvailability.OUT_OF_STOCK.getStockStatuses())
                        .contains(stock.getStockStatus())) {
            availability = StockInfo.StockAvailability.IN_STOCK;
        } else {
            availability = StockInfo.StockAvailability.OUT_OF_STOCK;
        }
        // A null sku becomes the empty string, and null prices or cart limits become 0, so these
        // fields never hold null; discount and displayed price pass through as they are, and the
        // timestamp is the moment of the call.
        return new StockInfo(variant.getId(), quantity, variant.getSku() == null ? "" : variant.getSku(),
                price == null ? 0L : price, variant.getOriginPrice() == null ? 0L : variant.getOriginPrice(),
                stock.getMinInCart() == null ? 0L : stock.getMinInCart(),
                stock.getMaxInCart() == null ? 0L : stock.getMaxInCart(),
                variant.getDiscountPercentage(), variant.getDisplayActualPrice(), availability,
                app.ext.ProductTypeKtKt.mapProductType(variant), new java.util.Date());
    }

    /** Stores the automatic promotions of the variant of each line of the cart. */
    public void cachePromotionalBlocks(CustomerCartModel cart) {
        // A null cart or null line list stores nothing; lines without a product variant are
        // skipped.
        if (cart == null || cart.lineItems() == null) {
            return;
        }
        for (CustomerCartModel.LineItem item : cart.lineItems()) {
            final CustomerCartModel.ProductVariant variant = item.productVariant();
            if (variant == null) {
                continue;
            }
            final List<PromotionalProductModel> promotions = new ArrayList<>();
            if (variant.promotionalProducts() != null) {
                for (CustomerCartModel.PromotionalProduct promotion : variant.promotionalProducts()) {
                    promotions.add(promotion.fragments().promotionalProductModel());
                }
            }
            // Keyed by the variant id, so two lines of the same variant call cachePromotions twice
            // with that id, the later line last.
            cachePromotions(variant.id(), promotions);
        }
    }

    /**
     * Replaces the variant's rows of promo_auto_info with one row per promotion, in the given
     * order; promotions without an id are left out.
     */
    public void cachePromotions(String variantId, List<PromotionalProductModel> promotions) {
        // index is the promotion's position in the input list, counted before skipping, so stored
        // positions can have gaps. Example: [no id, A, B] stores A at 1 and B at 2.
        final List<PromoAutoInfo> infos = new ArrayList<>();
        for (int index = 0; index < promotions.size(); index++) {
            final PromotionalProductModel product = promotions.get(index);
            final PromotionModel promotion = product.getPromotion() == null ? null
                    : product.getPromotion().getFragments().getPromotionModel();
            if (promotion == null || promotion.getId() == null) {
                continue;
            }
            // Gift variant ids keep response order; gifts whose variant id is null are dropped,
            // but each gift's productVariant must itself be present.
            final List<String> giftIds = new ArrayList<>();
            if (promotion.getPromotionalGiftProducts() != null) {
                for (PromotionModel.PromotionalGiftProduct gift : promotion.getPromotionalGiftProducts()) {
                    final String giftId = gift.getFragments().getPromotionalGiftProductModel()
                            .getProductVariant().getId();
                    if (giftId != null) {
                        giftIds.add(giftId);
                    }
                }
            }
            // Long counts are narrowed by toInteger; the product's available flag, with null
            // counting as false, is stored as a plain boolean.
            infos.add(new PromoAutoInfo(promotion.getId(), variantId, index,
                    PromoAutoInfo.PromoType.Companion.fromPromotionType(promotion.getType()),
                    PromoAutoInfo.PromoValueUnitKind.Companion.fromPromotionValueUnit(
                            promotion.getValueUnit()),
                    toInteger(promotion.getPromotionValue()),
                    toInteger(product.getQuantityCouponAvailable()),
                    toInteger(product.getQuantityToReceiveCoupon()),
                    toInteger(product.getQuantityCouponUsed()),
                    toInteger(promotion.getMaxCouponLimitPerCustomer()), giftIds, false,
                    Boolean.TRUE.equals(product.getAvailable())));
        }
        // Called once per variant even when infos is empty, so the section DAO sees every variant
        // this step visited.
        getSectionDao().replaceVariants(variantId, infos);
    }

    private static Integer toInteger(Long value) {
        // Keeps null as null; intValue keeps the low 32 bits, so a value above 2147483647 wraps to
        // a negative number.
        return value == null ? null : value.intValue();
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries; build never
        // does, so callers must use a background thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction: if any fails, setTransactionSuccessful is never
            // reached, and endTransaction rolls every table back.
            super.beginTransaction();
            // Tables are emptied in TABLES order; a table missing from TABLES keeps its rows.
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even after a failure: the full WAL checkpoint copies pending pages into the
            // main file so VACUUM can then shrink it, and the cursor is closed at once because
            // only the side effect is wanted.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Room 2.4's hook, declared by the implementation; this schema has no auto-migrations. */
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // With an empty list, Room runs only the migrations passed to the builder.
        return Collections.emptyList();
    }

    /**
     * No spec classes are required, so the builder needs no auto-migration spec instances.
     */
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return Collections.emptySet();
    }
}
