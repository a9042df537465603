package garteto;

/**
 * A form field under a key; subclasses copy and validate it.
 */
public abstract class FormField {
    public final String key;
    public final boolean required;

    public FormField(String key, boolean required) {
        this.key = key;
        this.required = required;
    }

    /**
     * key and required are final, so a changed field is returned as a new FormField.
     */
    public abstract FormField copyWith(String str);

    public abstract void validate();
}
