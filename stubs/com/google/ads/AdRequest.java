package com.google.ads;

/**
 * Stand-in for the ad service's request: it holds the keywords.
 */
public class AdRequest {
	String keywords;

	/** Sets the request's keywords. */
	public void addKeyword(String keywords) {
		// Replaces any earlier keywords, unlike the library, which adds each one.
		this.keywords = keywords;
	}
}
