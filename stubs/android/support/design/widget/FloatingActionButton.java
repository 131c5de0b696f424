package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * Substituto (stubs/) do FloatingActionButton da biblioteca de design, que nenhum
 * repositório daqui serve: um ImageButton que um layout pode inflar.
 */
public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
