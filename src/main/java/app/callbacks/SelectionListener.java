/*
 * Receives a newly selected index, and a separate action with no arguments.
 */
package app.callbacks;

public interface SelectionListener {
    
    void onIndexChanged(int index);
    void onAction();
    
}
