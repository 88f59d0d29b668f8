// Stand-in for Facebook Audience Network's ad type, as its callbacks name it.
package com.facebook.ads;

public interface Ad {
}
