/*
 * Dispatches a dialog click by the tag fixed at construction, and mS must be the type that tag
 * expects or the cast throws ClassCastException. Tag 0 goes to an AtomicInteger, tag 1 to a
 * LoginActivity, and any other tag to an OptionPicker.
 */
package app.task;

import android.content.DialogInterface;

import com.paypal.android.sdk.payments.LoginActivity;
import com.paypal.android.sdk.payments.PaymentConfirmActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import account.session.FundingOption;
import account.session.OptionListener;
import account.session.PaymentSession;

import payment.OptionPicker;

public final class ClickHandler implements DialogInterface.OnClickListener {
	public final int tag;
	public Object mS;
	
	
	
	public ClickHandler(Object s, int id) {
		this.tag = id;
		this.mS = s;
	}
	
	@Override
	public final void onClick(DialogInterface d, int i) {
		switch (tag) {
		case 0:
			((AtomicInteger)mS).set(i);
			break;
		case 1:
			LoginActivity.i((LoginActivity)mS);
			break;
		
		// The clicked index is stored in the picker and in the activity's state before the
		// listener is told, and it must lie within options or get throws.
		default:
			
				((OptionPicker)this.mS).selection.index = i;
				final PaymentConfirmActivity activity = ((OptionPicker)this.mS).activity;
				final List options = ((OptionPicker)this.mS).options;
				activity.C.getState().selectedIndex = i;
				final PaymentSession session = activity.B;
				final FundingOption option = (FundingOption) options.get(i);
				final OptionListener listener = session.listener;
				if (listener != null) {
					listener.onOptionSelected(activity, option);
				}
			
		}
	}
}
