/*
 * Shows a list of categories as the platform's one-line text rows, writing each category's name
 * into the row instead of its toString.
 */
package ixlato.com.esiptvproline.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ixlato.com.esiptvproline.Model.Categorie;

import java.util.List;

public class CoverAdapter extends ArrayAdapter<Categorie> {

    public CoverAdapter(Context context, List<Categorie> categories) {
        super(context, android.R.layout.simple_list_item_1, categories);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView; super reuses
        // convertView when one is passed.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).getNomCategorie());
        return view;
    }
}
