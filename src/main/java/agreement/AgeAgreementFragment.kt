/*
 * Shows the age agreement step and forwards the user's choices to a host that owns the entered
 * birthday and the policy. onAttach looks for the host first in the parent fragment and then in
 * the activity, and onDetach drops it. onViewCreated reads the policy from the host once to build
 * the text, then wires the checkbox and the link back to it. Every callback goes through the
 * nullable host, so a tap after detach does nothing.
 */
package agreement

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.model2.PolicyModel
import app.util.SpannableTexts
import com.sylatra.consumer.R
import java.util.Calendar

/**
 * The agreement step of the age check: the policy's attention text, a box to agree to it and a
 * link to the full policy. The host takes the agreement and opens the policy.
 */
class AgeAgreementFragment : Fragment() {

    interface AgreementHost {
        /** The birthday that was entered. */
        val date: Calendar
        val item: PolicyModel?
        fun onSubmit(item: PolicyModel?)
        fun onAgreeChanged(agree: Boolean)
    }

    private var host: AgreementHost? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment wins when both it and the activity implement AgreementHost; with
        // neither, host stays null and every host call is skipped.
        host = parentFragment as? AgreementHost ?: context as? AgreementHost
    }

    override fun onDetach() {
        host = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.age_agreement_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val item = host?.item
        // A missing policy or attention text becomes an empty string after trimming, and a missing
        // policy passes requireAgeOver as null.
        view.findViewById<TextView>(R.id.agreementText).text =
            SpannableTexts.buildAlcoholRequestText(context, item?.attention?.trim().orEmpty(), item?.requireAgeOver)
        val agree = view.findViewById<CheckBox>(R.id.agreeCheck)
        agree.setOnCheckedChangeListener { _, checked -> host?.onAgreeChanged(checked) }
        view.findViewById<TextView>(R.id.policyLink).setOnClickListener { host?.onSubmit(host?.item) }
    }
}
