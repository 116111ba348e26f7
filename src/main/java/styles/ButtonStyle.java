package styles;

/**
 * The terms button's colour styles; TermsButtonTextView picks the colours by constant.
 */
public enum ButtonStyle {
    CONTAINED_PRIMARY, CONTAINED_SECONDARY, CONTAINED_GRAY, OUTLINED_GRAY, OUTLINED_CYAN, OUTLINED_MAGENTA
}
