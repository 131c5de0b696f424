/*
 * Data holder that Firebase fills from the "classificacoes" node, one field per child key of the
 * same name. Group 5 is split into grupo51 and grupo52. Every value is a count stored as a string:
 * Classificacao.salvar increments it and RankingFragment parses it with Integer.parseInt.
 * Firebase's mapper builds the object through the implicit no-argument constructor and these
 * setters.
 */
package com.daldabex.ufmg.classificacaoderobson.model;

public class QuantGrupo {

    /**
     * A child that is absent from the database leaves its field null.
     */
    private String grupo1, grupo2, grupo3, grupo4, grupo51, grupo52, grupo6, grupo7, grupo8, grupo9, grupo10, canceladas;

    /**
     * The order of the accessors has no effect, since Firebase matches them by name.
     */
    public String getGrupo4() {
        return grupo4;
    }

    public void setGrupo4(String grupo4) {
        this.grupo4 = grupo4;
    }

    public String getGrupo1() {
        return grupo1;
    }

    public void setGrupo1(String grupo1) {
        this.grupo1 = grupo1;
    }

    public String getGrupo2() {
        return grupo2;
    }

    public void setGrupo2(String grupo2) {
        this.grupo2 = grupo2;
    }

    public String getGrupo3() {
        return grupo3;
    }

    public void setGrupo3(String grupo3) {
        this.grupo3 = grupo3;
    }

    public String getGrupo51() {
        return grupo51;
    }

    public void setGrupo51(String grupo51) {
        this.grupo51 = grupo51;
    }

    public String getGrupo52() {
        return grupo52;
    }

    public void setGrupo52(String grupo52) {
        this.grupo52 = grupo52;
    }

    public String getGrupo6() {
        return grupo6;
    }

    public void setGrupo6(String grupo6) {
        this.grupo6 = grupo6;
    }

    public String getGrupo7() {
        return grupo7;
    }

    public void setGrupo7(String grupo7) {
        this.grupo7 = grupo7;
    }

    public String getGrupo8() {
        return grupo8;
    }

    public void setGrupo8(String grupo8) {
        this.grupo8 = grupo8;
    }

    public String getGrupo9() {
        return grupo9;
    }

    public void setGrupo9(String grupo9) {
        this.grupo9 = grupo9;
    }

    public String getGrupo10() {
        return grupo10;
    }

    public void setGrupo10(String grupo10) {
        this.grupo10 = grupo10;
    }

    /**
     * Mapped like the group counts, but RankingFragment neither reads nor plots it.
     */
    public String getCanceladas() {
        return canceladas;
    }

    public void setCanceladas(String canceladas) {
        this.canceladas = canceladas;
    }
}
