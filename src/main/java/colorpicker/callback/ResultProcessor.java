/*
 * Callback contract that takes an OnClickDispatcher, one selected MediaItem and a raw list of
 * selected items.
 */
package colorpicker.callback;

import java.util.ArrayList;

import dispatch.OnClickDispatcher;
import media.MediaItem;

public interface ResultProcessor {
    void process(OnClickDispatcher processor,
                 MediaItem selectedMediaItem,
                 ArrayList selectedMediaItemList);
}
