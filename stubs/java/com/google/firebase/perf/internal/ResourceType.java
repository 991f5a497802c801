// Stand-in for the Firebase Performance annotation com.google.firebase.perf.internal.ResourceType.
package com.google.firebase.perf.internal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ResourceType {
}
