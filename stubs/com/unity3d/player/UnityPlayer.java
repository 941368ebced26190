/*
 * Stand-in for Unity's com.unity3d.player.UnityPlayer (ships in the Unity editor's classes.jar, not on Maven Central).
 * Only what the HSP Unity bridge uses: the current Activity and UnitySendMessage, which here prints each
 * message on one line and keeps it in order for whoever plays the game's side (the start runner, tests).
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	public static Activity currentActivity;

	/** Every message sent so far: {gameObject, methodName, message}. */
	public static final List<String[]> messages = new ArrayList<String[]>();

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		synchronized (messages) {
			messages.add(new String[] { gameObject, methodName, message });
		}
		System.out.println("UnitySendMessage(" + gameObject + ", " + methodName + ", " + message + ")");
	}
}
