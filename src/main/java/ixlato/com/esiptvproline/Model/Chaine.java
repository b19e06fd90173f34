/*
 * A channel record of a name and a stream url that can travel in an Intent as a Parcelable. Its
 * toString gives the name, so list rows show it.
 */
package ixlato.com.esiptvproline.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class Chaine implements Parcelable {

    private String nomChaine;
    private String urlChaine;

    /**
     * Reads the fields in the order writeToParcel writes them, name then url; if one order
     * changes, the other must change with it.
     */
    protected Chaine(Parcel in) {
        nomChaine = in.readString();
        urlChaine = in.readString();
    }

    public static final Creator<Chaine> CREATOR = new Creator<Chaine>() {
        @Override
        public Chaine createFromParcel(Parcel in) {
            return new Chaine(in);
        }

        @Override
        public Chaine[] newArray(int size) {
            return new Chaine[size];
        }
    };

    public String getUrlChaine() {
        return urlChaine;
    }

    @Override
    public String toString() {
        return nomChaine;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nomChaine);
        dest.writeString(urlChaine);
    }
}
