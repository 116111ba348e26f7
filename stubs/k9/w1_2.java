// Stand-in for an analytics SDK's trigger handler: records the registration and its thread.
package k9;

import java.util.concurrent.CountDownLatch;

public class w1_2 {
    /** Counts down once the trigger is registered. */
    public final CountDownLatch a = new CountDownLatch(1);
    public volatile Thread b;

    public void c() {
        b = Thread.currentThread();
        a.countDown();
    }
}
