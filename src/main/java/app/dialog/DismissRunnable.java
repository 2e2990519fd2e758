/*
 * Runnable that dismisses the contact sheet whatever t holds; EmailLongClickListener posts it with
 * a 1500 ms delay.
 */
package app.dialog;

public final class DismissRunnable implements Runnable {
    public final int t;
    public final ContactDialog dialog;

    public DismissRunnable(ContactDialog dialog, int t) {
        this.t = t;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (t) {
            case 0: {
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();

            }
        }
    }
}
