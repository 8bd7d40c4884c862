package app.validation;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import safety.CrashGuard;
import kotlin.text.CharsKt;

/**
 * This class provides utility methods to detect sensitive input fields such as passwords,
 * credit card numbers, email addresses, and phone numbers in Android views.
 */
public final class SensitiveInputDetector {

    /**
     * Checks if the given view is sensitive, such as a password field or credit card number.
     *
     * @param view The view to check.
     * @return true if the view is sensitive, false otherwise.
     */
    public static final boolean isSensitiveInput(View view) {
        // Once CrashGuard has disabled this class, no view counts as sensitive.
        if (CrashGuard.isDisabled(SensitiveInputDetector.class)) {
            return false;
        }

        try {
            // Only TextView subclasses are checked. Any other view, and null, falls through to
            // false.
            if (view instanceof TextView) {
                TextView test = (TextView) view;
                SensitiveInputDetector detector = INSTANCE;
                // Checks run in this order and stop at the first match. Each check catches its own
                // errors and returns false, so a throwing check does not skip the ones after it.
                return detector.isPassword(test)
                        || detector.isCreditCard(test)
                        || detector.isPersonName(test)
                        || detector.isPostalAddress(test)
                        || detector.isPhone(test)
                        || detector.isEmail(test);
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, SensitiveInputDetector.class);
        }

        return false;
    }

    /**
     * Checks if the given TextView is a password field.
     *
     * @param view The TextView to check.
     * @return true if it's a password field, false otherwise.
     */
    private boolean isPassword(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }

        try {
            int inputType = view.getInputType();
            // This matches the password variation, alone or with the text class and any flags. The
            // transformation check below is the second way a field can match.
            if (isTextVariation(inputType, InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                return true;
            }

            // A field masked by a password transformation counts whatever its input type says.
            if (view.getTransformationMethod() instanceof PasswordTransformationMethod) {
                return true;
            }
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }

        return false;
    }

    /**
     * Checks if the given TextView is a person name field.
     *
     * @param view The TextView to check.
     * @return true if it's a person name field, false otherwise.
     */
    private boolean isPersonName(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }

        try {
            int inputType = view.getInputType();
            return isTextVariation(inputType, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }

        return false;
    }

    /**
     * Checks if the given TextView is a postal address field.
     *
     * @param view The TextView to check.
     * @return true if it's a postal address field, false otherwise.
     */
    private boolean isPostalAddress(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }

        try {
            int inputType = view.getInputType();
            return isTextVariation(inputType, InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }

        return false;
    }

    /**
     * Checks if the given TextView is a phone number field.
     *
     * @param view The TextView to check.
     * @return true if it's a phone number field, false otherwise.
     */
    private boolean isPhone(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }

        try {
            int inputType = view.getInputType();
            return inputType == InputType.TYPE_CLASS_PHONE;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }

        return false;
    }

    /**
     * Checks if the given TextView is an email field.
     *
     * @param view The TextView to check.
     * @return true if it's an email field, false otherwise.
     */
    private boolean isEmail(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }

        try {
            int inputType = view.getInputType();
            if (isTextVariation(inputType, InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)) {
                return true;
            }

            // This falls back to the current text, so a field whose content looks like an email
            // address counts even without an email input type. Null or empty text never matches.
            CharSequence text = ViewUtils.getTextOfView(view);
            return text != null && text.length() != 0 && Patterns.EMAIL_ADDRESS.matcher(text).matches();
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }

        return false;
    }

    /**
     * Checks if the given TextView is a credit card number field.
     *
     * @param view The TextView to check.
     * @return true if it's a credit card number field, false otherwise.
     */
    private boolean isCreditCard(TextView view) {
        if (CrashGuard.isDisabled(this)) {
            return false;
        }

        try {
            // If the text is null, the call below throws, which is reported to CrashGuard and ends
            // in false.
            String text = ViewUtils.getTextOfView(view);
            // Whitespace is dropped first, so "4111 1111 1111 1111" is checked as 16 digits.
            String noSpaceText = text.replaceAll("\\s", "");
            int cardDigits = noSpaceText.length();

            // Only 12 to 19 characters can be a card number. Shorter or longer text is rejected
            // before any digit is read.
            if (cardDigits < 12 || cardDigits > 19) {
                return false;
            }

            int checksum = 0;
            boolean alt = false;
            // This is the Luhn check. It scans from the rightmost digit and doubles every second
            // one. Any non-digit ends the check with false.
            for (int i = cardDigits - 1; i >= 0; i--) {
                char toCheck = noSpaceText.charAt(i);
                if (!Character.isDigit(toCheck)) {
                    return false;
                }
                int digit = CharsKt.digitToInt(toCheck);
                if (alt) {
                    digit *= 2;
                    if (digit > 9) {
                        // A doubled digit above 9 has its digits summed: 7 * 2 = 14, and 14 % 10 +
                        // 1 = 5, the same as 1 + 4.
                        digit = (digit % 10) + 1;
                    }
                }
                checksum += digit;
                alt = !alt;
            }
            // The number is valid only when the sum is a multiple of 10.
            return checksum % 10 == 0;
        } catch (Throwable th) {
            CrashGuard.handleThrowable(th, this);
        }

        return false;
    }

    /**
     * Whether the input type is the given text variation: alone, or with the text class and any
     * flags, as fields set it.
     */
    private static boolean isTextVariation(int inputType, int variation) {
        return inputType == variation
                || (inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION))
                        == (InputType.TYPE_CLASS_TEXT | variation);
    }

    /**
     * Singleton instance of SensitiveInputDetector.
     */
    public static final SensitiveInputDetector INSTANCE = new SensitiveInputDetector();

    private SensitiveInputDetector() {
        // Private constructor to enforce singleton pattern.
    }

}
