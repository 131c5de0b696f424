/*
 * Shows the project information screen. Tapping the sismater text opens a fixed web page in
 * whatever app handles ACTION_VIEW for that URI.
 */
package com.daldabex.ufmg.classificacaoderobson.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldabex.ufmg.classificacaoderobson.R;

/**
 * A simple {@link Fragment} subclass.
 */
public class SobreProjetoFragment extends Fragment {
    private TextView sismater;

    public SobreProjetoFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_sobre_projeto, container, false);

        // The view is looked up in the freshly inflated layout, before it is returned, so the
        // click listener is attached on every onCreateView.
        sismater = view.findViewById(R.id.txtSismater);



        sismater.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // The path is already percent-encoded, so Uri.parse keeps it as written.
                Uri uri = Uri.parse("https://sites.google.com/view/sismater/p%C3%A1gina-inicial");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        return view;
    }
}
