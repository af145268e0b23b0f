// Stand-in for Firebase Remote Config's settings (not served by any registry): the app builds it with no options.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    public static class Builder {
        /**
         * Unlike Firebase's builder, this one has no setters for the fetch interval or fetch
         * timeout, so every build() gives the same empty settings.
         */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
