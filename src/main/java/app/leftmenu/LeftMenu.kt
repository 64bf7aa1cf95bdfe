/*
 * Namespaces the left menu's entry types under LeftMenu.Entry.
 */
package app.leftmenu

/**
 * Names of the left menu's parts.
 */
object LeftMenu {

    /**
     * Groups the types that describe one menu entry.
     */
    object Entry {

        /**
         * What a selection in the left menu was made on: a section row, the footer, or the
         * header while signed out (sign in) or signed in (profile).
         */
        enum class ItemType {
            ITEM,
            FOOTER,
            HEADER_SIGN_IN,
            HEADER_PROFILE
        }
    }
}
