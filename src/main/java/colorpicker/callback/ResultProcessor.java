package colorpicker.callback;

import java.util.ArrayList;

import dispatch.OnClickDispatcher;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * Called with the dispatcher, the selected item and the untyped list of selected items.
 */
public interface ResultProcessor {
    void process(OnClickDispatcher processor,
                 LocalMedia selectedMediaItem,
                 ArrayList selectedMediaItemList);
}
