/*
 * The signed-in user; Util stores mid and username in shared preferences.
 */
package com.dorrevik.to;

public class UserInfo {
	public String mid;
	public String username;
}
