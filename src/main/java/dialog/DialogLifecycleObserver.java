package dialog;

import callback.ImagePickCallback;
import com.valrovia.todo.Days.Day_dialog_selectCover;

/**
 * Closes the cover sheet once a cover (a stored image or a gradient) is picked in it. The sheet
 * keeps it on ImagePickCallbackRegistry from its creation to its destruction.
 */
public final class DialogLifecycleObserver extends ImagePickCallback {
    public final Day_dialog_selectCover dialog;

    public DialogLifecycleObserver(Day_dialog_selectCover dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onImageSelected(String imageUuid) {
        dialog.dismiss();
    }

    @Override
    public void onGradientsChanged(String[] colors) {
        dialog.dismiss();
    }
}
