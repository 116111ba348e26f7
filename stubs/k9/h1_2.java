// Stand-in for an analytics SDK's root: its configuration, utilities, trigger handler and logger,
// with the readiness checks for each.
package k9;

import java.util.HashSet;
import java.util.Set;

public class h1_2 {
    public static class Config {
        public boolean a;
        /** Flags switched on. */
        public final Set<Object> b = new HashSet<>();

        public boolean V0() {
            return a;
        }

        public boolean S0(String appId, Object flag) {
            return b.contains(flag);
        }
    }

    public Config i = new Config();
    public o3_2 n;
    public w1_2 r;
    public k0_2 k;

    public static void b(o3_2 component) {
        ready(component);
    }

    public static void c(w1_2 component) {
        ready(component);
    }

    public static void d(k0_2 component) {
        ready(component);
    }

    private static void ready(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
