/*
 * Shows the static profile layout with no data or listeners; the empty public constructor is what
 * Android uses to recreate the fragment.
 */
package com.daldabex.ufmg.classificacaoderobson.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldabex.ufmg.classificacaoderobson.R;

public class PerfilFragment extends Fragment {

    public PerfilFragment(){

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_perfil, container, false);
    }
}
