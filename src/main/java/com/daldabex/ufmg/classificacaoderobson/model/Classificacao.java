/*
 * Holds one classification record and stores it in the Firebase Realtime Database. salvar writes
 * the whole object under usuarios/<encoded e-mail>/classificacoes/<id>. It then adds one to the
 * string counter for its group under classificacoes, the same node RankingFragment charts. The
 * getters and setters are what Firebase uses to turn the object into stored fields.
 */
package com.daldabex.ufmg.classificacaoderobson.model;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.daldabex.ufmg.classificacaoderobson.config.ConfiguracaoFirebase;
import com.daldabex.ufmg.classificacaoderobson.helper.Base64Custom;
import com.daldabex.ufmg.classificacaoderobson.helper.UsuarioFirebase;

public class Classificacao {
    private String id;
    private String grupo;
    private String descricao;

    private String gestante;

    private String tipoGestacao;
    private String estfetal;
    private String quantPartos;
    private String idadeGest;
    private String quantCesarea;
    private String admObstetrica;

    /**
     * Requires a signed-in user with an e-mail, and id and grupo already set. setValue(this)
     * serializes the object through its public getters.
     */
    public void salvar(){
        //Referênciar o firebase
        String idUsuario = Base64Custom.codificarBase64(UsuarioFirebase.getUsuarioAtual().getEmail());
        DatabaseReference firebase = ConfiguracaoFirebase.getFirebaseDatabase();

        // The current user's e-mail, passed through Base64Custom, is the key of that user's node.
        // getId() is the key of this record, so saving again with the same id replaces the earlier
        // record.
        firebase.child("usuarios")
                .child(idUsuario)
                .child("classificacoes")
                .child(getId())
                .setValue(this);

        //Soma um à contagem do grupo (o grupo 5.1 conta em grupo51)
        final DatabaseReference quantGrupo = firebase.child("classificacoes")
                .child("grupo" + getGrupo().replace(".", ""));
        // The counter is kept as a string, so the callback reads it once, parses it, adds one and
        // writes it back. For example, "4" becomes "5". The read and the write are two separate
        // database calls. Group "10" maps to key grupo10 by the same rule.
        quantGrupo.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                int quant = Integer.parseInt(dataSnapshot.getValue(String.class));
                quantGrupo.setValue(String.valueOf(quant + 1));
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * The plain accessors below, paired by field name, set the keys under which each field is
     * stored.
     */
    public String getGestante() {
        return gestante;
    }

    public void setGestante(String gestante) {
        this.gestante = gestante;
    }

    public String getTipoGestacao() {
        return tipoGestacao;
    }

    public void setTipoGestacao(String tipoGestacao) {
        this.tipoGestacao = tipoGestacao;
    }

    public String getEstfetal() {
        return estfetal;
    }

    public void setEstfetal(String estfetal) {
        this.estfetal = estfetal;
    }

    public String getQuantPartos() {
        return quantPartos;
    }

    public void setQuantPartos(String quantPartos) {
        this.quantPartos = quantPartos;
    }

    public String getIdadeGest() {
        return idadeGest;
    }

    public void setIdadeGest(String idadeGest) {
        this.idadeGest = idadeGest;
    }

    public String getQuantCesarea() {
        return quantCesarea;
    }

    public void setQuantCesarea(String quantCesarea) {
        this.quantCesarea = quantCesarea;
    }

    public String getAdmObstetrica() {
        return admObstetrica;
    }

    public void setAdmObstetrica(String admObstetrica) {
        this.admObstetrica = admObstetrica;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGrupo() {
        return grupo;
    }

    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
