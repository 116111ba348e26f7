// Stands in for the ad SDK's video player proxy: prepare starts the player thread, whose Handler
// keeps the surface (message 111) and the data source (message 107) it is given.
package media;

import android.os.Handler;
import android.os.HandlerThread;

public class VideoPlayerProxy {
    private Handler handler;
    public volatile Object surface;
    public volatile Object source;

    public static void prepare(VideoPlayerProxy player) {
        synchronized (player) {
            if (player.handler == null) {
                HandlerThread thread = new HandlerThread("video-player");
                thread.start();
                player.handler = new Handler(thread.getLooper(), message -> {
                    if (message.what == 111) {
                        player.surface = message.obj;
                    } else if (message.what == 107) {
                        player.source = message.obj;
                    }
                    return true;
                });
            }
        }
    }

    public static Handler getHandler(VideoPlayerProxy player) {
        synchronized (player) {
            return player.handler;
        }
    }
}
