// Stands in for the install-referrer service's binder interface.
package com.google.android.gms.internal.measurement;

import android.os.IInterface;

public interface i0_2 extends IInterface {
}
