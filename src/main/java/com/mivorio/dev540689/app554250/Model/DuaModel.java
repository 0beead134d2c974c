/*
 * Mutable data holder for one dua entry: an integer id, the dua text, its translation, an English
 * meaning and reference, and a favourite flag. The fields are package-private and there is no
 * constructor. A new instance therefore starts with id 0, null strings and isFavorite false until
 * the setters fill it.
 */
package com.mivorio.dev540689.app554250.Model;

public class DuaModel {
    int id;
    String dua, translation;
    String enMeaning;
    String enReference;
    boolean isFavorite;

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDua() {
        return dua;
    }

    public void setDua(String dua) {
        this.dua = dua;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getEnMeaning() {
        return enMeaning;
    }

    public void setEnMeaning(String enMeaning) {
        this.enMeaning = enMeaning;
    }

    public String getEnReference() {
        return enReference;
    }

    public void setEnReference(String enReference) {
        this.enReference = enReference;
    }
}
