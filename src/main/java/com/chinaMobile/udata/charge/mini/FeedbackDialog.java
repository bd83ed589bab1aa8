/*
 * Two stacked fields are built into the dialog once, in the constructor, so each call to show
 * reopens the same fields with whatever they last held. Cancel has no listener and only dismisses.
 */
package com.chinaMobile.udata.charge.mini;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A plain dialog with the feedback text and a contact; Send hands both to
 * MobileAgent.sendFeedbackMessage.
 */
class FeedbackDialog {
	private final AlertDialog dialog;

	FeedbackDialog(final Context context) {
		final EditText text = new EditText(context);
		text.setHint("Feedback");
		final EditText contact = new EditText(context);
		contact.setHint("Contact");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(text);
		layout.addView(contact);
		// The fields are read inside onClick, not here, so Send passes their text as it stands at
		// the moment of the click, with the fixed kind "feedback".
		this.dialog = new AlertDialog.Builder(context).setTitle("Feedback")
				.setView(layout)
				.setPositiveButton("Send", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface d, int which) {
						MobileAgent.sendFeedbackMessage(context, text.getText().toString(),
								contact.getText().toString(), "feedback");
					}
				}).setNegativeButton("Cancel", null).create();
	}

	void show() {
		this.dialog.show();
	}
}
