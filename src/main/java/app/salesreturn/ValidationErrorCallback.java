package app.salesreturn;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdato.calbebex.ui.LoginActivity;

import kotlin.jvm.functions.Function1;

/**
 * kind, fixed by the constructor, picks the branch. 0 shows the error in the fragment's TextView
 * and marks the form invalid. 1 sets it on the login field, clears requestInProgress and hides loading.
 * value must be a String.
 */
public final class ValidationErrorCallback implements Function1 {
	public final int kind;
	public final Object owner;
	public final Object view;

	@Override
	public final Object invoke(Object value) {
		switch (this.kind) {
			case 0: {
				AttributeFragment fragment = (AttributeFragment) this.owner;
				TextView errorView = (TextView) this.view;
				String error = (String) value;

				errorView.setVisibility(View.VISIBLE);
				errorView.setText(error);
				fragment.valid = false;
				return null;
			}
			// Also covers kind 1; the casts rely on the owner and view pairing each constructor
			// enforces.
			default: {
				LoginActivity activity = (LoginActivity) this.owner;
				TextInputLayout layout = (TextInputLayout) this.view;
				String error = (String) value;

				layout.setError(error);
				activity.requestInProgress = false;
				activity.showProgress(false);
				return null;
			}
		}
	}

	public ValidationErrorCallback(LoginActivity owner, TextInputLayout view) {
		this.kind = 1;
		this.owner = owner;
		this.view = view;
	}

	public ValidationErrorCallback(AttributeFragment owner, TextView view) {
		this.kind = 0;
		this.owner = owner;
		this.view = view;
	}
}
