// Stands in for the text field library's dropdown-menu end icon: its checked icon and popup flag.
package textfield;

public class DropdownMenuDelegate extends EndIconDelegate {
    public boolean popupShowing;
    public boolean iconChecked;

    public void setIconChecked(boolean checked) {
        iconChecked = checked;
    }
}
