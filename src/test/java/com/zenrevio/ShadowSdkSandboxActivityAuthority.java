/*
 * A Robolectric shadow of a class that is not in the SDK; it answers false to every
 * sandbox-activity check, so each child intent is handled as an ordinary activity.
 */
package com.zenrevio;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Host set-up: lets LocalActivityManager start the ActivityGroup's children on SDK 35. */
@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
public class ShadowSdkSandboxActivityAuthority {
    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
