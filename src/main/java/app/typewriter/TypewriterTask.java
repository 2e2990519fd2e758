/*
 * Replaces the text shown by a typewriter animation and restarts it. Old and new text are paired
 * character by character, the new text's height is measured, and the duration is scaled by text
 * length. The animator is then restarted from 0 to 1.
 */
package app.typewriter;

import android.graphics.Rect;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;

import app.textanim.CharMatch;

public final class TypewriterTask implements Runnable {
    public final TypewriterState state;
    public final CharSequence text;

    public TypewriterTask(TypewriterState state, String text) {
        this.state = state;
        this.text = text;
    }

    @Override
    public final void run() {
        TypewriterState state = this.state;
        CharSequence text = this.text;
        // Read before setText, so it reflects the old text's layout.
        state.oldStartX = state.textView.getLayout().getLineLeft(0);
        TextView textView = state.textView;
        textView.setText(text);
        // The previous text must be saved before state.text is overwritten.
        state.oldText = state.text;
        state.text = text;
        state.prepareAnimate();
        ArrayList matches = state.matches;
        matches.clear();
        CharSequence oldStr = state.oldText;
        CharSequence newStr = state.text;
        ArrayList result = new ArrayList();
        HashSet<Integer> matchedIndices = new HashSet<Integer>();
        // Pair each old character with the first unused equal character of the new text
        for (int i = 0; i < oldStr.length(); i++) {
            char c = oldStr.charAt(i);
            for (int j = 0; j < newStr.length(); j++) {
                if (!matchedIndices.contains(j) && c == newStr.charAt(j)) {
                    matchedIndices.add(j);
                    CharMatch match = new CharMatch();
                    match.oldIndex = i;
                    match.newIndex = j;
                    result.add(match);
                    break;
                }
            }
        }
        matches.addAll(result);
        Rect bounds = new Rect();
        state.paint.getTextBounds(state.text.toString(), 0, state.text.length(), bounds);
        state.textHeight = bounds.height();
        int length = state.text.length();
        // Empty text counts as length 1, so its duration is the base 300 ms.
        if (length <= 0) {
            length = 1;
        }
        float steps = state.stepSize;
        float base = state.baseDuration;
        // For example, length 5 gives 4 * (300 / 20) + 300 = 360 ms.
        state.duration = (long) (((length - 1) * (base / steps)) + base);
        // Cancelling first makes a running animation restart from 0 instead of continuing.
        state.animator.cancel();
        state.animator.setFloatValues(0.0f, 1.0f);
        state.animator.setDuration(state.duration);
        state.animator.start();
    }
}
