/*
 * Connects H265Fragment's grid field to the view with id gridView1, failing if that view is
 * missing or not a GridView. unbind nulls the field and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package ixlato.com.esiptvproline.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixlato.com.esiptvproline.R;

public class H265Fragment_ViewBinding implements Unbinder {
  private H265Fragment target;

  @UiThread
  public H265Fragment_ViewBinding(H265Fragment target, View source) {
    this.target = target;

    target.grid = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'grid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H265Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
  }
}
