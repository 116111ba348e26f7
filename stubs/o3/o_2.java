// Stand-in for an ad SDK's accessors of its video controller's state.
package o3;

import android.os.Handler;

import com.bytedance.sdk.openadsdk.core.rp.tV.EO;

public class o_2 {
    public static Object IlO(EO eo) {
        return eo.a;
    }

    public static void IlO(EO eo, boolean buffering) {
        eo.f = buffering;
    }

    public static boolean EO(EO eo) {
        return eo.f;
    }

    public static void IlO(EO eo, long stallTime) {
        eo.g = stallTime;
    }

    public static long tV(EO eo) {
        return eo.g;
    }

    public static long MY(EO eo) {
        return eo.h;
    }

    public static void EO(EO eo, long position) {
        eo.h = position;
    }

    public static long Cc(EO eo) {
        return eo.i;
    }

    public static Handler lEW(EO eo) {
        return eo.j;
    }

    /** Reports an info event. */
    public static void IlO(EO eo, int what, int extra) {
        eo.m.add(new int[]{what, extra});
    }

    /** Reports progress. */
    public static void IlO(EO eo, long position, long duration) {
        eo.n.add(new long[]{position, duration});
    }

    public static void MY(EO eo, long bufferingTime) {
        eo.k = bufferingTime;
    }

    public static long vCE(EO eo) {
        return eo.k;
    }

    /** Ends a buffering spell. */
    public static void Bc(EO eo) {
        eo.l++;
    }
}
