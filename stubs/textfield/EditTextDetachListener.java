// Stands in for the text field library's listener for an edit text leaving the field.
package textfield;

public class EditTextDetachListener {
    public final EndIconDelegate delegate;

    public EditTextDetachListener(EndIconDelegate delegate) {
        this.delegate = delegate;
    }
}
