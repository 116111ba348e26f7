// Stands in for a font loader and the callback waiting for its typeface.
package fonts;

import typeface.TypefaceCallback;

public class FontLoader {
    public TypefaceCallback callback;
}
