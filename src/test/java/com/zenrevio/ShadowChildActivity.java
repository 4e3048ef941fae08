/*
 * A Robolectric shadow of Activity whose getParent falls back to the real activity's mParent field
 * when the shadow reports no parent, so an ActivityGroup's children get their group as parent.
 */
package com.zenrevio;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Host set-up: gives the ActivityGroup's children their parent, as the framework does. */
@Implements(Activity.class)
public class ShadowChildActivity extends ShadowActivity {
    @RealObject
    private Activity realActivity;

    @Implementation
    protected Activity getParent() {
        Activity parent = super.getParent();
        return parent != null ? parent : (Activity) ReflectionHelpers.getField(realActivity, "mParent");
    }
}
