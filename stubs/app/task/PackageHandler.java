// Stands in for the attribution SDK's package handler: sends its queued packages, in order, to
// the first base URL; a package that fails stays queued.
package app.task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PackageHandler {
    public final SdkLogger logger = new SdkLogger();
    public final List<ActivityPackage> packageQueue = new ArrayList<>();

    public void processQueue() {
        List<String> baseUrls = NetworkUtil.baseUrls();
        if (baseUrls.isEmpty()) {
            logger.log("No base url, " + packageQueue.size() + " packages kept");
            return;
        }
        while (!packageQueue.isEmpty()) {
            ActivityPackage first = packageQueue.get(0);
            try {
                NetworkUtil.sendPackage(baseUrls.get(0) + first.path, first, packageQueue.size() - 1);
            } catch (IOException e) {
                logger.logFormat("Package %s failed: %s", first.path, e);
                return;
            }
            packageQueue.remove(0);
        }
    }
}
