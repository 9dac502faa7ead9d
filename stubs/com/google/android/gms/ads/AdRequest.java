// Stand-in for the Google Mobile Ads AdRequest: no ad is ever fetched, so the request's settings are not kept.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * The flag is dropped here; the library's builder puts it into the built request.
         */
        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
