/*
 * Base callback that passes 13 to its parent and reports mode 9.
 */
package card.validation;

import callback.BaseCallback;

public abstract class MatchedCallback extends BaseCallback {

   public MatchedCallback() {
      super(13);
   }

   @Override
   public int getMode() {
      return 9;
   }
}
