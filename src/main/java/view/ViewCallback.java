/*
 * A single-method callback that receives a View, so a lambda can implement it.
 */
package view;

import android.view.View;

public interface ViewCallback {
  void accept(View view);
}
