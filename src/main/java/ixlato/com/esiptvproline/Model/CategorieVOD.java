/*
 * An empty type with no fields or methods; instances hold no state.
 */
package ixlato.com.esiptvproline.Model;

public class CategorieVOD {
}
