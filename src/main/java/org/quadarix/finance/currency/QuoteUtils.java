/*
 * Static helpers the rate tasks use to download a quote response, parse it as JSON, cut rate text
 * down to digits and dots, and format prices. The network and JSON helpers log their failures and
 * return an empty string, null or the original input instead of throwing, so callers have to check
 * for these.
 */
package org.quadarix.finance.currency;

import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuoteUtils {	
	private static String logTag = QuoteUtils.class.getName();

	/**
	 * Groups thousands with commas and keeps two decimals, for example 1234.5 gives 1,234.50.
	 */
	private static final DecimalFormat priceFormat =
		new DecimalFormat("##,###,###,###,##0.00");

	private static final String readStream(InputStream in) throws IOException {
		StringBuffer buffer = new StringBuffer(300);
		int value = 0;
		while (true) {
			value = in.read();
			  switch (value){
			  case -1:
				  // An empty stream gives null, not an empty string.
				  return buffer.length() == 0? null : buffer.toString();
			  default:
				  buffer.append((char) value);
			  }
		}
	}
	
	public static String formatPrice(String price) {
		try {
			String formatValue = priceFormat.format(Double.valueOf(price));
			// Whole amounts lose the decimals: 1234 gives 1,234.00 and then 1,234.
			if (formatValue.endsWith(".00")) formatValue = formatValue.substring(0,formatValue.length()-3);
			price = formatValue;
		} catch (Exception e) {
			Log.e(logTag, Log.getStackTraceString(e)+"\n"+price);
		}
		return price;
	}
	
	public static String getJsonString(JSONObject jObject, String key) {
		String value;
		try {
			value = jObject.getString(key);
		} catch (JSONException e) {
			Log.e(logTag, Log.getStackTraceString(e));
			// A missing key yields an empty string.
			value = "";
		}
		return value;
	}
	
	public static JSONObject getJsonObjectAt(JSONArray jArray, int k) {
		JSONObject jObject;
		try {
			jObject = jArray.getJSONObject(k);
		} catch (JSONException e) {
			Log.e(logTag, Log.getStackTraceString(e));
			jObject = null;
		}
		return jObject;
	}

	public static String fetchUrl(String url) {
		// Stays empty if the request throws, while an empty body comes back as readStream's null.
		String response = "";
		HttpClient client = new DefaultHttpClient();
		HttpGet getRequest = new HttpGet(url);
		try {
			HttpResponse getResponse = client.execute(getRequest);
			final HttpEntity getResponseEntity = getResponse.getEntity();
			InputStream httpIn = getResponseEntity.getContent();
			DataInputStream in = new DataInputStream(httpIn);
			response = readStream(in);
			in.close();
		} catch (Exception e) {
			Log.e(logTag, Log.getStackTraceString(e));
		} finally {
			// Runs on every call, so each call creates and closes its own client.
			client.getConnectionManager().shutdown();
		}
		return response;
	}
	
	/** Parses a string into a JSON array. */
	public static JSONArray parseJsonArray(String text) {
		JSONArray j = null;
		try {
			if (text != null)
				j = new JSONArray(text);
		} catch (JSONException e) {
			Log.e(logTag, Log.getStackTraceString(e));
		}
		return j;
	}
	
	 public static String stripNonNumeric(String input) {
		    // Keeps only digits and dots: 1,234.56 gives 1234.56, and -0.5 gives 0.5.
		    return input == null? "" : input.replaceAll("[^0-9.]", "");
		  }
}
