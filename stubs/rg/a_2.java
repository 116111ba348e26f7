// Stand-in for an ad SDK's measurement helper: it keeps the Context that activation uses.
package rg;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public class a_2 {
    public AtomicReference<Context> b;
}
