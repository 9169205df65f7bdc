// Stand-in for the more-apps library's grid adapter: advertising, not rebuilt here.
package com.moreapps.collections;

public class CustomGridViewAdapter {
	public static String LOGO_URL_WEB;
}
