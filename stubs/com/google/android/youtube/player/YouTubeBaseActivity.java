/* Stand-in for the YouTube Android Player API, which no registry here serves: the player's activity is a plain Activity. */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
