/* Stand-in for the Facebook Audience Network SDK, which no registry here serves: an ad of it. */
package com.facebook.ads;

public interface Ad {
}
