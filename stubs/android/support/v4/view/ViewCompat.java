package android.support.v4.view;

import android.view.View;

/**
 * Substituto (stubs/) do ViewCompat da biblioteca de suporte, chamado pelo GraphView:
 * entrega a chamada à View do framework.
 */
public class ViewCompat {
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
