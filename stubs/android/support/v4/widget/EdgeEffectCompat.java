package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.EdgeEffect;

/**
 * Substituto (stubs/) do EdgeEffectCompat da biblioteca de suporte, chamado pelo GraphView:
 * entrega cada chamada ao EdgeEffect do framework.
 */
public class EdgeEffectCompat {
    private final EdgeEffect efeito;

    public EdgeEffectCompat(Context context) {
        efeito = new EdgeEffect(context);
    }

    public void setSize(int largura, int altura) {
        efeito.setSize(largura, altura);
    }

    public boolean isFinished() {
        return efeito.isFinished();
    }

    public boolean onPull(float deltaDistance) {
        efeito.onPull(deltaDistance);
        return true;
    }

    public boolean onRelease() {
        efeito.onRelease();
        return efeito.isFinished();
    }

    public boolean draw(Canvas canvas) {
        return efeito.draw(canvas);
    }
}
