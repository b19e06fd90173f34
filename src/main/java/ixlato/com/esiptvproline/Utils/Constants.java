/*
 * One shared, mutable category list; ChannelActivity takes its title from it by position.
 */
package ixlato.com.esiptvproline.Utils;

import ixlato.com.esiptvproline.Model.Categorie;

import java.util.ArrayList;
import java.util.List;

public class Constants {

    public static List<Categorie> CONSTCATEGORIES = new ArrayList<>();
}
