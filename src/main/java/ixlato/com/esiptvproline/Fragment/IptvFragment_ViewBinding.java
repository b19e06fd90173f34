/*
 * Connects IptvFragment's grid field to the view with id gridView1, failing if that view is
 * missing or not a GridView. unbind clears the field and the stored target, and throws
 * IllegalStateException if called a second time.
 */
package ixlato.com.esiptvproline.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ixlato.com.esiptvproline.R;

public class IptvFragment_ViewBinding implements Unbinder {
  private IptvFragment target;

  @UiThread
  public IptvFragment_ViewBinding(IptvFragment target, View source) {
    this.target = target;

    target.grid = Utils.findRequiredViewAsType(source, R.id.gridView1, "field 'grid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IptvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
  }
}
