// Stands in for the consent SDK's form web view.
package consent;

import android.content.Context;
import android.webkit.WebView;

public class ConsentWebView extends WebView {
    public ConsentWebView(Context context) {
        super(context);
    }
}
