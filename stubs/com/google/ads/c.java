package com.google.ads;

/**
 * Stand-in for the ad service's request: it holds the keywords.
 */
public class c {
	String keywords;

	/** Sets the request's keywords. */
	public void a(String keywords) {
		this.keywords = keywords;
	}
}
