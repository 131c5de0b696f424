/*
 * Turns six obstetric answers, picked in radio groups, into a group code through a fixed decision
 * tree, shows that group's label and two images, and saves a record to Firebase when the floating
 * button is pressed. Each group's listener stores a short option code that classificaGrupo
 * branches on and a readable text that goes into the saved record, then resets the display and
 * re-runs the tree. The field grupo carries the result between the tree, the save and the
 * confirmation dialog, with "0" meaning no group reached. A press saves first, then clears every
 * answer, code and grupo.
 */
package com.daldabex.ufmg.classificacaoderobson.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.daldabex.ufmg.classificacaoderobson.R;
import com.daldabex.ufmg.classificacaoderobson.activity.DialogClassificacaoActivity;
import com.daldabex.ufmg.classificacaoderobson.model.Classificacao;

public class ClassificacaoFragment extends Fragment {

    /**
     * Each group answers one question; its listener in verificaRadioButton is the only place its
     * option code is set, and the button handler is the only place it is cleared.
     */
    private RadioGroup tg, ef, qp, ig, cp, ao;
    private RadioButton tg1, tg2, ef1, ef2, ef3, qp1, qp2, ig1, ig2, cp1, cp2, cp3, ao1, ao2;
    private ImageView gravida, imgGrupo;
    private TextView classificacao;
    /**
     * Option codes read by classificaGrupo; an empty string matches no branch, so an unanswered
     * question stops the tree at "0" unless an earlier answer already decides, as tgOption "m"
     * gives "8" with nothing else chosen.
     */
    private String tgOption = "", efOption = "", qpOption = "", igOption = "", cpOption = "", aoOption = "";
    /**
     * Current result: "0" or empty means unclassified, otherwise one of "1" to "10", "5.1" or
     * "5.2"; saving and the dialog both test for this.
     */
    private String grupo = "0";
    /**
     * Readable answers stored in the record; a listener sets its field back to "Não informado"
     * whenever its group reports no known checked button.
     */
    private String tipoGestacao = "Não informado", estfetal = "Não informado", quantPartos = "Não informado",
            idadeGest = "Não informado", quantCesarea = "Não informado", admObstetrica = "Não informado";
    /**
     * Root reference, used here only to create push keys for new records.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_classificacao, container, false);

        gravida = view.findViewById(R.id.imgGravida);
        imgGrupo = view.findViewById(R.id.imgGrupo);
        classificacao = view.findViewById(R.id.txtClassificacao);

        tg = view.findViewById(R.id.radioGroupTipogest);
        ef = view.findViewById(R.id.radioGroupestFetal);
        qp = view.findViewById(R.id.radioGroupqtParto);
        ig = view.findViewById(R.id.radioGroupidGest);
        cp = view.findViewById(R.id.radioGroupqtCesarea);
        ao = view.findViewById(R.id.radioGroupadObst);

        tg1 = view.findViewById(R.id.mult);
        tg2 = view.findViewById(R.id.uni);
        ef1 = view.findViewById(R.id.cefa);
        ef2 = view.findViewById(R.id.ano);
        ef3 = view.findViewById(R.id.pel);
        qp1 = view.findViewById(R.id.nul);
        qp2 = view.findViewById(R.id.multi);
        ig1 = view.findViewById(R.id.mai);
        ig2 = view.findViewById(R.id.men);
        cp1 = view.findViewById(R.id.nen);
        cp2 = view.findViewById(R.id.uma);
        cp3 = view.findViewById(R.id.var);
        ao1 = view.findViewById(R.id.esp);
        ao2 = view.findViewById(R.id.ind);

        FloatingActionButton fabclass = view.findViewById(R.id.fabClassificar);
        fabclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving must come before the clears: each clearCheck reports -1 to its group's
                // listener, which rewrites the readable text to "Não informado", so a later save
                // would lose the answers.
                gravaClassificacao();
                tg.clearCheck();
                ef.clearCheck();
                qp.clearCheck();
                ig.clearCheck();
                cp.clearCheck();
                ao.clearCheck();

                // The -1 branches leave the option codes untouched, so they are emptied here and
                // the next tree run starts from no answers.
                tgOption = "";
                efOption = "";
                qpOption = "";
                igOption = "";
                cpOption = "";
                aoOption = "";

                // The clears re-ran the tree while the codes were still set, so grupo here matches
                // the value the save tested, and the dialog appears only when a record was built.
                if (!grupo.equals("0") && !grupo.equals("")) {
                    DialogClassificacaoActivity dialogClas = new DialogClassificacaoActivity(getContext());
                    dialogClas.show();
                }

                // Reset after the dialog so a second press with no new answers saves nothing and
                // shows nothing; limpaClassificacao follows because the tree runs set off by the
                // clears redrew the old group.
                grupo = "0";
                limpaClassificacao();
            }
        });

        // The listeners use the groups found above, so they are attached only after every
        // findViewById.
        verificaRadioButton();

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds a record from grupo and the six readable answers only when a group was reached;
     * descricao and gestante are set to empty strings, and persisting is left to salvar.
     */
    private void gravaClassificacao() {
        if (!grupo.equals("0") && !grupo.equals("")) {
            Classificacao c = new Classificacao();

            // push().getKey() generates a unique, time-ordered key on the client without writing
            // anything at the "classificacoes" path.
            String firebaseKey = reference.getDatabase().getReference().child("classificacoes").push().getKey();
            c.setId(firebaseKey);
            c.setDescricao("");
            c.setGestante("");
            c.setGrupo(grupo);
            c.setTipoGestacao(tipoGestacao);
            c.setEstfetal(estfetal);
            c.setQuantPartos(quantPartos);
            c.setIdadeGest(idadeGest);
            c.setQuantCesarea(quantCesarea);
            c.setAdmObstetrica(admObstetrica);

            c.salvar();
        }
    }


