package styles;

/**
 * The terms button's text alignment; TermsButtonTextView picks it by ordinal.
 */
public enum GravityStyle {
    CENTER, LEFT
}
