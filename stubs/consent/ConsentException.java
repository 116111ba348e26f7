// Stands in for the consent SDK's internal error, turned into the public FormError.
package consent;

import com.google.android.ump.FormError;

public class ConsentException extends Exception {
    private final int code;

    public ConsentException(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError toFormError() {
        return new FormError(code, getMessage());
    }
}
