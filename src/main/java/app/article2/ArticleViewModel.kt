/*
 * Declares the article screen's view model as a RelatedProductsViewModel.
 */
package app.article2

import app.relatedproducts.RelatedProductsViewModel

interface ArticleViewModel : RelatedProductsViewModel
