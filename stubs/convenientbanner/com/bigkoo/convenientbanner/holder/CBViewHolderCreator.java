/*
 * Stand-in for ConvenientBanner 2.0.5 (com.bigkoo.convenientbanner), which no registry serves:
 * only the members this app calls.
 */
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new {@link Holder} for each banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
