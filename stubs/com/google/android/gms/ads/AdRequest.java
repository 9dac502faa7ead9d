// Stand-in for the Google Mobile Ads AdRequest: holds the request settings; no ad is ever fetched.
package com.google.android.gms.ads;

public class AdRequest {

    final boolean childDirected;

    AdRequest(Builder builder) {
        childDirected = builder.childDirected;
    }

    public static class Builder {

        boolean childDirected;

        public Builder tagForChildDirectedTreatment(boolean childDirected) {
            this.childDirected = childDirected;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
