package callbacks;

import com.galratix.games.android.sdk.link.id.DmmGamesLinkIdSdkMainActivity;

/**
 * The Link-ID screen's receiver of SDK callbacks; the screen calls nothing on it.
 */
public final class LinkIdListener {
    public LinkIdListener(DmmGamesLinkIdSdkMainActivity activity) {
    }
}
