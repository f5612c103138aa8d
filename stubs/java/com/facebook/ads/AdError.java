/* Stand-in for the Facebook Audience Network SDK: the error that a failed load reports. */
package com.facebook.ads;

public class AdError {
}
