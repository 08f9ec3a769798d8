/*
 * An object as JSON, through Gson: its field names are the keys.
 */
package com.common.lib.evaluationaboardmputils;

import com.google.gson.Gson;

public class TerrorizingGreen {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
