package app.storage

/**
 * The stock DAO that StockDaoImpl implements: the queries on stock_info, stock_quantity_info and
 * brivinix_box declared by BoxScheduleStockRepository.
 */
abstract class StockInfoDao : BoxScheduleStockRepository()
