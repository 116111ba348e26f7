// Stands in for the text field library's end-icon delegate and the watcher it adds to the text.
package textfield;

import android.text.TextWatcher;

public class EndIconDelegate {
    public TextWatcher textWatcher;
}
