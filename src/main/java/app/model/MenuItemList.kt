/*
 * A named ArrayList of MenuItem2 whose element type stays visible at runtime.
 */
package app.model

class MenuItemList : ArrayList<MenuItem2>()
