/* Stand-in for the Facebook Audience Network SDK: the callbacks of a native ad. */
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
}
