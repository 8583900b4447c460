/*
 * An item that can be switched on or off and wraps an object.
 */
package gls.outils.ui.checkboxlist;

public interface CanEnable {
    boolean isEnabled();
    void setEnabled(boolean enabled);
    Object getObject();
}
