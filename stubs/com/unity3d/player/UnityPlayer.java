// Stand-in for the Unity engine's UnityPlayer (a host program that can't be had): it keeps and prints
// what the activity sends to the game, so a run and a test can read it.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	public static final List<String> messages = new ArrayList<String>();

	public static void UnitySendMessage(String gameObject, String method, String message) {
		String sent = gameObject + "." + method + "(" + message + ")";
		messages.add(sent);
		System.out.println("UnitySendMessage " + sent);
	}
}
