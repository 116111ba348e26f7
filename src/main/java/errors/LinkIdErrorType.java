package errors;

import com.wgame.resqrush.global.R;

/**
 * Link-ID errors, each with the message the error dialog shows.
 */
public enum LinkIdErrorType {
    PROFILE_REGISTER_CANCEL(R.string.error_profile_register_cancel);

    public final int messageId;

    LinkIdErrorType(int messageId) {
        this.messageId = messageId;
    }
}
