// Stand-in for the more-apps library's screen: advertising, not rebuilt here. It shows an empty
// screen.
package com.moreapps.collections;

import android.app.Activity;

public class MoreApps extends Activity {
}
