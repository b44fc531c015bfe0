/*
 * Advert title, text and link; Serializable so an Intent extra can carry it.
 */
package com.dorrevik.to;

import java.io.Serializable;

public class AdvInfo implements Serializable {
	public String title;
	public String content;
	public String link;
}
