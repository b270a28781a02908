// Stand-in for Facebook Audience Network, which no registry here serves: any ad.
package com.facebook.ads;

/**
 * Empty here, while the real Ad interface declares methods such as destroy().
 */
public interface Ad {
}
