// Stands in for the text field library's dropdown popup callback.
package textfield;

public class DropdownPopupCallback {
    public final EndIconDelegate delegate;

    public DropdownPopupCallback(EndIconDelegate delegate) {
        this.delegate = delegate;
    }
}
