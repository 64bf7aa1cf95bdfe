/*
 * Turns a shop board query into an ordered list of typed display blocks plus paging fields,
 * delivered as Data on the repository's UI scheduler. newQuery builds the query and pairs the
 * repository stream with a one-value trigger. It maps each result through parseBlocks, which
 * converts every board entry into at most one Block. On error, processError may replace the result
 * with a category lookup that categoryBlocks turns into one CategoryList block. Data and Block are
 * value holders whose equals and hashCode cover all their fields.
 */
package com.sylatra.domain

import app.api.ShopRepository
import com.sylatra.data.type.MainBlockType
import com.sylatra.data.type.UIBlockType
import com.sylatra.data.type.UIBoardType
import com.sylatra.room.AppDatabase
import com.sylatra.widgets.logDebug
import app.model2.CardModel
import app.model2.ProductSmallModel
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import app.data.model.ProductGroupInfo
import io.reactivex.Observable
import app.prefs.LocalDataSource
import app.query.GetCategoryQuery
import app.query.GetUIBoardQuery
import app.query.GetUIBoardQuery.AsArticle
import app.query.GetUIBoardQuery.AsBrand
import app.query.GetUIBoardQuery.AsCard
import app.query.GetUIBoardQuery.AsCategory
import app.query.GetUIBoardQuery.AsFeatured
import app.query.GetUIBoardQuery.AsKeyword
import app.query.GetUIBoardQuery.AsProduct
import app.query.GetUIBoardQuery.AsProductCard
import app.query.GetUIBoardQuery.AsProductGroup
import app.query.GetUIBoardQuery.AsProductJustForYou
import app.query.GetUIBoardQuery.AsStandard
import app.query.GetUIBoardQuery.AsUIBlock
import io.reactivex.functions.BiFunction