    private void limpaBloqueiaRadio(){
    }

    /**
     * Puts the display back to the unclassified text and default images; it does not touch grupo
     * or any answer.
     */
    private void limpaClassificacao(){
        classificacao.setText("Não Classificado");
        gravida.setImageDrawable(getResources().getDrawable(R.drawable.unnamed));
        imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.help));
    }

    /**
     * Each listener maps the checked id to an option code and a readable text; any other id,
     * including -1 from clearCheck, only resets the text. It clears the display before classifying
     * because classificaGrupo redraws only when it reaches a group, so an incomplete answer set
     * must already show as unclassified.
     */
    public void verificaRadioButton() {
        tg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.mult) {
                    tgOption = "m";
                    tipoGestacao = "Múltipla";
                } else if(checkedId == R.id.uni){
                    tgOption = "u";
                    tipoGestacao = "Única";
                } else {
                    tipoGestacao = "Não informado";
                }
                limpaClassificacao();
                classificaGrupo();
            }
        });

        ef.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.cefa){
                    efOption = "c";
                    estfetal = "Cefálica";
                } else if(checkedId == R.id.ano){
                    efOption = "a";
                    estfetal = "Anormal";
                } else if (checkedId == R.id.pel){
                    efOption = "p";
                    estfetal = "Pélvica";
                } else {
                    estfetal = "Não informado";
                }
                limpaClassificacao();
                classificaGrupo();
            }
        });

        qp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.nul){
                    qpOption = "n";
                    quantPartos = "Nulípara";
                } else if (checkedId == R.id.multi){
                    qpOption = "m";
                    quantPartos = "Multípara";
                } else {
                    quantPartos = "Não informado";
                }
                limpaClassificacao();
                classificaGrupo();
            }
        });

        ig.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.mai){
                    igOption = "ma";
                    idadeGest = "Maior ou igual à 37 semanas";
                } else if (checkedId == R.id.men){
                    igOption = "me";
                    idadeGest = "Menor ou igual à 36 semanas";
                } else {
                    idadeGest = "Não informado";
                }
                limpaClassificacao();
                classificaGrupo();
            }
        });

        cp.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.nen){
                    cpOption = "n";
                    quantCesarea = "Nenhuma";
                } else if (checkedId == R.id.uma){
                    cpOption = "u";
                    quantCesarea = "Apenas uma";
                } else if (checkedId == R.id.var){
                    cpOption = "m";
                    quantCesarea = "Mais de uma";
                } else {
                    quantCesarea = "Não informado";
                }
                limpaClassificacao();
                classificaGrupo();
            }
        });

        ao.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.esp){
                    aoOption = "e";
                    admObstetrica = "TP Espontâneo";
                } else if (checkedId == R.id.ind){
                    aoOption = "i";
                    admObstetrica = "TP Induzido";
                } else {
                    admObstetrica = "Não informado";
                }
                limpaClassificacao();
                classificaGrupo();
            }
        });
    }

    /**
     * Tests tgOption first, then efOption; under "c" it goes on to igOption, cpOption, then
     * qpOption and aoOption, while under "p" only qpOption matters. Example: "u", "c", "ma", "n",
     * qp "m", ao "i" reaches "4"; "u" with "p" and qp "n" reaches "6". Any path that stops early
     * leaves grupo at "0" and, apart from the empty-efOption branch, draws nothing.
     */
    public void classificaGrupo(){
        // Reset first so a group from earlier answers does not survive when the new answers reach
        // no leaf.
        grupo = "0";
        if (tgOption.equals("m")){
            grupo = "8";
            concluiClassificacao(grupo);
        } else if (tgOption.equals("u")){
            if (efOption.equals("a")){
                grupo = "9";
                concluiClassificacao(grupo);
            } else if (efOption.equals("c")){
                if (igOption.equals("me")){
                    grupo = "10";
                    concluiClassificacao(grupo);
                } else if (igOption.equals("ma")){
                    // One previous cesarean ("u") or more than one ("m") decides on its own as
                    // "5.1" or "5.2"; with none ("n") the result depends on both qpOption and
                    // aoOption.
                    if (cpOption.equals("u")){
                        grupo = "5.1";
                        concluiClassificacao(grupo);
                    } else if (cpOption.equals("m")) {
                        grupo = "5.2";
                        concluiClassificacao(grupo);
                    } else if (cpOption.equals("n")) {
                        if (qpOption.equals("n")) {
                            if (aoOption.equals("e")) {
                                grupo = "1";
                                concluiClassificacao(grupo);
                            } else if (aoOption.equals("i")) {
                                grupo = "2";
                                concluiClassificacao(grupo);
                            }
                        } else if (qpOption.equals("m")) {
                            if (aoOption.equals("e")) {
                                grupo = "3";
                                concluiClassificacao(grupo);
                            } else if (aoOption.equals("i")) {
                                grupo = "4";
                                concluiClassificacao(grupo);
                            }
                        }
                    }
                }
            } else if (efOption.equals("p")){
                if (qpOption.equals("n")){
                    grupo = "6";
                    concluiClassificacao(grupo);
                } else if (qpOption.equals("m")){
                    grupo = "7";
                    concluiClassificacao(grupo);
                }
            } else {
                grupo = "0";
                limpaClassificacao();
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void concluiClassificacao(String grupo){
        switch (grupo){
            case "1": classificacao.setText("Cesárea Muito Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo1));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo1));
                limpaBloqueiaRadio();
                break;
            case "2": classificacao.setText("Cesárea Muito Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo2));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo2));
                limpaBloqueiaRadio();
                break;
            case "3": classificacao.setText("Cesárea Muito Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo3));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo3));
                limpaBloqueiaRadio();
                break;
            case "4": classificacao.setText("Cesárea Muito Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo4));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo4));
                limpaBloqueiaRadio();
                break;
            case "5.1": classificacao.setText("Cesárea Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo5));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo51));
                limpaBloqueiaRadio();
                break;
            case "5.2": classificacao.setText("Cesárea Pouco Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo5));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo52));
                limpaBloqueiaRadio();
                break;
            case "6": classificacao.setText("Cesárea Pouco Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo6));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo6));
                limpaBloqueiaRadio();
                break;
            case "7": classificacao.setText("Cesárea Pouco Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo7));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo7));
                limpaBloqueiaRadio();
                break;
            case "8": classificacao.setText("Cesárea Pouco Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo8));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo8));
                limpaBloqueiaRadio();
                break;
            case "9": classificacao.setText("Cesárea Pouco Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo9));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo9));
                limpaBloqueiaRadio();
                break;
            case "10": classificacao.setText("Cesárea Pouco Evitável");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.grupo10));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.imggrupo10));
                limpaBloqueiaRadio();
                break;
            default:
                classificacao.setText("Não Classificado");
                gravida.setImageDrawable(getResources().getDrawable(R.drawable.unnamed));
                imgGrupo.setImageDrawable(getResources().getDrawable(R.drawable.help));
                break;
        }
    }
}
