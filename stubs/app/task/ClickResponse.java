// Stands in for the attribution SDK's answer to an sdk_click package, with the install-referrer
// details copied onto it.
package app.task;

public class ClickResponse extends ResponseData {
    public int trackingState;
    public long clickTimeSeconds = -1;
    public long installBeginSeconds = -1;
    public long clickTimeServerSeconds = -1;
    public long installBeginServerSeconds = -1;
    public String referrer;
    public String installVersion;
    public String referrerApi;
    public Boolean instantApp;
    public boolean fromInstallReferrer;
}
