/*
 * Packs kind, text and contact into one JSON object and hands its string form to
 * MobileAgent.sendActionMessage. As a Runnable it does the work on whatever thread runs it.
 */
package com.chinaMobile.udata.charge.mini;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one feedback: its kind, text and contact.
 */
class FeedbackSender implements Runnable {
	private final Context context;
	private final String kind;
	private final String text;
	private final String contact;

	FeedbackSender(Context context, String kind, String text, String contact) {
		this.context = context;
		this.kind = kind;
		this.text = text;
		this.contact = contact;
	}

	@Override
	public void run() {
		try {
			// A failed put only prints its trace and sends nothing. A null value leaves its key
			// out, since org.json's put removes the mapping for null.
			JSONObject feedback = new JSONObject().put("kind", this.kind)
					.put("text", this.text).put("contact", this.contact);
			MobileAgent.sendActionMessage(this.context, feedback.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
