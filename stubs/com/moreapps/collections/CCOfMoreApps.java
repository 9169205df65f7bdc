// Stand-in for the more-apps cross-promotion library's settings: advertising, not rebuilt here.
package com.moreapps.collections;

public class CCOfMoreApps {
	public static String catName, moreAppUrl, className;
}
