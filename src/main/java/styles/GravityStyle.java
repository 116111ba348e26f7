package styles;

/**
 * The terms button's text alignment; TermsButtonTextView picks it by constant.
 */
public enum GravityStyle {
    CENTER, LEFT
}
