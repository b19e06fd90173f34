/*
 * Holds a category's numeric id and display name, readable through getters only.
 */
package ixlato.com.esiptvproline.Model;

public class Categorie {

    private int idCategorie;
    private String nomCategorie;

    public int getIdCategorie() {
        return idCategorie;
    }

    public String getNomCategorie() {
        return nomCategorie;
    }
}
