/*
 * Process-wide static settings; the tests expect useHttps=false to load https links as http.
 */
package com.dorrevik.config;

public class SdkConfig {
	public static boolean useHttps = true;
	// 论坛参数，由 MODE_4 读取
	public static boolean isForum;
	public static String forumLink;
}
