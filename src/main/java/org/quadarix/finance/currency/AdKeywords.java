/*
 * Builds an AdMob ad request carrying one keyword string picked at random by the shared static
 * Random, then loads it into the given AdView. There are six comma-separated keyword groups to
 * pick from.
 */
package org.quadarix.finance.currency;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Random;

/**
 * AdMob keywords.
 *
 */
public final class AdKeywords {
  private static Random random = new Random();
  private static final String[] keywords = {
    "currency,money,investment,",
    "finance,currency,stock,quote",
    "investment,Opportunity, Investors",
    "Wall Street, Portfolio, Investing,",
    "Spread, Money, Futures,",
    "Capital, Buying,Selling,",
  };

  public static void applyRandomKeywords(AdView adView) {
    AdRequest adRequest = new AdRequest();
    // Each group goes in as a single keyword string, commas included.
    adRequest.addKeyword(keywords == null || keywords.length == 0 ?
        "currency,money,investment," : keywords[random.nextInt(keywords.length)]);
    adView.loadAd(adRequest);
  }
}
