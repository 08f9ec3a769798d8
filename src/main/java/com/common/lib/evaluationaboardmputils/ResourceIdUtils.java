/*
 * A resource id by name and type ("layout", "id", "anim", ...) in the context's package.
 */
package com.common.lib.evaluationaboardmputils;

import android.content.Context;

public class ResourceIdUtils {

    public static int getResourceId(Context context, String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
