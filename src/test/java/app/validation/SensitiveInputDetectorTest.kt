/*
 * Runs SensitiveInputDetector.isSensitiveInput over EditTexts built from input types,
 * transformation methods and text. It then checks that a check which throws turns the detector off
 * for the rest of the process.
 */
package app.validation

import android.text.InputType.*
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SensitiveInputDetectorTest {
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * By default builds a plain text field with no text.
     */
    private fun field(type: Int = TYPE_CLASS_TEXT, text: String = "") =
        EditText(ctx).apply { inputType = type; setText(text) }
    private fun sensitive(v: View?) = SensitiveInputDetector.isSensitiveInput(v)

    @Test
    fun tellsSensitiveFieldsUntilACheckThrows() {
        val masked = field().apply { transformationMethod = PasswordTransformationMethod.getInstance() }
        // Sensitive by input type (password, person name, postal address, phone, email), by a
        // password transformation, or by text that looks like a card number or an email address; a
        // password type with no masking still counts.
        for (v in listOf(field(TYPE_TEXT_VARIATION_PASSWORD), field(TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD), masked,
                field(text = "4111 1111 1111 1111"), field(text = "378282246310005"), field(TYPE_TEXT_VARIATION_PERSON_NAME),
                field(TYPE_TEXT_VARIATION_POSTAL_ADDRESS), field(TYPE_CLASS_PHONE), field(TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
                field(text = "someone@example.org"), field(TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD).apply { transformationMethod = null },
                field(TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PERSON_NAME or TYPE_TEXT_FLAG_CAP_WORDS),
                field(TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_POSTAL_ADDRESS), field(TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_EMAIL_ADDRESS)))
            assertTrue("${v.inputType} ${v.text}", sensitive(v))
        // Luhn fails, too short (11 digits), too long (20), not digits; a plain text field; a Button.
        for (v in listOf(field(text = "4111 1111 1111 1112"), field(text = "41111111113"), field(text = "41111111111111111113"),
                field(text = "4111-1111-1111-1111"), field(), field(text = "hello"), Button(ctx).apply { text = "OK" }))
            // The dashed number is rejected while the spaced one above passes, so only spaces are
            // taken as digit separators.
            assertFalse("${v.inputType} ${v.text}", sensitive(v))
        // null and a plain View, which has no text or input type, are never sensitive.
        assertFalse(sensitive(null))
        assertFalse(sensitive(View(ctx)))

        // Last, as it disables the detector for the rest of the process.
        var broken = false
        val odd = object : EditText(ctx) {
            // Throws only once broken is set, so constructing the view is unaffected.
            override fun getInputType(): Int = if (broken) throw IllegalStateException() else super.getInputType()
        }
        broken = true
        // The throw stays inside isSensitiveInput, which answers false instead of crashing.
        assertFalse(sensitive(odd))
        // The checks' class was disabled by the throw: even a password field no longer counts.
        assertFalse(sensitive(masked))
    }
}
