// Stand-in for WorkManager's Worker (an AAR here): the work and the future that takes its outcome.
package androidx.work;

public abstract class Worker {
    /** The outcome of one run: a result or a failure, the first one set wins. */
    public static class Outcome {
        public o2.l_2 a;
        public Throwable b;
        private boolean done;

        public synchronized boolean i(o2.l_2 result) {
            if (done) {
                return false;
            }
            done = true;
            a = result;
            return true;
        }

        public synchronized boolean j(Throwable failure) {
            if (done) {
                return false;
            }
            done = true;
            b = failure;
            return true;
        }
    }

    public Outcome h = new Outcome();

    public abstract o2.l_2 doWork();
}
