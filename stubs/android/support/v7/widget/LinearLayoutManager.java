package android.support.v7.widget;

import android.content.Context;

/** Substituto (stubs/) do LinearLayoutManager da biblioteca de suporte: linhas uma abaixo da outra. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) {
    }
}
