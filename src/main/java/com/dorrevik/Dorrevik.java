/*
 * Holds a static flag; the tests expect stopping SdkActivity to set it and restarting to clear it.
 */
package com.dorrevik;

public class Dorrevik {
	// 游戏界面是否在后台
	public static boolean isPaused;
}
