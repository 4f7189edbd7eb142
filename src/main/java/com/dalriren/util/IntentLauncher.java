package com.dalriren.util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts activities without letting failures escape.
 */
public class IntentLauncher {
    private IntentLauncher() {
        // intentionally blank
    }

    private static IntentLauncher instance;

    public static IntentLauncher getInstance() {
        if (instance == null) {
            instance = new IntentLauncher();
        }

        return instance;
    }

    /**
     * Returns true only when startActivity returns normally; null arguments or any thrown
     * exception give false, letting callers try a fallback intent.
     */
    public boolean tryStartActivity(final Context context, final Intent intent) {
        if (context == null || intent == null) {
            return false;
        }

        try {
            context.startActivity(intent);
            return true;
        } catch (final Exception e) {
            // do nothing
            return false;
        }
    }
}
