/*
 * Holds attribute-id arrays for reading styled attributes: a fixed numeric list, the app's
 * TextAppearance styleable, and a single letterSpacing attribute.
 */
package garteto;

import da.bangla.literature.R;

/**
 * Attributes of a Styleable
 */
public final class StyleableAttrs {

    /**
     * The ids are in ascending order, which obtainStyledAttributes expects.
     */
    public static final int[] ATTRS = {16842948, 16842987, 16842993, 2130903406, 2130903407, 2130903408, 2130903409,
            2130903410, 2130903533, 2130903788, 2130903832, 2130903843};

    public static final int[] TEXT_APPEARANCE = R.styleable.TextAppearance;

    public static final int[] MATERIAL_TEXT_APPEARANCE = {android.R.attr.letterSpacing};
}
