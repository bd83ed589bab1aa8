// Stand-in for the Unity engine's player activity (a host program that can't be had): a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