class UseCaseUIBoard(private val dataSource: ShopRepository,
                     private val localData: LocalDataSource,
                     private val database: AppDatabase) : BaseUseCase() {
  val boardDao
    get() = database.uiBlockDao
  /**
   * The schedulers are read from the repository on every access, not cached here.
   */
  val ioScheduler
    get() = dataSource.schedulerApi
  val uiScheduler
    get() = dataSource.schedulerUi

  // Keeps the board result; the second source only decides when it is emitted.
  private fun createMerger() = BiFunction<Pair<GetUIBoardQuery.UiBoard, List<ProductSmallModel>>, Long, Pair<GetUIBoardQuery.UiBoard, List<ProductSmallModel>>> { t1, _ -> t1 }

  /**
   * With either choice the second source emits a single 0L, so combineLatest passes each board
   * emission through once both have emitted; timer delivers its value asynchronously on RxJava's
   * computation scheduler, while just delivers it on subscription.
   */
  fun newQuery(type: UIBoardType,
               mainBlockType: MainBlockType?,
               categoryId: Int?,
               keyword: String?,
               stopAtFirst: Boolean): Observable<Data> {
    // The two flags never both hold: for CATEGORY with keyword "shoes" only keywordCategory is
    // true, with a null or empty keyword only withCounts is true, and for any other type both are
    // false.
    val keywordCategory = type == UIBoardType.CATEGORY && !(keyword.isNullOrEmpty())
    val withCounts = type == UIBoardType.CATEGORY && keyword.isNullOrEmpty()
    val timeFilter = if (stopAtFirst) Observable.timer(0, TimeUnit.SECONDS) else Observable.just(0L)
    // CATEGORY boards always use 10; other types use the configured perPage as Int, falling back
    // to 10 when the configuration or perPage is null, so perPage 20 gives 20.
    val pageSize = if (type == UIBoardType.CATEGORY) 10
    else localData.getConfiguration()?.perPage?.toInt() ?: 10
    // categoryId is sent as page and keyword as nameSpace; skip is fixed at 0, so the first page
    // is requested.
    val query = GetUIBoardQuery.builder()
            .mainBlockType(mainBlockType)
            .inCategory(keywordCategory)
            .page(categoryId)
            .limit(pageSize)
            .skip(0)
            .type(type)
            .nameSpace(keyword)
            .build()
    val mergedObservable = Observable.combineLatest(dataSource.getUIBoard(query),
            timeFilter, createMerger())
    return mergedObservable
            .map {
              // Arguments are positional: totalPageCount fills offset and pageIndex fills
              // updatedAt; every paging field is null when the board has no pageBlocks.
              val pageBlocks = it.first.pageBlocks
              val model = Data(pageBlocks?.totalPageCount(), pageBlocks?.pageSize(),
                      pageBlocks?.pageIndex(), pageBlocks?.hasNext(),
                      pageBlocks?.totalCount()?.toInt(), parseBlocks(it.first, withCounts),
                      it.second.map { it.defaultVariant.id })
              return@map model
            }
            .onErrorResumeNext { it: Throwable -> processError(it, type, keyword, withCounts) }
            .observeOn(uiScheduler)
  }

  /**
   * Given how newQuery sets withCounts, the fallback runs only for a CATEGORY board with a
   * non-empty keyword; every other error is rethrown unchanged.
   */
  private fun processError(e: Throwable, type: UIBoardType, keyword: String?, withCounts: Boolean): Observable<Data> {
    if (!keyword.isNullOrEmpty() && type == UIBoardType.CATEGORY && !withCounts) {
      // The fallback asks for up to 10 categories from offset 0, and its Data leaves all paging
      // fields null.
      return dataSource.getCategory(keyword, 10, 0).map {
        Data(blocks = categoryBlocks(it.first), variantIds = it.second.map { it.defaultVariant.id })
      }.observeOn(uiScheduler)
    }
    return Observable.error(e)
  }

  /**
   * Board entries are processed in order; entries whose branch yields null are dropped, and a null
   * or empty list gives an empty result.
   */
  private fun parseBlocks(uiBoard: GetUIBoardQuery.UiBoard, withCounts: Boolean): List<Block> {
    val pageBlocks = LinkedList<Block>()
    uiBoard.pageBlocks?.list?.forEach {
      // The as cast throws ClassCastException for any entry that is not an AsUIBlock, which ends
      // this mapping with an error.
      val uiBlock = it as AsUIBlock
      val blockInfo: Block? = when (uiBlock.blockType) {
        UIBlockType.FAVORITE_PRODUCT,
        UIBlockType.RECENT_ORDER_PRODUCT,
        UIBlockType.RANDOM_PRODUCT_CATEGORY,
        UIBlockType.RANDOM_PRODUCT_SUBCATEGORY -> {
          // The layout comes from the first item and defaults to 2; items that are not AsProduct
          // or lack the product fragment are skipped, and the block is dropped when none remain.
          if (uiBlock.items.isNotEmpty()) {
            val layout = uiBlock.items[0]?.layout ?: 2L
            val products = uiBlock.items
              .mapNotNull {
                it.item as? AsProduct
              }.mapNotNull { it.fragments()?.productSmallModel }
            if (products.isEmpty()) null else {
              // Favorite and recent-order blocks get their own group types; both random-product
              // kinds fall through to UIBlockCategory.
              val productGroupType = when (uiBlock.blockType) {
                UIBlockType.FAVORITE_PRODUCT -> ProductGroupInfo.ProductGroupType.UIBlockFavorite
                UIBlockType.RECENT_ORDER_PRODUCT -> ProductGroupInfo.ProductGroupType.UIBlockLastOrders
                else -> ProductGroupInfo.ProductGroupType.UIBlockCategory
              }
              Block(BlockType.ProductGroup,
                  ProductGroupInfo(uiBlock.name, uiBlock.description,
                      products, productGroupType, uiBlock.id, layout, deepLink = uiBlock.deepLink),
                  uiBlock.id)
            }
          } else null
        }
        // Keyword items without a name are skipped; the block title is the board entry's name.
        UIBlockType.KEYWORD -> {
          val titles = uiBlock.items
            .mapNotNull {
              it.item as? AsKeyword
            }.mapNotNull { it.name }
          if (titles.isNotEmpty())
            Block(BlockType.TrendingKeywords, titles, uiBlock.id, title = uiBlock.name)
          else null
        }
        UIBlockType.PRODUCT_GROUP -> {
          if (uiBlock.items.isNotEmpty()) {
            val layout = uiBlock.items[0]?.layout ?: 2L
            // Only the first item is read for the group; the block is kept even with an empty
            // product list, as long as the group itself is present.
            val productGroup = (uiBlock.items[0].item as? AsProductGroup)?.fragments()?.productGroupModel
            val products = productGroup?.products()?.map { it.fragments().productSmallModel() }
                    ?: listOf()
            if (productGroup == null) null else {
              Block(BlockType.ProductGroup,
                  ProductGroupInfo(productGroup.name(),
                      productGroup.description(),
                      products, ProductGroupInfo.ProductGroupType.ProductGroup,
                      productGroup.id(), layout, deepLink = uiBlock.deepLink),
                  uiBlock.id)
            }
          } else null
        }
        UIBlockType.JUST_FOR_YOU -> {
          if (uiBlock.items.isNotEmpty()) {
            val layout = uiBlock.items[0]?.layout ?: 2L
            // Same rule as product groups: only the first item counts, and the block needs the
            // just-for-you fragment but not any products.
            val justForYou = (uiBlock.items[0].item as? AsProductJustForYou)?.fragments()?.productJustForYouModel
            val products = justForYou?.products()?.map { it.fragments().productSmallModel() }
                    ?: listOf()
            if (justForYou == null) null else {
              Block(BlockType.JustForYou,
                  ProductGroupInfo(justForYou.name(),
                      justForYou.description(),
                      products, ProductGroupInfo.ProductGroupType.JustForYou,
                      justForYou.id(), layout, deepLink = uiBlock.deepLink),
                  uiBlock.id)
            }
          } else null
        }
        // For items [category, keyword, category], categoryInfo and features each have 2 entries
        // while titleColors and itemLabels have 3, because only features is filtered to category
        // items.
        UIBlockType.CATEGORY -> {
          val categories = uiBlock.items
          val categoryInfo = categories
                  .mapNotNull {
                    it.item as? AsCategory
                  }
                  .mapNotNull { it.fragments()?.categoryModel }
          // One count per item that yields a category
          val features = categories
                  .filter { (it.item as? AsCategory)?.fragments()?.categoryModel != null }
                  .map { it.layout?.toInt() ?: 1 }
          // Title colors are passed through the itemIds slot.
          val titleColors = categories.map { it.titleColor }
          val itemLabels = categories.map { it.backgroundColor() }
          if (categoryInfo.isNotEmpty())
            Block(BlockType.CategoryList, categoryInfo, uiBlock.id,
                    counts = if (withCounts) features else null,
                    itemIds = titleColors,
                    itemLabels = itemLabels)
          else null
        }
        UIBlockType.FEATURED -> {
          val featured = uiBlock.items
                  .mapNotNull {
                    it.item as? AsFeatured
                  }
                  .mapNotNull { it.fragments()?.featuredModel }
          if (featured.isNotEmpty()) Block(BlockType.FeaturedList, featured, uiBlock.id)
          else null
        }
        // Only the first item is checked; the block is dropped when it is not a card or has no
        // card fragment.
        UIBlockType.CARD -> {
          var model: CardModel? = null
          if (uiBlock.items.isNotEmpty()) {
            (uiBlock.items[0].item as? AsCard)?.fragments()?.cardModel?.let {
              model = it
            }
          }
          if (model == null) null
          else Block(BlockType.Card, model!!, uiBlock.id)
        }
        UIBlockType.PRODUCT_CARD -> {
          val card = uiBlock.items
                  .mapNotNull {
                    it.item as? AsProductCard
                  }
                  .mapNotNull { it.fragments()?.productCardModel }
          if (card.isNotEmpty()) Block(BlockType.ProductCardList, card, uiBlock.id)
          else null
        }
        UIBlockType.STANDARD -> {
          val standard = uiBlock.items
                  .mapNotNull {
                    it.item as? AsStandard
                  }
                  .mapNotNull { it.fragments()?.standardModel }
          if (standard.isNotEmpty()) Block(BlockType.StandardList, standard, uiBlock.id)
          else null
        }
        // Brand items are kept as the raw AsBrand entries rather than a fragment model.
        UIBlockType.BRAND -> {
          val brandItems = uiBlock.items
            .mapNotNull {
              it.item as? AsBrand
            }
          val brandName = uiBlock.name
          logDebug(UseCaseUIBoard::class.java, "BrandNameUseCaseUIBoard: $brandName")
          if (brandItems.isNotEmpty()) Block(BlockType.BrandList, brandItems, uiBlock.id, title = uiBlock.name)
          else null
        }
        UIBlockType.ARTICLE -> {
          val artcile = uiBlock.items
                  .mapNotNull {
                    it.item as? AsArticle
                  }
                  .mapNotNull { it.fragments()?.articleModel }
          // Only the first article found is stored as the block's data.
          if (artcile.isNotEmpty()) Block(BlockType.Article, artcile[0], uiBlock.id)
          else null
        }
        else -> null
      }
      blockInfo?.run { pageBlocks.add(this) }
    }
    return pageBlocks
  }

  /**
   * Unlike parseBlocks, a category with no children still yields one CategoryList block holding an
   * empty list, with no id, title or counts.
   */
  private fun categoryBlocks(category: GetCategoryQuery.AsCategory): List<Block> {
    val categories = category.childCategories.map { it.fragments.categoryModel }
    return mutableListOf(Block(BlockType.CategoryList, categories))
  }

  /**
   * The paging fields default to null so the category fallback can omit them.
   */
  class Data(val offset: Long? = null, val pageSize: Long? = null, val updatedAt: Long? = null,
             val hasMore: Boolean? = null, val totalCount: Int? = null,
             val blocks: List<Block>, val variantIds: List<String>) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as Data
      if (offset != other.offset) return false
      if (pageSize != other.pageSize) return false
      if (updatedAt != other.updatedAt) return false
      if (hasMore != other.hasMore) return false
      if (totalCount != other.totalCount) return false
      if (blocks != other.blocks) return false
      if (variantIds != other.variantIds) return false
      return true
    }

    /**
     * Only fields that equals compares feed the hash, so equal Data objects always share a hash
     * code.
     */
    override fun hashCode(): Int {
      var result = blocks.hashCode()
      result = 31 * result + (offset?.hashCode() ?: 0)
      result = 31 * result + (pageSize?.hashCode() ?: 0)
      result = 31 * result + (updatedAt?.hashCode() ?: 0)
      result = 31 * result + (hasMore?.hashCode() ?: 0)
      result = 31 * result + (totalCount?.hashCode() ?: 0)
      result = 31 * result + blocks.hashCode()
      result = 31 * result + variantIds.hashCode()
      return result
    }
  }

  /**
   * The runtime type of data depends on type: ProductGroupInfo for ProductGroup and JustForYou, a
   * list of names for TrendingKeywords, a CardModel for Card, one article model for Article, and
   * lists otherwise.
   */
  class Block(val type: BlockType, val data: Any,
              val id: String? = null,
              val title: String? = null,
              private val subtitle: String? = null,
              val counts: Any? = null,
              val itemIds: List<String>? = null,
              val itemLabels: List<String>? = null) {

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false
      other as Block
      if (type != other.type) return false
      if (data != other.data) return false
      if (id != other.id) return false
      if (title != other.title) return false
      if (subtitle != other.subtitle) return false
      if (counts != other.counts) return false
      if (itemIds != other.itemIds) return false
      if (itemLabels != other.itemLabels) return false
      return true
    }

    override fun hashCode(): Int {
      var result = type.hashCode()
      result = 31 * result + data.hashCode()
      result = 31 * result + (id?.hashCode() ?: 0)
      result = 31 * result + (title?.hashCode() ?: 0)
      result = 31 * result + (subtitle?.hashCode() ?: 0)
      result = 31 * result + (counts?.hashCode() ?: 0)
      result = 31 * result + (itemIds?.hashCode() ?: 0)
      result = 31 * result + (itemLabels?.hashCode() ?: 0)
      return result
    }
  }

  /**
   * Both product-item blocks and product-group blocks map to ProductGroup, and each parseBlocks
   * branch produces one fixed type.
   */
  enum class BlockType {
    TrendingKeywords,
    ProductGroup,
    FeaturedList,
    Card,
    CategoryList,
    ProductCardList,
    StandardList,
    BrandList,
    Article,
    JustForYou
  }

  companion object
}
