package callback;

/**
 * Receives the cover picked in the cover sheet, through ImagePickCallbackRegistry; each method
 * does nothing unless overridden.
 */
public abstract class ImagePickCallback {

    /** A stored image (Table_Image uuid) was picked. */
    public void onImageSelected(String imageUuid) {
    }

    /** A gradient, as "#AARRGGBB" strings, was picked. */
    public void onGradientsChanged(String[] colors) {
    }
}
