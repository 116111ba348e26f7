// Stands in for the attribution SDK's attribution response, with the deeplink it carries.
package app.task;

import android.net.Uri;

public class AttributionResponse extends ResponseData {
    public Uri deeplink;
}
