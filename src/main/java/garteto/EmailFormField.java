/*
 * Email form field keyed as "email" plus a suffix; copies reset the flag to false, and validation
 * does nothing.
 */
package garteto;

public class EmailFormField extends FormField {

    public EmailFormField(String str, boolean z) {
        super("email" + str, z);
    }

    @Override
    public FormField copyWith(String str) {
        return new EmailFormField(str, false);
    }

    @Override
    public void validate() {
    }
}
