/*
 * Supplies the help screen's question-title hint through an inherited note item.
 */
package help

import app.checkout.AddressNoteItem
import com.sylatra.consumer.R

class HelpQuestionTitleItem : AddressNoteItem() {
    override val hintRes: Int
        get() = R.string.help_question_title
}
