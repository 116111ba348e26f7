// Stands in for the games sign-in client's API call body.
package games;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.tasks.Task;

public interface ApiCall {
    Task<Object> execute(f_2 client);
}
